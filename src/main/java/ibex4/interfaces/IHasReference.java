package ibex4.interfaces;

import ibex4.renderer.RenderingContext;

/**
 * A PDF object that can be written as an indirect reference to itself.
 */
public interface IHasReference
{
	/**
	 * Writes the indirect reference to this object.
	 */
	void getReference(RenderingContext rc);
}
