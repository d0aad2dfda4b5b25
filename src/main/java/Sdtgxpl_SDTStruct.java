/**
 * Holds one struct value as a collection of Sdtgxpl_SDTItem members.
 */
public class Sdtgxpl_SDTStruct
{
	public GxObjectCollection gxTv_Sdtgxpl_SDTStruct_Items;
}
