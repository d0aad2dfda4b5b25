/*
 * Runs gxpl_DBAccess.ExecuteSQL against PostgreSQL and checks the recordset it returns. Each call
 * passes a datastore, optional caller connection info, the SQL and one type letter per column.
 * Datastore "DEFAULT" with null info is read from client.cfg, while an empty datastore uses the
 * caller's own user, password and URL.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class gxpl_DBAccessTest
{
	/**
	 * Index 0 appends, so the order of the types follows the order of the letters.
	 */
	private static GxObjectCollection types(String letters)
	{
		GxObjectCollection types = new GxObjectCollection(String.class, "internal", "");
		for (char type : letters.toCharArray())
		{
			types.add(String.valueOf(type), 0);
		}
		return types;
	}

	/**
	 * Rows and columns count from 1, and a row index past the end throws from the list.
	 */
	private static String columns(Sdtgxpl_Recordset recordset, int row)
	{
		GxObjectCollection columns = ((Sdtgxpl_Row)recordset.gxTv_Sdtgxpl_Recordset_Rows.item(row)).gxTv_Sdtgxpl_Row_Columns;
		StringBuilder text = new StringBuilder();
		for (int i = 1; i <= columns.size(); i++)
		{
			text.append(i > 1 ? "|" : "").append(columns.item(i));
		}
		return text.toString();
	}

	@Test
	public void runsSqlOnDatastoreOfClientCfg()
	{
		// Row 1 checks the text form of each type: R keeps its scale as 2.50, and T puts a T
		// between the date and the time.
		Sdtgxpl_Recordset recordset = new gxpl_DBAccess().ExecuteSQL("DEFAULT", null, "SELECT * FROM (VALUES (1, 2.50, 'a b', true, DATE '2024-03-05', TIMESTAMP '2024-03-05 13:04:05'), (-7, NULL, NULL, false, NULL, NULL)) t", types("IRCBDT"));
		assertEquals("", recordset.gxTv_Sdtgxpl_Recordset_Errdsc);
		assertEquals(2, recordset.gxTv_Sdtgxpl_Recordset_Rows.size());
		assertEquals("1|2.50|a b|true|2024-03-05|2024-03-05T13:04:05", columns(recordset, 1));
		// SQL NULLs are expected as 0, as the empty string, or as 0001-01-01, and never as the
		// text null.
		assertEquals("-7|0||false|0001-01-01|0001-01-01T00:00:00", columns(recordset, 2));
	}

	@Test
	public void putsDatabaseErrorInErrdsc()
	{
		Sdtgxpl_Recordset recordset = new gxpl_DBAccess().ExecuteSQL("DEFAULT", null, "SELECT id FROM no_such_table", types("I"));
		assertEquals(0, recordset.gxTv_Sdtgxpl_Recordset_Rows.size());
		// The database error comes back in Errdsc instead of being thrown, and no rows are
		// returned.
		assertTrue(recordset.gxTv_Sdtgxpl_Recordset_Errdsc, recordset.gxTv_Sdtgxpl_Recordset_Errdsc.contains("\"no_such_table\" does not exist"));
	}

	@Test
	public void closesItsConnectionAfterEachCall()
	{
		String sql = "SELECT count(*) FROM pg_stat_activity WHERE usename = current_user";
		int before = Integer.parseInt(columns(new gxpl_DBAccess().ExecuteSQL("DEFAULT", null, sql, types("I")), 1));
		for (int i = 0; i < 3; i++)
		{
			new gxpl_DBAccess().ExecuteSQL("DEFAULT", null, sql, types("I"));
		}
		int after = Integer.parseInt(columns(new gxpl_DBAccess().ExecuteSQL("DEFAULT", null, sql, types("I")), 1));
		// Each count includes its own session. If every call closes its connection, after equals
		// before; if none does, after is before plus 4: three loop calls plus the first count's
		// session. One stray session is tolerated.
		assertTrue(before + " then " + after + " connections", after < before + 2);
	}

	private static Sdtgxpl_ConnectionInfo callerConnection(String password)
	{
		Sdtgxpl_ConnectionInfo info = new Sdtgxpl_ConnectionInfo();
		info.gxTv_Sdtgxpl_ConnectionInfo_Username = "gxpl_caller";
		info.gxTv_Sdtgxpl_ConnectionInfo_Userpassword = password;
		info.gxTv_Sdtgxpl_ConnectionInfo_Connectiondata = "jdbc:postgresql://localhost:5432/gxpl_caller";
		return info;
	}

	@Test
	public void runsSqlOnCallersConnection()
	{
		Sdtgxpl_Recordset recordset = new gxpl_DBAccess().ExecuteSQL("", callerConnection("gxpl_caller"), "SELECT current_user, current_database()", types("CC"));
		assertEquals("gxpl_caller|gxpl_caller", columns(recordset, 1));
	}

	@Test
	public void reportsWrongPasswordOfCaller()
	{
		try
		{
			new gxpl_DBAccess().ExecuteSQL("", callerConnection("wrong"), "SELECT 1", types("I"));
			// An AssertionError is an Error, so the RuntimeException catch below lets it through.
			throw new AssertionError("connected with a wrong password");
		} catch (RuntimeException e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains("password authentication failed"));
		}
	}

	@Test
	public void startPrintsRows()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is swapped to capture what main prints, and finally restores it even if main
		// throws.
		System.setOut(new PrintStream(printed, true));
		try
		{
			agxpl_getdataforpivottable.main(new String[] { "DEFAULT", "SELECT * FROM (VALUES (1, 'x'), (2, 'y')) t", "IC" });
		} finally
		{
			System.setOut(out);
		}
		assertEquals("1\tx\n2\ty\n", printed.toString());
	}
}
