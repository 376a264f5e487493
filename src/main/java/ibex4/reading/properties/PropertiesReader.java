package ibex4.reading.properties;

import ibex4.collections.GenericMap;
import ibex4.formattingobjects.PropertiesNode;
import ibex4.intermediateformat.IFIterator;
import ibex4.intermediateformat.IntermediateFormat;
import ibex4.reading.XMLEvent;
import ibex4.reading.XMLEventHandler;
import ibex4.reading.XMLEventReader;
import ibex4.renderer.RenderingContext;

/**
 * Reads the ibex:properties element, the document properties, and its custom entries.
 */
public class PropertiesReader extends XMLEventReader {

	public PropertiesReader() {
		_eventMap.add("properties", new PropertiesEventHandler());
		_eventMap.add("custom", new PropertiesCustomEventHandler());
	}

	@Override
	protected IFIterator getIterator(IntermediateFormat iform) {
		return iform.getPropertiesIterator();
	}

	/**
	 * The attributes go onto the node and onto the document, where the renderer reads the
	 * document information from.
	 */
	private static class PropertiesEventHandler extends XMLEventHandler {
		public void OnStart(RenderingContext rc, XMLEvent evnt) {
			PropertiesNode node = new PropertiesNode(rc);
			node.createProperties(evnt.context, new GenericMap(evnt.attrs));
			rc.setPropertiesNode(node);
			if (evnt.context.document != null) {
				evnt.context.document.createProperties(evnt.context, new GenericMap(evnt.attrs));
			}
			evnt.context.push(node);
		}
	}
}
