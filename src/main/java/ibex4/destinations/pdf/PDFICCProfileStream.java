package ibex4.destinations.pdf;

/**
 * The stream holding an ICC colour profile; its N entry gives the number of components.
 */
public class PDFICCProfileStream extends PDFDictionaryWithStream {

    public PDFICCProfileStream() {
        super(0);
    }
}
