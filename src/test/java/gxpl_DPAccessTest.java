/*
 * Runs gxpl_DPAccess.ExecuteDataprovider on the data providers dporder and dporders, defined at
 * the end of this file, and checks the structs it returns. Each test describes the output SDT as a
 * tree of Sdtgxpl_SDTItem and passes the arguments as pairs of a type letter and text. It then
 * flattens a result struct with text() so that one string comparison checks it. The expected
 * strings follow from the execute methods and the getters of SdtOrder and SdtAddress, so changing
 * those classes means changing the strings.
 */
import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;

public class gxpl_DPAccessTest
{
	private static Sdtgxpl_SDTItem item(String name, String type, boolean simple, boolean collection, Sdtgxpl_SDTItem... members)
	{
		Sdtgxpl_SDTItem item = new Sdtgxpl_SDTItem();
		item.gxTv_Sdtgxpl_SDTItem_Name = name;
		item.gxTv_Sdtgxpl_SDTItem_Type = type;
		item.gxTv_Sdtgxpl_SDTItem_Issimpleitem = simple;
		item.gxTv_Sdtgxpl_SDTItem_Iscollection = collection;
		// Every item, simple or not, gets a Structcol holding exactly one struct with the members
		// in the order given, while Simplecol is left unset here.
		item.gxTv_Sdtgxpl_SDTItem_Structcol = new GxObjectCollection(Sdtgxpl_SDTStruct.class, "gxpl_SDTStruct", "");
		Sdtgxpl_SDTStruct struct = new Sdtgxpl_SDTStruct();
		struct.gxTv_Sdtgxpl_SDTStruct_Items = new GxObjectCollection(Sdtgxpl_SDTItem.class, "gxpl_SDTItem", "");
		for (Sdtgxpl_SDTItem member : members)
		{
			struct.gxTv_Sdtgxpl_SDTStruct_Items.add(member, 0);
		}
		item.gxTv_Sdtgxpl_SDTItem_Structcol.add(struct, 0);
		return item;
	}

	private static Sdtgxpl_DataproviderInfo dataprovider(String name, boolean collection, Sdtgxpl_SDTItem output)
	{
		Sdtgxpl_DataproviderInfo info = new Sdtgxpl_DataproviderInfo();
		info.gxTv_Sdtgxpl_DataproviderInfo_Name = name;
		info.gxTv_Sdtgxpl_DataproviderInfo_Iscollection = collection;
		info.gxTv_Sdtgxpl_DataproviderInfo_Outputsdt = output;
		return info;
	}

	private static GxObjectCollection parameters(String... typesAndValues)
	{
		GxObjectCollection parameters = new GxObjectCollection(Sdtgxpl_Parameter.class, "gxpl_Parameter", "");
		// Arguments alternate between a type letter and a value, so an odd count throws
		// ArrayIndexOutOfBoundsException at i + 1.
		for (int i = 0; i < typesAndValues.length; i += 2)
		{
			Sdtgxpl_Parameter parameter = new Sdtgxpl_Parameter();
			parameter.gxTv_Sdtgxpl_Parameter_Type = typesAndValues[i];
			parameter.gxTv_Sdtgxpl_Parameter_Value = typesAndValues[i + 1];
			parameters.add(parameter, 0);
		}
		return parameters;
	}

	// The values of a generic struct: simple items as name=value, collections in [], structs in {}
	private static String text(Sdtgxpl_SDTStruct struct)
	{
		// For example, a collection item gives Tags=[tag1,tag2], and a struct item recurses into
		// Address={City=City 2}.
		StringBuilder text = new StringBuilder("{");
		for (int i = 1; i <= struct.gxTv_Sdtgxpl_SDTStruct_Items.size(); i++)
		{
			Sdtgxpl_SDTItem item = (Sdtgxpl_SDTItem)struct.gxTv_Sdtgxpl_SDTStruct_Items.item(i);
			GxObjectCollection values = item.gxTv_Sdtgxpl_SDTItem_Issimpleitem ? item.gxTv_Sdtgxpl_SDTItem_Simplecol : item.gxTv_Sdtgxpl_SDTItem_Structcol;
			text.append(i > 1 ? " " : "").append(item.gxTv_Sdtgxpl_SDTItem_Name).append(item.gxTv_Sdtgxpl_SDTItem_Iscollection ? "=[" : "=");
			for (int j = 1; j <= values.size(); j++)
			{
				text.append(j > 1 ? "," : "").append(item.gxTv_Sdtgxpl_SDTItem_Issimpleitem ? values.item(j) : text((Sdtgxpl_SDTStruct)values.item(j)));
			}
			text.append(item.gxTv_Sdtgxpl_SDTItem_Iscollection ? "]" : "");
		}
		return text.append("}").toString();
	}

	@Test
	public void runsDataproviderReturningOneSdt() throws Exception
	{
		Sdtgxpl_SDTItem order = item("Order", "", false, false, item("Id", "I", true, false), item("Customer", "C", true, false), item("ShipDate", "D", true, false), item("Total", "R", true, false));
		// dporder upper-cases Ann to ANN. Total is the id times 1.0e7, which is the double 4.2E8
		// for id 42, expected in plain digits.
		Sdtgxpl_SDTStructCol result = new gxpl_DPAccess().ExecuteDataprovider(dataprovider("DPOrder", false, order), parameters("I", "42", "C", "Ann", "D", "2024-03-05"));
		assertEquals(1, result.gxTv_Sdtgxpl_SDTStructCol_Sdtstructs.size());
		assertEquals("{Id=42 Customer=ANN ShipDate=2024-03-05 Total=420000000}", text((Sdtgxpl_SDTStruct)result.gxTv_Sdtgxpl_SDTStructCol_Sdtstructs.item(1)));
	}

	@Test
	public void runsDataproviderReturningCollection() throws Exception
	{
		Sdtgxpl_SDTItem order = item("Order", "", false, false, item("Id", "I", true, false), item("Tags", "C", true, true), item("Address", "", false, false, item("City", "C", true, false)));
		// With count 2, dporders returns orders 1 and 2, and the second has two tags and the city
		// City 2.
		Sdtgxpl_SDTStructCol result = new gxpl_DPAccess().ExecuteDataprovider(dataprovider("DPOrders", true, order), parameters("I", "2"));
		assertEquals(2, result.gxTv_Sdtgxpl_SDTStructCol_Sdtstructs.size());
		assertEquals("{Id=2 Tags=[tag1,tag2] Address={City=City 2}}", text((Sdtgxpl_SDTStruct)result.gxTv_Sdtgxpl_SDTStructCol_Sdtstructs.item(2)));
	}

	@Test(expected = ClassNotFoundException.class)
	public void failsOnUnknownDataprovider() throws Exception
	{
		// No class exists for this name, whereas the classes for DPOrder and DPOrders are named
		// dporder and dporders below.
		new gxpl_DPAccess().ExecuteDataprovider(dataprovider("NoSuchDP", false, item("Order", "", false, false)), parameters());
	}
}

// A data provider and its SDTs as the application generates them

class SdtAddress
{
	String city;

	public String getgxTv_SdtAddress_City()
	{
		return city;
	}
}

class SdtOrder
{
	/**
	 * Declared short, to match the id parameter of dporder.execute and the loop counter of
	 * dporders.
	 */
	short id;
	String customer;
	Date shipDate;
	GxObjectCollection tags = new GxObjectCollection(String.class, "internal", "");
	SdtAddress address = new SdtAddress();

	public short getgxTv_SdtOrder_Id()
	{
		return id;
	}

	public String getgxTv_SdtOrder_Customer()
	{
		return customer;
	}

	/**
	 * The test item is named ShipDate, but this getter spells it Shipdate.
	 */
	public Date getgxTv_SdtOrder_Shipdate()
	{
		return shipDate;
	}

	public double getgxTv_SdtOrder_Total()
	{
		// Derived from id, so the Total item has a value that no execute sets: id 2 gives 2.0e7.
		return id * 1.0e7;
	}

	public GxObjectCollection getgxTv_SdtOrder_Tags()
	{
		return tags;
	}

	public SdtAddress getgxTv_SdtOrder_Address()
	{
		return address;
	}
}

// Makes the order of the customer given, shipped on the date given
class dporder
{
	public dporder(int remoteHandle)
	{
	}

	/**
	 * Fills the SdtOrder already in aP[0], so the caller must put one there first.
	 */
	public void execute(short id, String customer, Date date, SdtOrder[] aP)
	{
		aP[0].id = id;
		aP[0].customer = customer.toUpperCase();
		aP[0].shipDate = date;
	}
}

// Orders 1 to count, order i with i tags
class dporders
{
	public dporders(int remoteHandle)
	{
	}

	/**
	 * Appends to the collection already in aP[0], which the caller supplies.
	 */
	public void execute(int count, GxObjectCollection[] aP)
	{
		for (short i = 1; i <= count; i++)
		{
			SdtOrder order = new SdtOrder();
			order.id = i;
			order.address.city = "City " + i;
			for (int j = 1; j <= i; j++)
			{
				order.tags.add("tag" + j, 0);
			}
			aP[0].add(order, 0);
		}
	}
}
