package ibex4.interfaces;

import ibex4.renderer.RenderingContext;

/**
 * An inline word whose content is only known when the deferred line that holds it is written.
 */
public interface IUpdateWhenDeferredLineWritten
{
	void setHasDynamicContent(boolean value);
	void updateDynamicContent(RenderingContext rc);
}
