package ibex4.reading.security;

import ibex4.destinations.pdf.StandardSecurityHandlerFactory;
import ibex4.formattingobjects.SecurityNode;
import ibex4.intermediateformat.IFIterator;
import ibex4.intermediateformat.IntermediateFormat;
import ibex4.reading.XMLEvent;
import ibex4.reading.XMLEventHandler;
import ibex4.reading.XMLEventReader;
import ibex4.renderer.RenderingContext;

/**
 * Reads the ibex:security element; a document with one is encrypted.
 */
public class SecurityReader extends XMLEventReader {

	public SecurityReader() {
		_eventMap.add("security", new SecurityEventHandler());
	}

	@Override
	protected IFIterator getIterator(IntermediateFormat iform) {
		return iform.getSecurityIterator();
	}

	private static class SecurityEventHandler extends XMLEventHandler {
		public void OnStart(RenderingContext rc, XMLEvent evnt) {
			SecurityNode node = new SecurityNode(rc);
			node.createProperties(evnt.context, evnt.attrs);
			rc.setSecurityNode(node);
			// In place before the pages are written, so that every object is encrypted.
			rc.setEncryptor(StandardSecurityHandlerFactory.getHandler(rc, rc.getDocument()));
			evnt.context.push(node);
		}
	}
}
