/*
 * Wraps the XMP packet as the catalog's Metadata stream. When compression is allowed, writing goes
 * through the shared stream path. Otherwise the bytes are written unfiltered and the Length entry
 * is set here.
 */
package ibex4.destinations.pdf;

import ibex4.collections.GenericList;
import ibex4.renderer.RenderingContext;

/**
 * The XMP metadata stream of the catalog (Type /Metadata). When uncompressed is set the packet
 * stays plain text, as PDF/A requires.
 */
public class Metadata extends PDFDictionaryWithStream {
    private boolean _uncompressed;

    public Metadata(int number, boolean uncompressed) {
        super(number);
        _uncompressed = uncompressed;
        addEntry(Names.TYPE, Names.METADATA);
    }

    /**
     * The stream refers to no other objects, so it contributes only itself.
     */
    public void makePDFObjects(RenderingContext rc, GenericList objects) {
        objects.push_back(new RenderedObject(rc, this));
    }

    public void writeAsPDF(RenderingContext rc) {
        if (!_uncompressed) {
            super.writeAsPDF(rc);
            return;
        }
        // With no content this still writes an empty stream, where the parent class would write a
        // bare dictionary.
        byte[] bytes = _content == null ? new byte[0] : _content.toByteArray();
        // Length is set before the entries are written so the dictionary carries it.
        addEntry(Names.LENGTH, new ibex4.destinations.pdf.primitives.PrimitiveInteger(bytes.length));
        rc.openObject(getNumber());
        rc.startMap();
        writeOutTheEntriesInTheMap(rc);
        rc.endMap();
        rc.startStream();
        rc.writeStreamPotentiallyEncrypted(this, bytes);
        rc.endStream();
        rc.closeObject();
    }
}
