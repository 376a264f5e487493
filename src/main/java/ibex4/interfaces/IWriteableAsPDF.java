package ibex4.interfaces;

import ibex4.renderer.RenderingContext;

/**
 * An object that writes itself to the PDF output.
 */
public interface IWriteableAsPDF
{
	void writeAsPDF(RenderingContext rc);
}
