/*
 * Collects name and value pairs and, when its objects are requested, builds the single Names array
 * from them and queues itself as one rendered object.
 */
package ibex4.destinations.pdf;

import ibex4.collections.GenericList;
import ibex4.collections.IbexSortedList;
import ibex4.destinations.pdf.primitives.PrimitiveArrayExpandable;
import ibex4.destinations.pdf.primitives.PrimitiveFactory;
import ibex4.interfaces.IWriteableAsPDF;
import ibex4.logical.DocumentBase;
import ibex4.renderer.RenderingContext;

import java.util.Iterator;

/**
 * A name tree held in one node: its Names array lists each key and value in key order. A name
 * added again replaces the earlier value.
 */
public class PDFNameTree extends PDFDictionary {
    private DocumentBase _document;
    private IbexSortedList _entries = new IbexSortedList();

    public PDFNameTree(DocumentBase doc) {
        super(0);
        _document = doc;
    }

    public void addEntry(String name, IWriteableAsPDF value) {
        // A null name or value is dropped without error.
        if (name == null || value == null) return;
        // Putting an existing key replaces its value, so each name appears once in the array.
        _entries.put(name, value);
    }

    public void makePDFObjects(RenderingContext rc, GenericList objects) {
        PrimitiveArrayExpandable names = new PrimitiveArrayExpandable();
        // Keys come out sorted, as a name tree requires. Adding "b" then "a" writes [(a) va (b)
        // vb].
        Iterator keyitr = _entries.keySet().iterator();
        while (keyitr.hasNext()) {
            String key = (String) keyitr.next();
            // Keys are written as PDF strings, built with the document and this object.
            names.add(PrimitiveFactory.makeString(key, _document, this));
            names.add((IWriteableAsPDF) _entries.get(key));
        }
        addEntry(Names.NAMES, names);
        objects.push_back(new RenderedObject(rc, this));
    }
}
