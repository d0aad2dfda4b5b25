// Stand-in for the application runtime's statement parameter setter; no caller sets a parameter.
package com.genexus.db;

public interface IFieldSetter
{
}
