// Stand-in for the application runtime's Application: holds the connection manager of this process.
package com.genexus;

import com.genexus.db.ConnectionManager;

public class Application
{
	private static ConnectionManager connectionManager = new ConnectionManager();

	public static void init(Class applicationClass)
	{
		// Nothing to set up here: the connection manager exists from the start.
	}

	public static ConnectionManager getConnectionManager()
	{
		return connectionManager;
	}
}
