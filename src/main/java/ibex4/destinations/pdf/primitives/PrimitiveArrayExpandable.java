package ibex4.destinations.pdf.primitives;

import ibex4.collections.GenericList;
import ibex4.interfaces.IWriteableAsPDF;
import ibex4.renderer.RenderingContext;

import java.util.Iterator;

/**
 * A PDF array which grows as values are added. Null values are skipped.
 */
public class PrimitiveArrayExpandable extends Primitive {
    protected GenericList _values = new GenericList();

    public PrimitiveArrayExpandable() {
    }

    public PrimitiveArrayExpandable add(IWriteableAsPDF value) {
	if (value != null) _values.push_back(value);
	return this;
    }

    public int size() {
	return _values.size();
    }

    public boolean isEmpty() {
	return _values.isEmpty();
    }

    public void writeAsPDF(RenderingContext rc) {
	rc.openSquare();
	int i = 0;
	Iterator valueitr = _values.iterator();
	while (valueitr.hasNext()) {
	    IWriteableAsPDF value = (IWriteableAsPDF) valueitr.next();
	    if (i > 0) {
		// a new line every 16 values keeps lines short
		if ((i % 16) == 0) rc.cr(); else rc.space();
	    }
	    value.writeAsPDF(rc);
	    i++;
	}
	rc.closeSquare();
    }
}
