package ibex4.destinations.pdf;

/**
 * The stream holding the colour table (palette) of an indexed image.
 */
public class ImageColorSpace extends PDFDictionaryWithStream {

    public ImageColorSpace() {
        super(0);
    }
}
