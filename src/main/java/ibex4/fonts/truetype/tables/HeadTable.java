/*
 * Holds values read from the head table and derives from them a 1000-unit scale, a shallow copy,
 * and bold and italic flags from macStyle.
 */
package ibex4.fonts.truetype.tables;

import ibex4.exceptions.IbexException;

/**
 * Values read from the TrueType "head" table.
 */
public class HeadTable implements Cloneable
{
	public static final int LOCA_FORMAT_LONG = 1;
	public static final int LOCA_FORMAT_SHORT = 0;
	private int unitsPerEm_;
	public short xMin;
	public short xMax;
	public short yMin;
	public short yMax;
	public int macStyle;
	public int smallestReadablePX;
	public int formatOfLocaTable;
	
	public int getUnitsPerEM()
	{
		return unitsPerEm_;
	}
	
	public void setUnitsPerEM(int n)
	{
		unitsPerEm_ = n;
	}
	
	public int convertTTFToPDF(int n)
	{
		if(unitsPerEm_ != 0)
		{
			// Rescales font units to 1000 per em with truncating integer division, so n=1024 at
			// 2048 units per em gives 500. A unitsPerEm of zero returns 0 instead of dividing by
			// zero.
			return (n * 1000)/unitsPerEm_;		
		}
		return 0;
	}
	
	public Object clone()
	{
		try
		{
			return super.clone();
		}
		catch(Exception ex)
		{
			throw new IbexException(ex);
		}		
	}
	
	public boolean getWindowsIsBold()
	{
		// Bit 0 of macStyle means bold, and bit 1, tested below, means italic.
		if((macStyle & 0x1) == 0x1)
		{
			return true;
		}
		return false;
	}
	public boolean getWindowsIsItalic()
	{
		if((macStyle & 0x2) == 0x2)
		{
			return true;
		}
		return false;
	}

}
