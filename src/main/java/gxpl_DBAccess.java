/*
 * Runs one SQL statement through the GeneXus data-store runtime and returns every fetched row as a
 * recordset of strings. The public ExecuteSQL resolves the namespace and date mode, builds a typed
 * value buffer and creates the provider around a gxpl_DsHelper. It then hands both to the private
 * ExecuteSQL, which reads rows and converts each column with gxpl_Functions.ValueToStr.
 * CreateDataStoreProvider must run first, since it stores the connection handle in privHandle that
 * the read loop later disconnects.
 */
import com.genexus.Application;
import com.genexus.GXutil;
import com.genexus.ModelContext;
import com.genexus.db.DBConnection;
import com.genexus.db.DataStoreProvider;
import com.genexus.db.IDataStoreProvider;
import com.genexus.db.Namespace;

import java.math.BigDecimal;
import java.util.Date;

public class gxpl_DBAccess
{
	/**
	 * Handle of the user connection created per query; set in CreateDataStoreProvider, released in
	 * ExecuteSQL's finally block.
	 */
	private int privHandle;

	private Object[] CreateDataBuffer(GxObjectCollection GXTypes, Boolean DateAsChar)
	{
		// GXTypes is read 1-based while the buffer is 0-based, hence the two counters; e.g. types
		// I, C give {long[]{0}, String[]{""}}.
		Object[] data = new Object[GXTypes.size()];
		
		Object field = null;
		int i2 = 0;
		for (int i1 = 1; i1 <= GXTypes.size(); i1++)
		{
			String type = (String)GXTypes.item(i1);
			if (type.equals("I"))
			{
				field = new long[] { 0 };
				
			} else if (type.equals("R"))
			{
				field = new BigDecimal[] { BigDecimal.valueOf(0) };
				
			} else if (type.equals("C"))
			{
				field = new String[] { "" };
				
			} else if (type.equals("B"))
			{
				field = new boolean[] { false };
			
			} else if (type.equals("D"))
			{
				// NOTE: Dates can be received as either Date or String types
			
				if (DateAsChar)
				{
					field = new String[] { "" };
				} else
				{
					field = new Date[] { GXutil.nullDate() };
				}
			
			} else if (type.equals("T"))
			{
				field = new Date[] { GXutil.nullDate() };
			}
			else
			{
				// Unknown type codes are buffered as strings, matching the getString fallback in
				// gxpl_DsHelper.
				field = new String[] { "" };
			}
			
			data[i2] = field;
			i2++;
		}
		
		// The buffer is wrapped in a one-element array; the private ExecuteSQL unwraps it with
		// data[0].
		return new Object[] { data };
	}

	private IDataStoreProvider CreateDataStoreProvider(String AppNamespace, String DSName, Sdtgxpl_ConnectionInfo ConnectionInfo, String SqlSentence, GxObjectCollection GXTypes, Boolean DateAsChar, Object[] data)
	{
		Application.init(gxpl_DBAccess.class);

		ModelContext ctx = new ModelContext(gxpl_DBAccess.class);
		int handle = Application.getConnectionManager().createUserInformation(Namespace.getNamespace(AppNamespace)).getHandle();
		privHandle = handle;
		
		// An empty data source name means the default connection is reopened with the caller's
		// credentials instead of the client.cfg settings.
		if (DSName.equals(""))
		{
			//Connect using the connection provided, without using the client.cfg
			DBConnection db = Application.getConnectionManager().getUserInformation(handle).getDefaultConnection();
			db.disconnect();
			db.setUserName(ConnectionInfo.gxTv_Sdtgxpl_ConnectionInfo_Username);
			db.setUserpassword(ConnectionInfo.gxTv_Sdtgxpl_ConnectionInfo_Userpassword);
			db.setConnectiondata(ConnectionInfo.gxTv_Sdtgxpl_ConnectionInfo_Connectiondata);
			db.connect();
		}
		
		gxpl_DsHelper ds = new gxpl_DsHelper(DSName, SqlSentence, GXTypes, DateAsChar);
		return new DataStoreProvider(ctx, handle, ds, data);
	}

	private Sdtgxpl_Recordset ExecuteSQL(GxObjectCollection GXTypes, Boolean DateAsChar, IDataStoreProvider ds, Object[] data)
	{
		Sdtgxpl_Recordset recordset = new Sdtgxpl_Recordset();
		recordset.gxTv_Sdtgxpl_Recordset_Rows = new GxObjectCollection(Sdtgxpl_Row.class, "gxpl_Row", "");
		recordset.gxTv_Sdtgxpl_Recordset_Errdsc = "";
		
		data = (Object[])data[0];
		
		try
		{
			ds.execute(0);
			
			// Fetches until the provider status is 101; each iteration turns the buffer into one
			// row, in GXTypes order.
			while (ds.getStatus(0) != 101)
			{
				Sdtgxpl_Row row = new Sdtgxpl_Row();
				row.gxTv_Sdtgxpl_Row_Columns = new GxObjectCollection(String.class, "internal", "");
				
				String strVal = "";
				int i2 = 0;
				for (int i1 = 1; i1 <= GXTypes.size(); i1++)
				{
					String type = (String)GXTypes.item(i1);
					
					strVal = gxpl_Functions.ValueToStr(data[i2], type, DateAsChar);
					row.gxTv_Sdtgxpl_Row_Columns.add(strVal, 0);
					
					i2++;
				}
				
				recordset.gxTv_Sdtgxpl_Recordset_Rows.add(row, 0);
				
				ds.readNext(0);
			}
		
		} catch (Exception e1)
		{
			// Any failure returns the rows read so far with the exception message in Errdsc
			// instead of throwing.
			recordset.gxTv_Sdtgxpl_Recordset_Errdsc = e1.getMessage();
			return recordset;
			
		} finally
		{
			// Runs on success and failure alike, closing the cursor and dropping the connection
			// handle.
			ds.close(0);
			Application.getConnectionManager().disconnect(privHandle);
		}
		
		return recordset;
	}
	
	public Sdtgxpl_Recordset ExecuteSQL(String DSName, Sdtgxpl_ConnectionInfo ConnectionInfo, String SqlSentence, GxObjectCollection GXTypes)
	{
		gxpl_ClientcfgHelper cfgHelper = new gxpl_ClientcfgHelper();
		String appNamespace = cfgHelper.GetApplicationNamespace();

		Boolean dateAsChar = gxpl_Functions.DateAsChar(DSName);
		Object[] data = CreateDataBuffer(GXTypes, dateAsChar);
		IDataStoreProvider ds = CreateDataStoreProvider(appNamespace, DSName, ConnectionInfo, SqlSentence, GXTypes, dateAsChar, data);
		
		return ExecuteSQL(GXTypes, dateAsChar, ds, data);
	}
}
