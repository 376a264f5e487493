package ibex4.interfaces;

import ibex4.collections.GenericMap;
import ibex4.renderer.RenderingContext;

/**
 * An object that can list the fonts its text uses.
 */
public interface IEnumerateUsedFonts
{
	/**
	 * Adds the fonts used to putHere.
	 */
	void getFonts(RenderingContext rc, GenericMap putHere);
}
