/*
 * Locates client.cfg beside the compiled classes and reads the application namespace from it,
 * falling back to "default" when NAME_SPACE is missing or empty.
 */
import com.genexus.util.IniFile;

public class gxpl_ClientcfgHelper
{
	public String GetClientConfigPath()
	{
		// Drops six leading URL characters and decodes only %20; non-Windows paths regain their
		// leading slash below.
		String path = gxpl_ClientcfgHelper.class.getResource("agxpl_getdataforpivottable.class").toString().substring(6).replaceAll("agxpl_getdataforpivottable.class", "").replaceAll("%20", " ");
		path += "client.cfg";
		
		if(!System.getProperty("os.name").startsWith("Windows"))
		{
			path = "/" + path;
		}
		
		return path;
	}
	
	public String GetApplicationNamespace()
	{
		String clientCfgPath = GetClientConfigPath();
		IniFile cfg = new IniFile(clientCfgPath);
		String appNamespace = cfg.getProperty("Client", "NAME_SPACE");
		if (appNamespace == null || appNamespace.equals(""))
		{
			appNamespace = "default";
		}
		
		return appNamespace;
	}
}
