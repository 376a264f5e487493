/*
 * Builds a ViewerPreferencesNode from the viewer-preferences element, read from the intermediate
 * format's own iterator, then stores it in rc and pushes it so that OnEnd can pop it.
 */
package ibex4.reading.viewerpreferences;

import ibex4.formattingobjects.ViewerPreferencesNode;
import ibex4.intermediateformat.IFIterator;
import ibex4.intermediateformat.IntermediateFormat;
import ibex4.reading.XMLEvent;
import ibex4.reading.XMLEventHandler;
import ibex4.reading.XMLEventReader;
import ibex4.renderer.RenderingContext;

/**
 * Reads the ibex:viewer-preferences element.
 */
public class ViewerPreferencesReader extends XMLEventReader {

	public ViewerPreferencesReader() {
		_eventMap.add("viewer-preferences", new ViewerPreferencesEventHandler());
	}

	@Override
	protected IFIterator getIterator(IntermediateFormat iform) {
		return iform.getViewerPreferencesIterator();
	}

	private static class ViewerPreferencesEventHandler extends XMLEventHandler {
		public void OnStart(RenderingContext rc, XMLEvent evnt) {
			ViewerPreferencesNode node = new ViewerPreferencesNode(rc);
			// Attributes are read before the push, so the context top during reading is still the
			// enclosing element.
			node.createProperties(evnt.context, evnt.attrs);
			rc.setViewerPreferencesNode(node);
			evnt.context.push(node);
		}
	}
}
