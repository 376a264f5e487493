package ibex4.destinations.pdf;

/**
 * A transparency group form XObject which draws one image XObject. The image is the dependent
 * object written along with the group.
 */
public class PDFTransparencyGroupXObject extends XObject {
    private XObject _imageXObject;

    public PDFTransparencyGroupXObject(int number) {
        super(number);
    }

    public void setImageXObject(XObject image) {
        _imageXObject = image;
    }

    public XObject getDependendentObject() {
        return _imageXObject;
    }
}
