// Stand-in for the application runtime's data store helper: the datastore it runs on, its cursors,
// and how a row is read into a buffer.
package com.genexus.db;

import java.sql.SQLException;

public interface ILocalDataStoreHelper
{
	String getDataStoreName();

	Cursor[] getCursors();

	void getResults(int cursor, IFieldGetter rsl, Object[] buf) throws SQLException;
}
