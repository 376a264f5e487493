package ibex4.destinations.pdf;

import ibex4.destinations.pdf.primitives.PrimitiveInteger;
import ibex4.logical.LogicalPage;
import ibex4.renderer.RenderingContext;
import ibex4.utils.helpers.ByteHelper;

import java.io.ByteArrayOutputStream;

/**
 * A dictionary followed by a stream. The Length entry is set when the object is written.
 */
public class PDFDictionaryWithStream extends PDFDictionary {
    protected ByteArrayOutputStream _content;

    public PDFDictionaryWithStream(int number) {
        super(number);
    }

    public PDFDictionaryWithStream append(byte[] bytes) {
        if (bytes == null) return this;
        if (_content == null) _content = new ByteArrayOutputStream();
        _content.write(bytes, 0, bytes.length);
        return this;
    }

    public PDFDictionaryWithStream append(String s) {
        if (s == null) return this;
        if (_content == null) _content = new ByteArrayOutputStream();
        ByteHelper.write(_content, s);
        return this;
    }

    /**
     * Starts the stream again, empty.
     */
    public void initContent() {
        _content = new ByteArrayOutputStream();
    }

    /**
     * Content without a filter of its own is Flate-compressed when pages are compressed, and the
     * Filter and Length entries of dict are set to match the bytes returned.
     */
    public static byte[] compressIfNeeded(RenderingContext rc, PDFDictionary dict, ByteArrayOutputStream content) {
        byte[] bytes = content == null ? new byte[0] : content.toByteArray();
        if (LogicalPage.getCompressed() && !dict.contains(Names.FILTER) && bytes.length > 0) {
            bytes = Flate.compress(bytes);
            dict.addEntry(Names.FILTER, Names.FLATEDECODE);
        }
        dict.addEntry(Names.LENGTH, new PrimitiveInteger(bytes.length));
        return bytes;
    }

    /**
     * An object that was never given any content (a shading or function dictionary) is written
     * as a plain dictionary.
     */
    public void writeAsPDF(RenderingContext rc) {
        if (_content == null) {
            super.writeAsPDF(rc);
            return;
        }
        byte[] bytes = compressIfNeeded(rc, this, _content);
        rc.openObject(getNumber());
        rc.startMap();
        writeOutTheEntriesInTheMap(rc);
        rc.endMap();
        rc.startStream();
        rc.writeStreamPotentiallyEncrypted(this, bytes);
        rc.endStream();
        rc.closeObject();
    }

    public void freeSpace() {
        _content = null;
        super.freeSpace();
    }
}
