/*
 * Supplies the data store with a single cursor for the caller's SQL and copies each fetched row
 * into the value buffer, choosing a getter from each column's type code. The type codes and the
 * date-as-text flag must match those gxpl_DBAccess used to build the buffer.
 */
import com.genexus.db.Cursor;
import com.genexus.db.DataStoreHelperBase;
import com.genexus.db.ForEachCursor;
import com.genexus.db.IFieldGetter;
import com.genexus.db.IFieldSetter;
import com.genexus.db.ILocalDataStoreHelper;

import java.sql.SQLException;

public class gxpl_DsHelper extends DataStoreHelperBase implements ILocalDataStoreHelper
{
	private String privDSName;
	private String privSqlSentence;
	private Cursor privCursorDef;
	private GxObjectCollection privGXTypes;
	private Boolean privDateAsChar;

	public gxpl_DsHelper(String DSName, String SqlSentence, GxObjectCollection GXTypes, Boolean DateAsChar)
	{
		privDSName = DSName;
		privSqlSentence = SqlSentence;
		privGXTypes = GXTypes;
		privDateAsChar = DateAsChar;
	}

	public String getDataStoreName()
	{
		return privDSName;
	}

	/**
	 * Left empty: no statement parameters are ever bound.
	 */
	public void setParameters(int cursor, IFieldSetter stmt, Object[] parms) throws SQLException
	{
	}

	public void getResults(int cursor, IFieldGetter rsl, Object[] buf) throws SQLException
	{
		int i2 = 0;
		for (int i1 = 1; i1 <= privGXTypes.size(); i1++)
		{
			String type = (String)privGXTypes.item(i1);
			
			if (type.equals("I"))
			{
				// Result-set columns are 1-based and the buffer 0-based, so column i2 + 1 fills
				// slot i2.
				buf[i2] = rsl.getLong(i2 + 1);
				
			} else if (type.equals("R"))
			{
				buf[i2] = rsl.getBigDecimal(i2 + 1, 10);
				
			} else if (type.equals("C"))
			{
				buf[i2] = rsl.getLongVarchar(i2 + 1);
				
			} else if (type.equals("B"))
			{
				buf[i2] = rsl.getBoolean(i2 + 1);
				
			} else if (type.equals("D"))
			{
				// D columns are read as text or as GeneXus dates depending on privDateAsChar; T
				// columns are always read as date-times.
				if (privDateAsChar)
				{
					buf[i2] = rsl.getLongVarchar(i2 + 1);
				} else
				{
					buf[i2] = rsl.getGXDate(i2 + 1);
				}
				
			} else if (type.equals("T"))
			{
				buf[i2] = rsl.getGXDateTime(i2 + 1);
				
			} else
			{
				buf[i2] = rsl.getString(i2 + 1, 0);
			}
			
			i2++;
		}
	}

	public Cursor[] getCursors()
	{
		// Each call builds a new cursor over the stored SQL text.
		return new Cursor[] {new ForEachCursor("P00042", privSqlSentence, false, 16, false, this, 100, false) };
	}
}
