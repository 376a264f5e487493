/*
 * Reads attachment elements from the intermediate format's attachment iterator, mapping
 * attachments and attachment to their handlers.
 */
package ibex4.reading.attach;

import ibex4.formattingobjects.EmbeddedFilesNode;
import ibex4.intermediateformat.IFIterator;
import ibex4.intermediateformat.IntermediateFormat;
import ibex4.logical.ObjectWithAttributes;
import ibex4.reading.XMLEventReader;

public class AttachmentsReader extends XMLEventReader {

	public AttachmentsReader() {
		_eventMap.add("attachments", new AttachmentsEventHandler());
		_eventMap.add("attachment", new AttachmentEventHandler());
	}
	
	@Override
	protected IFIterator getIterator(IntermediateFormat iform) {
		return iform.getAttachIterator();
	}
	
	/**
	 * Reading stops at the end element met while the embedded-files node is on top, and that node
	 * is left on the context.
	 */
	@Override
	protected boolean finished(ObjectWithAttributes node) {
		
		return (node instanceof EmbeddedFilesNode);
	}
}
