// Stand-in for the application runtime's GXutil: the empty date is 0001-01-01 00:00:00.
package com.genexus;

import java.util.Date;
import java.util.GregorianCalendar;

public class GXutil
{
	public static Date nullDate()
	{
		return new GregorianCalendar(1, 0, 1).getTime();
	}
}
