// Stand-in for the application runtime's user information: a handle, its namespace and its
// connection to the default datastore.
package com.genexus.db;

public class UserInformation
{
	private int handle;
	private Namespace namespace;
	private DBConnection defaultConnection = new DBConnection();

	UserInformation(int handle, Namespace namespace)
	{
		this.handle = handle;
		this.namespace = namespace;
	}

	public int getHandle()
	{
		return handle;
	}

	public Namespace getNamespace()
	{
		return namespace;
	}

	public DBConnection getDefaultConnection()
	{
		return defaultConnection;
	}
}
