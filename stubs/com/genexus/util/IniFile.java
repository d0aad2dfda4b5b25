// Stand-in for the application runtime's IniFile: reads "[section]" and "key=value" lines;
// sections and keys match without regard to case, and a missing key reads as null.
package com.genexus.util;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;

public class IniFile
{
	private HashMap<String, String> values = new HashMap<String, String>();

	public IniFile(String path)
	{
		try
		{
			String section = "";
			for (String line : Files.readAllLines(Paths.get(path)))
			{
				line = line.trim();
				int equals = line.indexOf('=');
				if (line.startsWith("[") && line.endsWith("]"))
				{
					section = line.substring(1, line.length() - 1).trim();
				} else if (equals > 0)
				{
					values.put(key(section, line.substring(0, equals).trim()), line.substring(equals + 1).trim());
				}
			}
		} catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	public String getProperty(String section, String key)
	{
		return values.get(key(section, key));
	}

	private static String key(String section, String key)
	{
		return (section + "\n" + key).toLowerCase();
	}
}
