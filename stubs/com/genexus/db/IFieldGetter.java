// Stand-in for the application runtime's column reader of the current row (columns from 1);
// the second argument of getBigDecimal and getString is not used by this stand-in.
package com.genexus.db;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Date;

public interface IFieldGetter
{
	long getLong(int column) throws SQLException;

	BigDecimal getBigDecimal(int column, int unused) throws SQLException;

	String getLongVarchar(int column) throws SQLException;

	boolean getBoolean(int column) throws SQLException;

	Date getGXDate(int column) throws SQLException;

	Date getGXDateTime(int column) throws SQLException;

	String getString(int column, int unused) throws SQLException;
}
