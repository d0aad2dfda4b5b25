// Stand-in for the application runtime's ModelContext: the class whose classpath holds client.cfg.
package com.genexus;

public class ModelContext
{
	public final Class packageClass;

	public ModelContext(Class packageClass)
	{
		this.packageClass = packageClass;
	}
}
