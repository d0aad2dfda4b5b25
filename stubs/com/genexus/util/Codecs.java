// Stand-in for the application runtime's Codecs: URL decoding handed on to the JDK.
package com.genexus.util;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class Codecs
{
	public static String URLDecode(String text)
	{
		return URLDecoder.decode(text, StandardCharsets.UTF_8);
	}
}
