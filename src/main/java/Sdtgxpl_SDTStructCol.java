/**
 * Holds a data provider's result, one struct per returned SDT, counted from 1.
 */
public class Sdtgxpl_SDTStructCol
{
	public GxObjectCollection gxTv_Sdtgxpl_SDTStructCol_Sdtstructs;
}
