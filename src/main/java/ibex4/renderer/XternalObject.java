/*
 * Abstract base for PDF external objects: a numbered dictionary with a stream, plus a resource
 * name that stays null until setName.
 */
package ibex4.renderer;

import ibex4.destinations.pdf.PDFDictionaryWithStream;
import ibex4.destinations.pdf.primitives.Name;

/**
 * A generic external object.
 */
public abstract class XternalObject extends PDFDictionaryWithStream {
	
	private Name objName;
	
	public XternalObject(int number) {
	    super(number);
	}
	
	public Name getName() {
		return objName;
	}
	
	public void setName(Name n) {
		objName = n;
	}
}
