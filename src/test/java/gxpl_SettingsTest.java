/*
 * Checks settings against the test client.cfg: URI decoding, finding client.cfg and its namespace,
 * and reading the DEFAULT datastore's DBMS and regional settings.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class gxpl_SettingsTest
{
	@Test
	public void decodesURI()
	{
		assertEquals("café au lait", new gxpl_URI().Decode("caf%C3%A9%20au%20lait"));
	}

	@Test
	public void findsClientCfgAndDefaultNamespace()
	{
		gxpl_ClientcfgHelper helper = new gxpl_ClientcfgHelper();
		assertTrue(new File(helper.GetClientConfigPath()).isFile());
		assertEquals("default", helper.GetApplicationNamespace());
		String osName = System.getProperty("os.name");
		// Runs the lookup again as Mac OS X, and finally restores the real os.name for later
		// tests.
		System.setProperty("os.name", "Mac OS X");
		try
		{
			assertTrue(new File(helper.GetClientConfigPath()).isFile());
		} finally
		{
			System.setProperty("os.name", osName);
		}
	}

	@Test
	public void readsSettings()
	{
		gxpl_Config config = new gxpl_Config();
		assertEquals("PostgreSQL", config.GetDBMS("DEFAULT"));
		assertEquals("MDY", config.GetDateFmt());
		assertEquals(40, config.GetYearLimit());
		assertEquals("eng", config.GetLanguage());
		assertEquals(".", config.GetDecimalPoint());
		// The absent key reads as null.
		assertNull(config.GetDB2iSeriesDateDatatype("DEFAULT"));
	}
}
