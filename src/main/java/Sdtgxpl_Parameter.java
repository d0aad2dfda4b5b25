/**
 * Holds one data provider argument as a type letter and its value as text.
 */
public class Sdtgxpl_Parameter
{
	public String gxTv_Sdtgxpl_Parameter_Type;
	public String gxTv_Sdtgxpl_Parameter_Value;
}
