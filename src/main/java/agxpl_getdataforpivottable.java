public class agxpl_getdataforpivottable
{
	// Usage: agxpl_getdataforpivottable <datastore> <SQL> <column types, such as ICRD>
	// Prints one line per row, its columns separated by tabs
	public static void main(String[] args)
	{
		GxObjectCollection types = new GxObjectCollection(String.class, "internal", "");
		// args[2] gives one type letter per column; fewer than three arguments throws
		// ArrayIndexOutOfBoundsException.
		for (char type : args[2].toCharArray())
		{
			types.add(String.valueOf(type), 0);
		}

		// No connection info, so args[0] names a client.cfg datastore.
		Sdtgxpl_Recordset recordset = new gxpl_DBAccess().ExecuteSQL(args[0], null, args[1], types);
		if (!recordset.gxTv_Sdtgxpl_Recordset_Errdsc.equals(""))
		{
			System.err.println(recordset.gxTv_Sdtgxpl_Recordset_Errdsc);
			System.exit(1);
		}
		for (int i = 1; i <= recordset.gxTv_Sdtgxpl_Recordset_Rows.size(); i++)
		{
			GxObjectCollection columns = ((Sdtgxpl_Row)recordset.gxTv_Sdtgxpl_Recordset_Rows.item(i)).gxTv_Sdtgxpl_Row_Columns;
			StringBuilder line = new StringBuilder();
			for (int j = 1; j <= columns.size(); j++)
			{
				line.append(j > 1 ? "\t" : "").append(columns.item(j));
			}
			System.out.println(line);
		}
	}
}
