package ibex4.fonts.truetype.tables;

/**
 * One record of the table directory: a table's tag, checksum, offset from the start of the file
 * and length in bytes.
 */
public class TableDirectoryEntry
{
	private String _tag;
	private long _checksum;
	private long _offsetOfTable;
	private long _length;

	public String getTag()
	{
		return _tag;
	}

	public void setTag(String tag)
	{
		_tag = tag;
	}

	public long getChecksum()
	{
		return _checksum;
	}

	public void setChecksum(long checksum)
	{
		_checksum = checksum;
	}

	public long getOffsetOfTable()
	{
		return _offsetOfTable;
	}

	public void setOffsetOfTable(long offset)
	{
		_offsetOfTable = offset;
	}

	public long getLength()
	{
		return _length;
	}

	public void setLength(long length)
	{
		_length = length;
	}
}
