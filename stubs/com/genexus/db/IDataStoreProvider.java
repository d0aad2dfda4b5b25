// Stand-in for the application runtime's data store provider interface.
package com.genexus.db;

public interface IDataStoreProvider
{
	int NO_MORE_ROWS = 101;

	void execute(int cursor) throws Exception;

	int getStatus(int cursor);

	void readNext(int cursor) throws Exception;

	void close(int cursor);
}
