/**
 * Describes one SDT member by name and type letter, with values in Simplecol when simple and
 * otherwise as structs in Structcol.
 */
public class Sdtgxpl_SDTItem
{
	public String gxTv_Sdtgxpl_SDTItem_Name;
	public String gxTv_Sdtgxpl_SDTItem_Type;
	public boolean gxTv_Sdtgxpl_SDTItem_Issimpleitem;
	public boolean gxTv_Sdtgxpl_SDTItem_Iscollection;
	public GxObjectCollection gxTv_Sdtgxpl_SDTItem_Simplecol;
	public GxObjectCollection gxTv_Sdtgxpl_SDTItem_Structcol;
}
