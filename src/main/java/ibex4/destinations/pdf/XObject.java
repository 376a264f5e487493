package ibex4.destinations.pdf;

import ibex4.collections.GenericList;
import ibex4.destinations.pdf.primitives.Name;
import ibex4.interfaces.ANamedPDFObject;
import ibex4.renderer.XternalObject;

/**
 * An external object (image or form) drawn from a content stream with "/name Do". Each one gets
 * a resource name "XO" plus a sequence number when it is made.
 */
public abstract class XObject extends XternalObject implements ANamedPDFObject {
    private static int _nameSeed = 0;
    private boolean _writtenToFile;
    protected GenericList _additionalObjects;

    public XObject(int number) {
        super(number);
        setName(new Name(nextName()));
    }

    private static synchronized String nextName() {
        return "XO" + (_nameSeed++);
    }

    public String getNamedPDFObjectName() {
        return getName().getValue();
    }

    public boolean getHasBeenWrittenToFile() {
        return _writtenToFile;
    }

    public void setWrittenToFile(boolean written) {
        _writtenToFile = written;
    }

    /**
     * The object that must be written along with this one, or null.
     */
    public XObject getDependendentObject() {
        return null;
    }

    /**
     * Objects this one refers to (soft masks, palettes), which are written with it.
     */
    public GenericList getAdditionalObjects() {
        return _additionalObjects;
    }

    /**
     * Only forms holding text need fonts in their resources.
     */
    protected boolean getUsesFonts() {
        return false;
    }
}
