import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Calendar;

public class gxpl_DPAccess
{
	/**
	 * Returns the first public method, inherited ones included, whose name matches. Overloads are
	 * not told apart, and getMethods gives no fixed order.
	 */
	public static Method GetMethod(String Name, Class Type) throws Exception
	{
		Method[] methods = Type.getMethods();
		
		boolean found = false;
		int i = 0;
		while (!found && i < methods.length)
		{
			String methodName = methods[i].getName(); 
			
			if(methodName.equals(Name))
			{
				found = true;
				// This offsets the i++ below, so i still points at the match when the loop exits.
				i--;
			}
			
			i++;
		}
		
		if(found)
		{
			return methods[i];
		} else
		{
			throw new Exception("Method not found");
		}
	}

	/**
	 * Converts text to the object that the method parameter expects. Type codes are I, R, C, B, D
	 * and T; any other code returns the raw string.
	 */
	private Object parseParameter(String ParmType, String ParmValue, Class ParameterType)
	{
		// To be used in function GetParameters
		
		if (ParmType.equals("I"))
		{
			// Only the primitive names short, int and long match here. A boxed type's getName
			// includes its package, so it falls through to Integer.
			if (ParameterType.getName().toLowerCase().equals("short"))
			{
				return Short.valueOf(ParmValue);
			} else if (ParameterType.getName().toLowerCase().equals("integer") || ParameterType.getName().toLowerCase().equals("int"))
			{
				return Integer.valueOf(ParmValue);
			} else if(ParameterType.getName().toLowerCase().equals("long"))
			{
				return Long.valueOf(ParmValue);
			} else
			{
				return Integer.valueOf(ParmValue);
			}
			
		} else if (ParmType.equals("R"))
		{
			return new BigDecimal(ParmValue);
			
		} else if (ParmType.equals("C"))
		{
			return ParmValue;
			
		} else if (ParmType.equals("B"))
		{
			// parseBoolean gives true only for "true" in any letter case. Every other value gives
			// false.
			return Boolean.parseBoolean(ParmValue);
		
		} else if (ParmType.equals("D"))
		{
			Calendar cal = Calendar.getInstance();
			// clear() zeroes the time fields and milliseconds, so the result is local midnight.
			// Characters are taken from fixed positions of yyyy-MM-dd and the separators are not
			// checked. A shorter string throws StringIndexOutOfBoundsException.
			cal.clear();
			// NOTE: For now it asumes ISO date format
			cal.set(	Integer.parseInt(ParmValue.substring(0, 4)),//year
						Integer.parseInt(ParmValue.substring(5, 7)) - 1,//month (0-based)
						Integer.parseInt(ParmValue.substring(8, 10)));//day
			return cal.getTime();
		
		} else if (ParmType.equals("T"))
		{
			Calendar cal = Calendar.getInstance();
			// Uses positions of yyyy-MM-ddTHH:mm:ss, and the hour is on a 24-hour clock.
			cal.clear();
			// NOTE: For now it asumes ISO date format
			cal.set(	Integer.parseInt(ParmValue.substring(0, 4)),//year
					Integer.parseInt(ParmValue.substring(5, 7)) - 1,//month (0-based)
					Integer.parseInt(ParmValue.substring(8, 10)),//day
					Integer.parseInt(ParmValue.substring(11, 13)),//hour
					Integer.parseInt(ParmValue.substring(14, 16)),//minute
					Integer.parseInt(ParmValue.substring(17, 19)));//second
			return cal.getTime();
		}
		else
		{
			return ParmValue;
		}
	}
	
	/**
	 * Input parameters fill positions 0..n-1 in order, and the last method parameter is always
	 * reserved for the output holder. There must therefore be fewer parameters than the method
	 * takes, or the output overwrites one of them.
	 */
	private Object[] GetParameters(Method mth, Sdtgxpl_DataproviderInfo dataproviderInfo, GxObjectCollection parameters) throws Exception
	{
		Class[] paramTypes = mth.getParameterTypes();
		Object[] paramValues = new Object[paramTypes.length];
		
		for(int i = 1; i <= parameters.size(); i++)
		{
			Sdtgxpl_Parameter parm = (Sdtgxpl_Parameter)parameters.item(i);
			
			// Convert the string value to the proper object
			paramValues[i - 1] = parseParameter(parm.gxTv_Sdtgxpl_Parameter_Type, parm.gxTv_Sdtgxpl_Parameter_Value, paramTypes[i - 1]);
		}

		// Create an instance of the output object
		Object output = null;
		// A single SDT output is created as the class "Sdt" plus the item name. Any collection
		// output uses a GxObjectCollection.
		if (!dataproviderInfo.gxTv_Sdtgxpl_DataproviderInfo_Iscollection && !dataproviderInfo.gxTv_Sdtgxpl_DataproviderInfo_Outputsdt.gxTv_Sdtgxpl_SDTItem_Iscollection)
		{
			// Create an instance of the first level of the SDT.
			output = CreateSdtInstance("Sdt" + dataproviderInfo.gxTv_Sdtgxpl_DataproviderInfo_Outputsdt.gxTv_Sdtgxpl_SDTItem_Name);

		} else
		{
			// Instantiate a GxObjectCollection object representing the output parameter.
			output = CreateCollectionInstance();
		}
		
		// Add the object to the parameter list as an array.
		Object output2 = Array.newInstance(output.getClass(), 1);
		// execute receives the output as a one-element array of its runtime class and writes the
		// result into element 0.
		Array.set(output2, 0, output);
		paramValues[paramTypes.length - 1] = output2;
		
		return paramValues;
	}
	
	/**
	 * Tries the no-argument constructor first, then the (int) constructor with -1. A lookup
	 * failure is reported as ClassNotFoundException with the cause attached.
	 */
	private Object CreateSdtInstance(String FullTypeName) throws ClassNotFoundException, NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException
	{
		Class SDTClass = null;
		try
		{
			SDTClass = GetObjectClass(FullTypeName);
		} catch (Exception e1)
		{
			throw new ClassNotFoundException(FullTypeName, e1);
		}

		// Use the default constructor of the object
		Object sdt = null;
		try
		{
			sdt = SDTClass.newInstance();
		} catch (Exception e1)
		{
			// Fall back to the constructor which accepts an integer.
			sdt = SDTClass.getConstructor(int.class).newInstance(new Integer(-1));
		}

		return sdt;
	}
	
	private Object CreateCollectionInstance() throws Exception
	{
		Class CollClass = GetObjectClass("GxObjectCollection");

		// Use the (Class, String, String) constructor of the collection
		Class[] constrParams = new Class[] {Class.class, String.class, String.class};
		Object[] constrParamValues = new Object[] {null, "", "GXplorerServices"};
		Object Collection = CollClass.getConstructor(constrParams).newInstance(constrParamValues);
		return Collection;
	}
	
	/**
	 * The namespace "default", in any letter case, means classes in the unnamed package. Otherwise
	 * the namespace is the package prefix, so "myapp" plus "Sdtfoo" gives "myapp.Sdtfoo".
	 * client.cfg is read on every call.
	 */
	private Class GetObjectClass(String FullTypeName) throws Exception
	{
		gxpl_ClientcfgHelper ch = new gxpl_ClientcfgHelper();
		String appName = ch.GetApplicationNamespace();
		
		if (appName.toLowerCase().equals("default"))
		{
			return Class.forName(FullTypeName);
		} else
		{
			return Class.forName(appName + "." + FullTypeName);
		}
	}

	public Sdtgxpl_SDTStructCol ExecuteDataprovider(Sdtgxpl_DataproviderInfo DataproviderInfo, GxObjectCollection Parameters) throws Exception
	{
		// Create an instance of the provider.
		Class dpClass = null;
		Object dpObj = null;
		
		try
		{
			// Data provider classes are looked up by their lower-cased name.
			String dpName = DataproviderInfo.gxTv_Sdtgxpl_DataproviderInfo_Name.toLowerCase();
			
			dpClass = GetObjectClass(dpName);

			// Use the integer constructor of the Dataprovider
			Constructor ctr = null;
			
			try
			{
				ctr = dpClass.getConstructor(int.class);
			} catch(Exception e)
			{
				// Fall back to the "_impl" class
				dpClass = GetObjectClass(dpName + "_impl");
				ctr = dpClass.getConstructor(int.class);
			}
			
			dpObj = ctr.newInstance(new Integer(-1));

			// Obtain the execute method
			Method mth = GetMethod("execute", dpClass);

			// Convert the parameters to the type of the Dataprovider
			Object[] args = GetParameters(mth, DataproviderInfo, Parameters);

			// Invoke the Dataprovider instance
			mth.invoke(dpObj, args);

			// Get the output parameter
			Object outputSDT = args[args.length - 1];
			
			// Get the first level SDT
			Sdtgxpl_SDTStruct rootSDTStruct = ((Sdtgxpl_SDTStruct)DataproviderInfo.gxTv_Sdtgxpl_DataproviderInfo_Outputsdt.gxTv_Sdtgxpl_SDTItem_Structcol.item(1));
			
			// Create the generic SDTStructCol we want to return
			Sdtgxpl_SDTStructCol returnObj = new Sdtgxpl_SDTStructCol();
			returnObj.gxTv_Sdtgxpl_SDTStructCol_Sdtstructs = new GxObjectCollection(Sdtgxpl_SDTStruct.class, "gxpl_SDTStruct", "GXplorerServices");
			
			if (!DataproviderInfo.gxTv_Sdtgxpl_DataproviderInfo_Iscollection && !DataproviderInfo.gxTv_Sdtgxpl_DataproviderInfo_Outputsdt.gxTv_Sdtgxpl_SDTItem_Iscollection)
			{
				// Fill a new object of the generic SDT and add it to the collection
				Sdtgxpl_SDTStruct sdtStruct = SdtToGenericSdt(((Object[])outputSDT)[0], rootSDTStruct);
				returnObj.gxTv_Sdtgxpl_SDTStructCol_Sdtstructs.add(sdtStruct, 0);
				
			} else
			{
				// Fill a SDTStructCol with the values from the SDT object
				SdtColToGenericSdtCol(((Object[])outputSDT)[0], returnObj, rootSDTStruct);
			}
			
			return returnObj;
			
		} catch (Exception e)
		{
			// Rethrows unchanged, so callers see the reflection or invocation exception itself.
			throw e;
		}
	}

	/////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// THE FOLLOWING FUNCTIONS ASUME THAT ALL GENEXUS COLLECTIONS IMPLEMENT A "getItemCount" and a "item" METHOD

	private void SdtColToGenericSdtCol(Object SdtCol, Sdtgxpl_SDTStructCol GenericSdtCol, Sdtgxpl_SDTStruct rootSDTStruct)
	{
		// Indices are 1-based. If getItemCount fails, the count is 0 and the result stays empty.
		int count = GetCount(SdtCol);
		for(int i = 1; i <= count; i++)
		{
			Sdtgxpl_SDTStruct sdtStruct = SdtToGenericSdt(GetItem(SdtCol, i), rootSDTStruct);
			GenericSdtCol.gxTv_Sdtgxpl_SDTStructCol_Sdtstructs.add(sdtStruct, 0);
		}
	}
	
	private int GetCount(Object SdtCol)
	{
		Integer count = 0;
		try
		{
			// invoke boxes an int result, so the cast requires getItemCount to return int.
			count = (Integer)SdtCol.getClass().getMethod("getItemCount").invoke(SdtCol);
		} catch (Exception e)
		{
		}
		return count;
	}
	
	private Object GetItem(Object SdtCol, int index)
	{
		Class[] prmObjTp = new Class[] {int.class};
		Object[] prmObjVal = new Object[] {new Integer(index)};
		
		Object item = null;
		try
		{
			// Returns null when item(int) cannot be invoked.
			item = SdtCol.getClass().getMethod("item", prmObjTp).invoke(SdtCol, prmObjVal);
		} catch (Exception e1)
		{
		}
		return item;
	}
	
	/**
	 * Walks the descriptor rather than the object, and reads each member through its generated
	 * getter. getDeclaredMethod sees only methods declared on the object's own class. If the
	 * lookup fails, mth stays null and the invoke below yields a null member.
	 */
	private Sdtgxpl_SDTStruct SdtToGenericSdt(Object SdtObj, Sdtgxpl_SDTStruct rootSDTStruct)
	{
		Sdtgxpl_SDTStruct returnSDTStruct = new Sdtgxpl_SDTStruct();
		returnSDTStruct.gxTv_Sdtgxpl_SDTStruct_Items = new GxObjectCollection(Sdtgxpl_SDTItem.class, "gxpl_SDTItem", "GXplorerServices");
		
		for(int i = 1; i <= rootSDTStruct.gxTv_Sdtgxpl_SDTStruct_Items.size(); i++)
		{
			Sdtgxpl_SDTItem rootSDTItem = (Sdtgxpl_SDTItem)rootSDTStruct.gxTv_Sdtgxpl_SDTStruct_Items.item(i);
			String rootSDTItemName = rootSDTItem.gxTv_Sdtgxpl_SDTItem_Name;
			
			// Obtain the name of the "Getxxx()" method that we want to invoke.
			Class SdtClass = SdtObj.getClass();
			String sdtName = FixClassName(SdtClass.getName());
			String getMethodName = "";
			Method mth = null;
			try
			{
				getMethodName = GetGetMethodName(sdtName, rootSDTItemName);
				mth = SdtClass.getDeclaredMethod(getMethodName);
			} catch (Exception e)
			{
			}

			String rootSDTItemType = rootSDTItem.gxTv_Sdtgxpl_SDTItem_Type;
			
			Sdtgxpl_SDTItem sdtItem = new Sdtgxpl_SDTItem();
			sdtItem.gxTv_Sdtgxpl_SDTItem_Name = rootSDTItemName;
			
			if (rootSDTItem.gxTv_Sdtgxpl_SDTItem_Issimpleitem & !rootSDTItem.gxTv_Sdtgxpl_SDTItem_Iscollection)
			{
				// MEMBER

				// Get the member value using the getxxx() method.
				Object member = null;
				try
				{
					member = mth.invoke(SdtObj);
				} catch (Exception e)
				{
				}
				
				sdtItem.gxTv_Sdtgxpl_SDTItem_Type = rootSDTItemType;
				sdtItem.gxTv_Sdtgxpl_SDTItem_Issimpleitem = true;
				sdtItem.gxTv_Sdtgxpl_SDTItem_Iscollection = false;
				sdtItem.gxTv_Sdtgxpl_SDTItem_Simplecol = new GxObjectCollection(String.class, "internal", "");
				sdtItem.gxTv_Sdtgxpl_SDTItem_Simplecol.add(gxpl_Functions.ValueToStr(member, rootSDTItemType, false), 0);
				
			} else if (rootSDTItem.gxTv_Sdtgxpl_SDTItem_Iscollection)
			{
				// COLLECTION
				
				sdtItem.gxTv_Sdtgxpl_SDTItem_Iscollection = true;
				
				if(rootSDTItem.gxTv_Sdtgxpl_SDTItem_Issimpleitem)
				{
					sdtItem.gxTv_Sdtgxpl_SDTItem_Issimpleitem = true;
					sdtItem.gxTv_Sdtgxpl_SDTItem_Type = rootSDTItemType;
					sdtItem.gxTv_Sdtgxpl_SDTItem_Simplecol = new GxObjectCollection(String.class, "internal", "");
					
				} else
				{
					sdtItem.gxTv_Sdtgxpl_SDTItem_Issimpleitem = false;
					sdtItem.gxTv_Sdtgxpl_SDTItem_Structcol = new GxObjectCollection(Sdtgxpl_SDTStruct.class, "gxpl_SDTStruct", "GXplorerServices");
				}
				
				// Get the collection member using the getxxx() method.
				GxObjectCollection genexusCollection = null;
				
				try
				{
					genexusCollection = (GxObjectCollection)mth.invoke(SdtObj);
				} catch (Exception e)
				{
				}
				
				// Iterate though the genexus collection
				for(int j = 1; j <= genexusCollection.size(); j++)
				{
					Object member = genexusCollection.item(j);
					
					if(rootSDTItem.gxTv_Sdtgxpl_SDTItem_Issimpleitem)
					{
						sdtItem.gxTv_Sdtgxpl_SDTItem_Simplecol.add(gxpl_Functions.ValueToStr(member, rootSDTItemType, false), 0);
					} else
					{
						// A nested struct's layout is the first entry of the item's Structcol, and
						// it is converted recursively.
						Sdtgxpl_SDTStruct sdtStruct = SdtToGenericSdt(member, (Sdtgxpl_SDTStruct)rootSDTItem.gxTv_Sdtgxpl_SDTItem_Structcol.item(1));
						sdtItem.gxTv_Sdtgxpl_SDTItem_Structcol.add(sdtStruct, 0);
					}
				}

			} else
			{
				// SDT

				// Get the member value using the getxxx() method.
				Object member = null;
				try
				{
					member = mth.invoke(SdtObj);
				} catch (Exception e)
				{
				}
				
				sdtItem.gxTv_Sdtgxpl_SDTItem_Issimpleitem = false;
				sdtItem.gxTv_Sdtgxpl_SDTItem_Iscollection = false;
				Sdtgxpl_SDTStruct sdtStruct = SdtToGenericSdt(member, (Sdtgxpl_SDTStruct)rootSDTItem.gxTv_Sdtgxpl_SDTItem_Structcol.item(1));
				sdtItem.gxTv_Sdtgxpl_SDTItem_Structcol = new GxObjectCollection(Sdtgxpl_SDTStruct.class, "gxpl_SDTStruct", "GXplorerServices");
				sdtItem.gxTv_Sdtgxpl_SDTItem_Structcol.add(sdtStruct, 0);
			}
			
			returnSDTStruct.gxTv_Sdtgxpl_SDTStruct_Items.add(sdtItem, 0);
		}
		
		return returnSDTStruct;
	}
	
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////	
	
	private String GetGetMethodName(String SdtClassName, String MemberName)
	{
		// Only the member's first letter is upper-cased and the rest is lower-cased. For example,
		// "myapp.SdtOrder" with "customerName" gives "getgxTv_SdtOrder_Customername".
		return "getgxTv_" + GetClassWithoutPackage(SdtClassName) + "_" + MemberName.substring(0, 1).toUpperCase() + MemberName.substring(1, MemberName.length()).toLowerCase();
	}
	
	private String FixClassName(String ClassName)
	{
		// NOTE: This repair Java class names that are arrays
		if (ClassName.substring(0, 2).equals("[L") && ClassName.substring(ClassName.length() - 1, ClassName.length()).equals(";"))
		{
			return ClassName.substring(2, ClassName.length() - 1);
		} else
		{
			return ClassName;
		}
	}
	
	private String GetClassWithoutPackage(String ClassName)
	{
		if (ClassName.indexOf(".") == -1)
		{
			return ClassName;
		} else
		{
			// Keeps the text after the last dot, so "a.b.SdtX" gives "SdtX".
			return ClassName.substring(ClassName.lastIndexOf(".") + 1);
		}
	}
}
