/*
 * Pushes a new embedded-files node when an attachments element starts, so the reader can stop at
 * its end.
 */
package ibex4.reading.attach;

import ibex4.formattingobjects.EmbeddedFilesNode;
import ibex4.reading.XMLEvent;
import ibex4.reading.XMLEventHandler;
import ibex4.renderer.RenderingContext;

public class AttachmentsEventHandler extends XMLEventHandler {

	public void OnStart(RenderingContext rc, XMLEvent evnt) {
		evnt.context.push( new EmbeddedFilesNode(rc) );
	}
}
