/*
 * Creates an embedded-file node for each attachment element, adds it to the rendering context's
 * attachments, fills its properties from the attributes and pushes it.
 */
package ibex4.reading.attach;

import ibex4.formattingobjects.EmbeddedFileNode;
import ibex4.reading.XMLEvent;
import ibex4.reading.XMLEventHandler;
import ibex4.renderer.RenderingContext;

public class AttachmentEventHandler extends XMLEventHandler {
	
	public void OnStart(RenderingContext rc, XMLEvent evnt) {		
		EmbeddedFileNode dec = new EmbeddedFileNode(rc);
		rc.addAttachment(dec);
		dec.createProperties(evnt.context, evnt.attrs);
		evnt.context.push(dec);
	}
}
