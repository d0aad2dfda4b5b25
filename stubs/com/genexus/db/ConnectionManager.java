// Stand-in for the application runtime's connection manager: hands out users by handle.
package com.genexus.db;

import java.util.HashMap;

public class ConnectionManager
{
	private HashMap<Integer, UserInformation> users = new HashMap<Integer, UserInformation>();

	public synchronized UserInformation createUserInformation(Namespace namespace)
	{
		UserInformation user = new UserInformation(users.size() + 1, namespace);
		users.put(user.getHandle(), user);
		return user;
	}

	public synchronized UserInformation getUserInformation(int handle)
	{
		return users.get(handle);
	}
}
