/*
 * Collects the text of an ibex:script element. OnStart creates the node and a fresh code block in
 * rc, and characters appends each text chunk to that block while the node is on top of the
 * context.
 */
package ibex4.reading.javascript;

import ibex4.formattingobjects.JavascriptNode;
import ibex4.intermediateformat.IFIterator;
import ibex4.intermediateformat.IntermediateFormat;
import ibex4.reading.XMLEvent;
import ibex4.reading.XMLEventHandler;
import ibex4.reading.XMLEventReader;
import ibex4.renderer.RenderingContext;
import ibex4.xml.JavascriptCodeBlock;
import ibex4.xml.XMLContext;

/**
 * Reads the ibex:script element; its text is the JavaScript run when the document opens.
 */
public class JavascriptReader extends XMLEventReader {

	public JavascriptReader() {
		_eventMap.add("script", new JavascriptEventHandler());
	}

	@Override
	protected IFIterator getIterator(IntermediateFormat iform) {
		return iform.getJavascriptIterator();
	}

	@Override
	protected void characters(RenderingContext rc, XMLContext context, String text) {
		// Text inside a child element, or read before any script element, is dropped because the
		// top is then not a JavascriptNode.
		if (context.peek() instanceof JavascriptNode && rc.getJavascriptCodeBlock() != null) {
			rc.getJavascriptCodeBlock().code.append(text);
		}
	}

	private static class JavascriptEventHandler extends XMLEventHandler {
		public void OnStart(RenderingContext rc, XMLEvent evnt) {
			JavascriptNode node = new JavascriptNode(rc);
			node.createProperties(evnt.context, evnt.attrs);
			rc.setJavascriptNode(node);
			// Each script element gets a new block, so a second one starts empty and does not
			// append to the first.
			rc.setJavascriptCodeBlock(new JavascriptCodeBlock());
			evnt.context.push(node);
		}
	}
}
