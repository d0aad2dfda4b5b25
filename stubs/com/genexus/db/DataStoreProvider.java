// Stand-in for the application runtime's data store provider: runs a cursor's SQL over JDBC on
// the user's default connection, connected from the helper's datastore section of client.cfg
// ("[<namespace>|<datastore>]": JDBC_URL, USER, PASSWORD) unless the caller connected it, and
// reads each row into the cursor's buffer through the helper. SQL NULL reads as the empty value.
package com.genexus.db;

import com.genexus.Application;
import com.genexus.GXutil;
import com.genexus.ModelContext;
import com.genexus.util.IniFile;

import java.math.BigDecimal;
import java.nio.file.Paths;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class DataStoreProvider implements IDataStoreProvider, IFieldGetter
{
	private ModelContext context;
	private UserInformation user;
	private ILocalDataStoreHelper helper;
	private Object[] buffers;
	private PreparedStatement statement;
	private ResultSet resultSet;
	private int status;

	public DataStoreProvider(ModelContext context, int handle, ILocalDataStoreHelper helper, Object[] buffers)
	{
		this.context = context;
		this.user = Application.getConnectionManager().getUserInformation(handle);
		this.helper = helper;
		this.buffers = buffers;
	}

	public void execute(int cursor) throws Exception
	{
		DBConnection db = user.getDefaultConnection();
		if (db.jdbcConnection == null)
		{
			IniFile cfg = new IniFile(Paths.get(context.packageClass.getResource("/client.cfg").toURI()).toString());
			String section = user.getNamespace().getName() + "|" + helper.getDataStoreName();
			db.setUserName(cfg.getProperty(section, "USER"));
			db.setUserpassword(cfg.getProperty(section, "PASSWORD"));
			db.setConnectiondata(cfg.getProperty(section, "JDBC_URL"));
			db.connect();
		}
		statement = db.jdbcConnection.prepareStatement(helper.getCursors()[cursor].sqlSentence);
		resultSet = statement.executeQuery();
		readNext(cursor);
	}

	public int getStatus(int cursor)
	{
		return status;
	}

	public void readNext(int cursor) throws SQLException
	{
		status = resultSet.next() ? 0 : NO_MORE_ROWS;
		if (status == 0)
		{
			helper.getResults(cursor, this, (Object[])buffers[cursor]);
		}
	}

	public void close(int cursor)
	{
		try
		{
			if (statement != null)
			{
				statement.close();
			}
		} catch (SQLException e)
		{
		}
	}

	public long getLong(int column) throws SQLException
	{
		return resultSet.getLong(column);
	}

	public BigDecimal getBigDecimal(int column, int unused) throws SQLException
	{
		BigDecimal value = resultSet.getBigDecimal(column);
		return value == null ? BigDecimal.ZERO : value;
	}

	public String getLongVarchar(int column) throws SQLException
	{
		String value = resultSet.getString(column);
		return value == null ? "" : value;
	}

	public boolean getBoolean(int column) throws SQLException
	{
		return resultSet.getBoolean(column);
	}

	public Date getGXDate(int column) throws SQLException
	{
		Date value = resultSet.getDate(column);
		return value == null ? GXutil.nullDate() : value;
	}

	public Date getGXDateTime(int column) throws SQLException
	{
		Date value = resultSet.getTimestamp(column);
		return value == null ? GXutil.nullDate() : value;
	}

	public String getString(int column, int unused) throws SQLException
	{
		return getLongVarchar(column);
	}
}
