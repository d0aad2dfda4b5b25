import java.util.ArrayList;

public class GxObjectCollection
{
	private ArrayList<Object> privItems = new ArrayList<Object>();

	/**
	 * Its arguments are ignored, so the collection holds any object whatever ItemType says.
	 */
	public GxObjectCollection(Class ItemType, String TypeName, String Namespace)
	{
	}

	public int size()
	{
		return privItems.size();
	}

	public int getItemCount()
	{
		return size();
	}

	public Object item(int Index)
	{
		// Items are counted from 1
		return privItems.get(Index - 1);
	}

	public void add(Object Item, int Index)
	{
		// Index 0 appends; any other inserts at that position (counted from 1)
		privItems.add(Index == 0 ? privItems.size() : Index - 1, Item);
	}
}
