/*
 * Base for numbered PDF objects: it keeps the object number used in both the "N 0 obj" header and
 * "N 0 R" references, and subclasses supply the body through writeAsPDF. Number 0 means not yet
 * assigned, and the setNumberIfZero overloads take the next number from an ObjectNumberer only in
 * that case, so a number once set is kept.
 */
package ibex4.destinations.pdf;

import ibex4.collections.GenericList;
import ibex4.interfaces.IHasReference;
import ibex4.interfaces.IWriteableAsPDF;
import ibex4.renderer.RenderingContext;

public abstract class PDFObject implements IWriteableAsPDF, IHasReference {
    private int _number;

    public PDFObject(int number) {
		_number = number;
	}

    public void setNumber(int n) { _number = n; }
    public PDFObject setNumberIfZero(ObjectNumberer on) {
        if (on != null && _number ==0) setNumber(on.getNext());
		return this;
    }
    public PDFObject setNumberIfZero(RenderingContext rc) {
        if (_number ==0) {
            ObjectNumberer on=rc.getObjectNumberer();
            if (on != null) setNumber(on.getNext());
        }
        return this;
    }
    public int getNumber() { return _number; }

    /**
     * Writes a reference with generation 0 and a trailing space, so object 12 gives "12 0 R ".
     */
    public void getReference(RenderingContext rc)
    {
        rc.write(_number); rc.write(" 0 R ");
    }

    void open(ibex4.utils.StringBuilder buff) {
        buff.append(_number).append(" 0 obj\n");
    }
    void close(ibex4.utils.StringBuilder buff) {
        buff.append("endobj\n\n");
    }

    public GenericList getRenderedObjects(RenderingContext rc) {
        GenericList list = new GenericList();
        // Numbering happens first so that the RenderedObject records the final number.
        setNumberIfZero(rc);
        list.push_back(new RenderedObject(rc, this));
        return list;
    }

    public abstract void writeAsPDF(RenderingContext rc);

    public void freeSpace()
    {
        
    }
}
