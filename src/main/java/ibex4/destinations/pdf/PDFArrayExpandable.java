package ibex4.destinations.pdf;

import ibex4.destinations.pdf.primitives.PrimitiveArrayExpandable;
import ibex4.interfaces.IWriteableAsPDF;
import ibex4.renderer.RenderingContext;

/**
 * An array written as an indirect object of its own, so that it can be referred to.
 */
public class PDFArrayExpandable extends PDFObject {
    private PrimitiveArrayExpandable _array = new PrimitiveArrayExpandable();

    public PDFArrayExpandable() {
        super(0);
    }

    public PDFArrayExpandable add(IWriteableAsPDF value) {
        _array.add(value);
        return this;
    }

    public void writeAsPDF(RenderingContext rc) {
        rc.openObject(getNumber());
        _array.writeAsPDF(rc);
        rc.cr();
        rc.closeObject();
    }
}
