/*
 * Captures one PDF object as its final bytes. The constructor numbers the object if needed, writes
 * it into a pushed in-memory stream and keeps the bytes together with the object number. Stream
 * dictionaries and named extended graphics states are flagged as writable before the end of the
 * job, and the byte offset is stored separately through setOffset.
 */
package ibex4.destinations.pdf;

import ibex4.renderer.RenderingContext;

import java.io.ByteArrayOutputStream;

public class RenderedObject {
    private int _objectNumber;
    private byte[] _content;
    private boolean _canBeWrittenToFileBeforeEndOfJob;
    private long _offset;

    public RenderedObject(RenderingContext mainRC, PDFObject pdfObject) {
        // A null object captures nothing: the number stays 0 and getContentSize returns 0.
        if (pdfObject == null ) return;
        pdfObject.setNumberIfZero(mainRC);
        setObjectNumber(pdfObject.getNumber());

        RenderingContext rcIntermediate = mainRC.pushStream(new ByteArrayOutputStream());
        pdfObject.writeAsPDF(rcIntermediate);
        if (pdfObject instanceof PDFDictionaryWithStream) _canBeWrittenToFileBeforeEndOfJob = true;
        if (pdfObject instanceof NamedExtendedGraphicsState) _canBeWrittenToFileBeforeEndOfJob = true;
        // The bytes are taken before the stream is popped, which restores the main context's
        // output.
        _content = rcIntermediate.toArray();
        mainRC.popStream();
    }

    private void setObjectNumber(int n) {
        _objectNumber = n;
    }

    public void setOffset(long n) {
        _offset = n;
    }

    public byte[] getContent() {
        return _content;
    }

    public int getContentSize() {
        if (_content == null) return 0;
        return _content.length;
    }

    public int getObjectNumber() {
        return _objectNumber;
    }

    public long getOffset() {
        return _offset;
    }

    public void free()
    {
        // Once content is freed, getContentSize returns 0.
        _content = null;
    }

    public boolean getCanBeWrittenToFileBeforeEndOfJob()
    {
        return _canBeWrittenToFileBeforeEndOfJob;
    }
}
