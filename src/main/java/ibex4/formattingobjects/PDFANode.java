/*
 * Formatting object carrying one metadata string, which stays null until setMetadata is called.
 */
package ibex4.formattingobjects;

import ibex4.renderer.RenderingContext;

public class PDFANode extends FormattingObject
{
	private String _metadata;

	public PDFANode(RenderingContext rc)
	{
		super(rc);
	}

	public String getMetadata()
	{
		return _metadata;
	}

	public void setMetadata(String metadata)
	{
		_metadata = metadata;
	}
	
}
