/*
 * Reads connection and locale settings from client.cfg, each getter locating the file through
 * gxpl_ClientcfgHelper and opening a new IniFile on every call. Data-source settings live in a
 * section named from the namespace, a bar and the data source name, so GetDBMS and
 * GetDB2iSeriesDateDatatype resolve the namespace first, with the same "default" fallback.
 */
import com.genexus.util.IniFile;

public class gxpl_Config
{
	public String GetDBMS(String DataSource)
	{
		//Get the connection info from the client.cfg file
		gxpl_ClientcfgHelper cfgHelper = new gxpl_ClientcfgHelper();
		String clientCfgPath = cfgHelper.GetClientConfigPath();
		IniFile cfg = new IniFile(clientCfgPath);
		String appNamespace = cfg.getProperty("Client", "NAME_SPACE");
		if (appNamespace == null || appNamespace.equals(""))
		{
			appNamespace = "default";
		}
		// For namespace "default" and data source "Default", the section read is
		// "default|Default".
		String dbms = cfg.getProperty(appNamespace + "|" + DataSource, "DBMS");
		
		if (dbms.equals("sqlserver"))
		{
			return "SQLServer";
		} else if (dbms.equals("oracle7"))
		{
			return "Oracle";
		} else if (dbms.equals("mysql"))
		{
			return "MySQL";
		} else if (dbms.equals("postgresql"))
		{
			return "PostgreSQL";
		} else if (dbms.equals("informix"))
		{
			return "Informix";
		} else if (dbms.equals("db2"))
		{
			return "DB2 Universal Database";
		} else if (dbms.equals("as400"))
		{
			return "DB2iSeries";
		} else
		{
			// Any unrecognised DBMS code falls back to SQLServer, so once a value is read the
			// method returns one of the fixed names above.
			return "SQLServer";
		}
	}
	
	public String GetDateFmt()
	{
		// The date format is looked up in a per-language section, so LANG_NAME must be set: e.g.
		// LANG_NAME English reads DATE_FMT from "language|English".
		String lang = GetLanguageName();
		gxpl_ClientcfgHelper cfgHelper = new gxpl_ClientcfgHelper();
		String clientCfgPath = cfgHelper.GetClientConfigPath();
		IniFile cfg = new IniFile(clientCfgPath);
		return cfg.getProperty("language|" + lang, "DATE_FMT");
	}
	
	public int GetYearLimit()
	{
		gxpl_ClientcfgHelper cfgHelper = new gxpl_ClientcfgHelper();
		String clientCfgPath = cfgHelper.GetClientConfigPath();
		IniFile cfg = new IniFile(clientCfgPath);
		// Integer.parseInt throws NumberFormatException when YEAR_LIMIT is missing or not a whole
		// number.
		return Integer.parseInt(cfg.getProperty("Client", "YEAR_LIMIT"));
	}
	
	public String GetLanguage()
	{
		gxpl_ClientcfgHelper cfgHelper = new gxpl_ClientcfgHelper();
		String clientCfgPath = cfgHelper.GetClientConfigPath();
		IniFile cfg = new IniFile(clientCfgPath);
		return cfg.getProperty("Client", "LANGUAGE");
	}
	
	private String GetLanguageName()
	{
		gxpl_ClientcfgHelper cfgHelper = new gxpl_ClientcfgHelper();
		String clientCfgPath = cfgHelper.GetClientConfigPath();
		IniFile cfg = new IniFile(clientCfgPath);
		return cfg.getProperty("Client", "LANG_NAME");
	}
	
	public String GetDecimalPoint()
	{
		gxpl_ClientcfgHelper cfgHelper = new gxpl_ClientcfgHelper();
		String clientCfgPath = cfgHelper.GetClientConfigPath();
		IniFile cfg = new IniFile(clientCfgPath);
		return cfg.getProperty("Client", "DECIMAL_POINT");
	}
	
	public String GetDB2iSeriesDateDatatype(String DataSource)
	{
		gxpl_ClientcfgHelper cfgHelper = new gxpl_ClientcfgHelper();
		// The namespace comes from the helper here, unlike GetDBMS, but follows the same default
		// rule.
		String appNamespace = cfgHelper.GetApplicationNamespace();
		String clientCfgPath = cfgHelper.GetClientConfigPath();
		IniFile cfg = new IniFile(clientCfgPath);
		return cfg.getProperty(appNamespace + "|" + DataSource, "DB2400_DATE_DATATYPE");
	}
}
