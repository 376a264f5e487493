package ibex4.destinations.pdf;

import ibex4.collections.GenericList;
import ibex4.destinations.pdf.primitives.IndirectReference;
import ibex4.renderer.RenderingContext;

import java.util.Iterator;

/**
 * An image XObject holding bitmap data, with the objects it refers to (soft mask, palette).
 * Numbering the image numbers those objects too, so its references to them are valid however it
 * is written.
 */
public class BitmapImageXObject extends XObject {
    private boolean _isColor;
    private boolean _isGrayScale;
    private boolean _isIndexed;

    public BitmapImageXObject(int number) {
        super(number);
    }

    public void setData(byte[] data) {
        _content = null;
        append(data);
    }

    public void setIsColor(boolean value) {
        _isColor = value;
    }

    public void setIsGrayScale(boolean value) {
        _isGrayScale = value;
    }

    public void setIsIndexed(boolean value) {
        _isIndexed = value;
    }

    public void addAdditionalObject(PDFObject obj) {
        if (obj == null) return;
        if (_additionalObjects == null) _additionalObjects = new GenericList();
        _additionalObjects.push_back(obj);
    }

    /**
     * The image uses the document's default ICC based colour space.
     */
    public void setColorSpaceToICCDefaultColorSpace(RenderingContext rc) {
        addEntry(Names.COLORSPACE, new IndirectReference(rc.getDefaultColorSpace()));
    }

    public PDFObject setNumberIfZero(ObjectNumberer on) {
        super.setNumberIfZero(on);
        if (_additionalObjects != null) {
            Iterator objitr = _additionalObjects.iterator();
            while (objitr.hasNext()) {
                ((PDFObject) objitr.next()).setNumberIfZero(on);
            }
        }
        return this;
    }

    public PDFObject setNumberIfZero(RenderingContext rc) {
        return setNumberIfZero(rc.getObjectNumberer());
    }

    /**
     * The image is followed by the objects it refers to.
     */
    public GenericList getRenderedObjects(RenderingContext rc) {
        setNumberIfZero(rc);
        GenericList list = new GenericList();
        list.push_back(new RenderedObject(rc, this));
        if (_additionalObjects != null) {
            Iterator objitr = _additionalObjects.iterator();
            while (objitr.hasNext()) {
                list.add_range(((PDFObject) objitr.next()).getRenderedObjects(rc));
            }
        }
        return list;
    }
}
