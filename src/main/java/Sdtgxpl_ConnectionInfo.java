/**
 * Holds a user name, a password and connection data, which the tests give as a JDBC URL.
 */
public class Sdtgxpl_ConnectionInfo
{
	public String gxTv_Sdtgxpl_ConnectionInfo_Username;
	public String gxTv_Sdtgxpl_ConnectionInfo_Userpassword;
	public String gxTv_Sdtgxpl_ConnectionInfo_Connectiondata;
}
