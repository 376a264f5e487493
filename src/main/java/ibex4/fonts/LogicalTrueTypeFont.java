/*
 * Holds the in-memory TrueType file and the base font name, which subclasses such as the CID font
 * read glyph tables and metrics from.
 */
package ibex4.fonts;

import ibex4.renderer.RenderingContext;

public abstract class LogicalTrueTypeFont extends LogicalKernedFont
{
	/*
	* Define the font that will actually be used here
	*/
	public void setTTFFile(TTFileInMemory file)
	{
		this.m_font_file_in_memory = file;
	}
	
	public void setBaseFont(RenderingContext rc, String name)
	{
		this.baseFont = name;
	}

	public String getBaseFont()
	{
		return baseFont;
	}

	public TTFileInMemory getTTFile()
	{
		return this.m_font_file_in_memory;
	}
	
	protected TTFileInMemory m_font_file_in_memory;
	private String baseFont;
}
