// Stand-in for the application runtime's DBConnection: a JDBC connection made from a user,
// a password and a JDBC URL (the connection data).
package com.genexus.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class DBConnection
{
	private String userName;
	private String userPassword;
	private String connectionData;
	Connection jdbcConnection;

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public void setUserpassword(String userPassword)
	{
		this.userPassword = userPassword;
	}

	public void setConnectiondata(String connectionData)
	{
		this.connectionData = connectionData;
	}

	public void connect()
	{
		try
		{
			jdbcConnection = DriverManager.getConnection(connectionData, userName, userPassword);
		} catch (SQLException e)
		{
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	public void disconnect()
	{
		try
		{
			if (jdbcConnection != null)
			{
				jdbcConnection.close();
			}
		} catch (SQLException e)
		{
		}
		jdbcConnection = null;
	}
}
