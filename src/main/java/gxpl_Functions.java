import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class gxpl_Functions
{
	public static String ValueToStr(Object value, String type, Boolean dateAsChar)
	{
		// Writes the value in the form that gxpl_DPAccess reads back
		if (value == null)
		{
			return "";
		} else if (type.equals("R"))
		{
			// toPlainString avoids exponent form: a double of 4.2E8 prints as 420000000.
			return new BigDecimal(value.toString()).toPlainString();
		} else if (type.equals("D") && !dateAsChar)
		{
			return new SimpleDateFormat("yyyy-MM-dd").format((Date)value);
		} else if (type.equals("T"))
		{
			// Date and time without zone or fractions, e.g. 2024-03-05T13:04:05.
			return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format((Date)value);
		} else
		{
			return value.toString();
		}
	}

	public static Boolean DateAsChar(String DSName)
	{
		// Only DB2 for iSeries can keep dates in character columns; the caller's own connection (no DSName) is not in client.cfg
		gxpl_Config config = new gxpl_Config();
		if (DSName.equals("") || !config.GetDBMS(DSName).equals("DB2iSeries"))
		{
			return false;
		}
		String dateDatatype = config.GetDB2iSeriesDateDatatype(DSName);
		// A missing setting reads as null and counts as not character.
		return dateDatatype != null && dateDatatype.toUpperCase().contains("CHAR");
	}
}
