/**
 * Holds the result of a query: its rows, and an error text that is empty on success.
 */
public class Sdtgxpl_Recordset
{
	public GxObjectCollection gxTv_Sdtgxpl_Recordset_Rows;
	public String gxTv_Sdtgxpl_Recordset_Errdsc;
}
