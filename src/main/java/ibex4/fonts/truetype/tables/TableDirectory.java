package ibex4.fonts.truetype.tables;

import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.exceptions.NoSuchTableException;
import ibex4.fonts.TTFileInMemory;

import java.util.Collections;
import java.util.Comparator;

/**
 * The table directory at the start of a TrueType file: the offset table header and one entry per
 * table, found by tag. The count read from the file is kept apart from the entries, which a font
 * being written adds one by one.
 */
public class TableDirectory
{
	public int searchRange;
	public int entrySelector;
	public int rangeShift;

	private int _numTablesRead;
	private GenericList _entries = new GenericList();
	private GenericMap _entriesByTag = new GenericMap();

	public void setNumTablesRead(int n)
	{
		_numTablesRead = n;
	}

	/**
	 * The table count of the directory as read from the file.
	 */
	public int getNumTables()
	{
		return _numTablesRead;
	}

	/**
	 * The number of entries held, read or added.
	 */
	public int getTableCount()
	{
		return _entries.size();
	}

	/**
	 * Adds an entry under the tag, or returns the one already held for it.
	 */
	public TableDirectoryEntry addDirectoryEntry(String name)
	{
		TableDirectoryEntry entry = getEntry(name);
		if (entry != null)
			return entry;
		entry = new TableDirectoryEntry();
		entry.setTag(name);
		_entries.add(entry);
		_entriesByTag.put(name, entry);
		return entry;
	}

	/**
	 * Null when there is no table with the tag.
	 */
	public TableDirectoryEntry getEntry(String name)
	{
		return (TableDirectoryEntry) _entriesByTag.get(name);
	}

	public boolean tableExists(String name)
	{
		return _entriesByTag.containsKey(name);
	}

	/**
	 * Throws NoSuchTableException when the font has no table with the tag.
	 */
	public int getOffsetForTable(String name)
	{
		TableDirectoryEntry entry = getEntry(name);
		if (entry == null)
			throw new NoSuchTableException("font has no " + name + " table");
		return (int) entry.getOffsetOfTable();
	}

	/**
	 * Sets each entry's checksum from the bytes of its table in file.
	 */
	public void calculateTableChecksums(TTFileInMemory file)
	{
		for (int i = 0; i < _entries.size(); i++)
		{
			TableDirectoryEntry entry = (TableDirectoryEntry) _entries.get(i);
			entry.setChecksum(file.calculateChecksum((int) entry.getOffsetOfTable(), (int) entry.getLength()));
		}
	}

	/**
	 * Writes the offset table and the entries, sorted by tag as the format requires, at the start
	 * of file. The write position of file is left where it was.
	 */
	public void write(TTFileInMemory file)
	{
		int numTables = _entries.size();
		int power = 1;
		int log2 = 0;
		while (power * 2 <= numTables)
		{
			power *= 2;
			log2++;
		}
		searchRange = power * 16;
		entrySelector = log2;
		rangeShift = numTables * 16 - searchRange;

		GenericList sorted = new GenericList(_entries);
		Collections.sort(sorted, new Comparator() {
			public int compare(Object a, Object b)
			{
				return ((TableDirectoryEntry) a).getTag().compareTo(((TableDirectoryEntry) b).getTag());
			}
		});

		int save = file.getOffset();
		file.setOffset(0);
		file.writeSignature();
		file.putUShort(numTables);
		file.putUShort(searchRange);
		file.putUShort(entrySelector);
		file.putUShort(rangeShift);
		for (int i = 0; i < sorted.size(); i++)
		{
			TableDirectoryEntry entry = (TableDirectoryEntry) sorted.get(i);
			file.putString(entry.getTag());
			file.putULong((int) entry.getChecksum());
			file.putULong((int) entry.getOffsetOfTable());
			file.putULong((int) entry.getLength());
		}
		file.setOffset(save);
	}
}
