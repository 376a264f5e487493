/*
 * Walks an iterator over the intermediate format, chosen by the subclass, and dispatches its
 * events. Start and end elements in the FO or Ibex namespace go to the handler registered under
 * their local name in _eventMap. Elements with no handler push a placeholder on start and pop it
 * on end, so the context stays balanced. Character data goes to characters(), and finished() lets
 * a subclass stop reading at a chosen end element.
 */
package ibex4.reading;

import ibex4.collections.GenericMap;
import ibex4.intermediateformat.IFIterator;
import ibex4.intermediateformat.IntermediateFormat;
import ibex4.logging.Logger;
import ibex4.logical.FODocument_Implementation;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.utils.helpers.StringHelper;
import ibex4.xml.XMLContext;

import java.util.Stack;

public abstract class XMLEventReader {

	protected XMLEventMap _eventMap;
	protected abstract IFIterator getIterator(IntermediateFormat iform);
	
	protected XMLEventReader() {
		_eventMap = new XMLEventMap();
	}
	
	/**
	 * Checked at each end element against the node on top of the context; by default reading never
	 * stops early.
	 */
	protected boolean finished(ObjectWithAttributes node) {
		return false;
	}
	
	protected void characters(RenderingContext rc, XMLContext context, String text) {
		
	}
	
	public void create(RenderingContext rc) {
		XMLContext context = new XMLContext();
		context.xml_depth = 0;
		context.document = (FODocument_Implementation) rc.getDocument();
		Stack<IFIterator> iterator_stack = new Stack<IFIterator>(); 
		IntermediateFormat iform = rc.getIntermediateFormat();
		IFIterator itr = getIterator(iform);
		
		if (itr == null) {
			// nothing to read
			return;
		}

		context.current_itr = itr;
		// One event object is reused, and its attrs and context are overwritten at every handled
		// start element.
		XMLEvent evnt = new XMLEvent();		
		evnt.iterator = itr;	
		boolean finishedWhenEndElementRecognised = false;
		String current_uri = null;
	
		try {
		while(finishedWhenEndElementRecognised == false && itr.read() == true) {
			int type = itr.getType();
			XMLEventHandler handler = null;
			String name = itr.getName();
			
			if (type == 0 || type == 1) {
		    	 current_uri = itr.getNamespaceURI();
		    	 
		    	 if (iform.getIsFONamespace(current_uri) || iform.getIsIbexNamespace(current_uri)) {
		    		 handler = (XMLEventHandler) _eventMap.get(name);
		    	 }
		    }

			switch(type)
			{
			case 0:
				context.xml_depth++;
				if (handler != null) {
					evnt.attrs = itr.getAttributes();
					
					// Handlers get an empty map rather than null when the element has no
					// attributes.
					if (evnt.attrs == null) {
						evnt.attrs = GenericMap.EMPTY;
					}
					
					evnt.context = context;
					handler.OnStart(rc, evnt);
				} else {
					if (StringHelper.empty(current_uri) == false)
						Logger.getLogger().info("unhandled element:" + current_uri + ":" + name);
					else
						Logger.getLogger().info("unhandled element:" + name);
					context.push(new ObjectWithAttributes(rc));
				}										
				break;
			case 1: // end element
				context.xml_depth--;
				ObjectWithAttributes top = context.peek();								
				// When this stops reading, neither OnEnd nor pop runs, so the finishing node stays
				// on the context.
				if (finished(top)) {
					finishedWhenEndElementRecognised = true;
				} else {						
					if (handler != null) {
						handler.OnEnd(rc, context);
					} else {
						context.pop();
					}
				}
				break;
			case 2: // character data						
				
				String chars = itr.getCharacters();
				
				characters(rc, context, chars);
				
				break;
			default:
				break;
			}
		}
		
		} finally {
		if (itr != null) {
			itr.close();			
		}	
		}
	}
	
}
