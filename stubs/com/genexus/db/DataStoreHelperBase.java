// Stand-in for the application runtime's base of data store helpers.
package com.genexus.db;

public abstract class DataStoreHelperBase
{
}
