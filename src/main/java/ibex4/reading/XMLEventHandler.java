package ibex4.reading;

import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

/**
 * Handles the start and end of one element name for an XMLEventReader.
 */
public abstract class XMLEventHandler {

	public abstract void OnStart(RenderingContext rc, XMLEvent evnt);

	/**
	 * Pops the node that OnStart pushed.
	 */
	public void OnEnd(RenderingContext rc, XMLContext context) {
		context.pop();
	}
}
