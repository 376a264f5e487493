package ibex4.interfaces;

import ibex4.collections.GenericList;
import ibex4.renderer.RenderingContext;

/**
 * A font as written to the PDF: it has an object number, a unique resource name, and renders
 * the objects that make it up.
 */
public interface IPhysicalFont
{
	int getNumber();
	void setNumber(int n);
	String getUniqueName();
	GenericList render(RenderingContext rc);
}
