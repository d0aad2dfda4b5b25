// Stand-in for the application runtime's cursor: an SQL sentence.
package com.genexus.db;

public class Cursor
{
	String sqlSentence;

	Cursor(String sqlSentence)
	{
		this.sqlSentence = sqlSentence;
	}
}
