package ibex4.fonts;

/**
 * Base of the logical fonts made from a Type 1 PFB/PFM pair: the source file name comes from the
 * source font, and a Windows name set on the font is kept.
 */
public abstract class LogicalType1FontBase extends LogicalFont
{
	private String _windowsName;

	public abstract Type1FileInMemory getSourceFont();

	/**
	 * Null while no source font is set.
	 */
	public String getSourceFileName()
	{
		Type1FileInMemory source = getSourceFont();
		if (source == null)
			return null;
		return source.getFileName();
	}

	public void setWindowsName(String name)
	{
		_windowsName = name;
	}

	public String getWindowsName()
	{
		return _windowsName;
	}
}
