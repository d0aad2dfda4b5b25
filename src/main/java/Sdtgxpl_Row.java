/**
 * Holds one result row, whose columns collection gives each value from index 1.
 */
public class Sdtgxpl_Row
{
	public GxObjectCollection gxTv_Sdtgxpl_Row_Columns;
}
