/*
 * On an element start, builds a custom-properties node from the event's attributes and pushes it
 * on the context stack; when a document exists and property 335 is set, adds properties 335 and
 * 336 as a named document custom attribute.
 */
package ibex4.reading.properties;

import ibex4.formattingobjects.IbexPropertiesCustomNode;
import ibex4.reading.XMLEvent;
import ibex4.reading.XMLEventHandler;
import ibex4.renderer.RenderingContext;

public class PropertiesCustomEventHandler extends XMLEventHandler {
	public void OnStart(RenderingContext rc, XMLEvent evnt) {
		IbexPropertiesCustomNode node = new IbexPropertiesCustomNode(rc);
		node.createProperties(evnt.context, evnt.attrs);
		evnt.context.push(node);
		if (evnt.context.document!=null) {
			if (node.getHasProperty((short) 335)) {
				String name = node.get((short) 335).getSpecifiedWithUnits();
				String value = node.get((short) 336).getSpecifiedWithUnits();
				evnt.context.document.addCustomAttribute(name, value);
			}
		}
	}
}
