// Stand-in for the application runtime's Namespace: the name of a client.cfg namespace.
package com.genexus.db;

public class Namespace
{
	private String name;

	private Namespace(String name)
	{
		this.name = name;
	}

	public static Namespace getNamespace(String name)
	{
		return new Namespace(name);
	}

	public String getName()
	{
		return name;
	}
}
