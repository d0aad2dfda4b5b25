// Stand-in for the application runtime's cursor that reads rows; this stand-in uses only its
// SQL sentence.
package com.genexus.db;

public class ForEachCursor extends Cursor
{
	public ForEachCursor(String name, String sqlSentence, boolean flag1, int option1, boolean flag2, ILocalDataStoreHelper parent, int option2, boolean flag3)
	{
		super(sqlSentence);
	}
}
