/*
 * Decodes a URL-encoded string using the GeneXus Codecs helper.
 */
import com.genexus.util.Codecs;

public class gxpl_URI
{
	public String Decode(String URI)
	{
		 return Codecs.URLDecode(URI);
	}
}
