// Stand-in for the application runtime's connection manager: hands out users by handle, and
// disconnects and forgets a user when asked.
package com.genexus.db;

import java.util.HashMap;

public class ConnectionManager
{
	private HashMap<Integer, UserInformation> users = new HashMap<Integer, UserInformation>();
	private int lastHandle;

	public synchronized UserInformation createUserInformation(Namespace namespace)
	{
		UserInformation user = new UserInformation(++lastHandle, namespace);
		users.put(user.getHandle(), user);
		return user;
	}

	public synchronized UserInformation getUserInformation(int handle)
	{
		return users.get(handle);
	}

	public synchronized void disconnect(int handle)
	{
		users.remove(handle).getDefaultConnection().disconnect();
	}
}
