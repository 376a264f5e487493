/*
 * Handles the start of the root element: it builds the document's properties from the element's
 * attributes and then marks the event iterator as finished.
 */
package ibex4.reading.root;

import ibex4.logical.FODocument_Implementation;
import ibex4.reading.XMLEvent;
import ibex4.reading.XMLEventHandler;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

public class RootEventHandler extends XMLEventHandler {

	public void OnStart(RenderingContext rc, XMLEvent ev) {
		FODocument_Implementation doc=ev.context.document;
		
		doc.createProperties(ev.context, ev.attrs);
		
		ev.iterator.setFinished(true);
		
	}
	
	public void OnEnd(RenderingContext rc, XMLContext context) {
		super.OnEnd(rc, context);
	}



}
