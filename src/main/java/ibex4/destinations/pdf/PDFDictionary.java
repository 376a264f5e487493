/*
 * Holds the key/value pairs of a PDF dictionary object and writes them between the rendering
 * context's map delimiters, inside the numbered object that openObject starts. Entries come in
 * through the overloaded addEntry methods or are merged from another dictionary with addAll.
 * writeAsPDF calls writeOutTheEntriesInTheMap between startMap and endMap, so pairs are written in
 * the key-set order of the GenericMap. freeSpace empties the map before calling the base class.
 */
package ibex4.destinations.pdf;

import ibex4.collections.GenericMap;
import ibex4.destinations.pdf.primitives.IndirectReference;
import ibex4.destinations.pdf.primitives.Name;
import ibex4.destinations.pdf.primitives.Primitive;
import ibex4.interfaces.IWriteableAsPDF;
import ibex4.renderer.RenderingContext;
import ibex4.utils.DictionaryEntry;

import java.util.Iterator;

public class PDFDictionary extends PDFObject {
    /**
     * Keys are Name instances, and every stored key and value must implement IWriteableAsPDF,
     * because both are cast to it when written.
     */
    protected GenericMap _map = new GenericMap();

    /**
     * Number 0 marks the object as unnumbered, and setNumberIfZero assigns a real number later.
     */
    public PDFDictionary() {
        super(0);
    }
    public PDFDictionary(int number) {
        super(number);
    }

    /**
     * Unlike the Primitive and IndirectReference overloads, this one stores the pair without null
     * checks, and it returns the dictionary so calls can be chained.
     */
    public PDFDictionary addEntry(Name key, PDFObject obj) {
        _map.put(key, obj);
        return this;
    }

    public boolean contains(Name key)
    {
        return _map.containsKey(key);
    }

    public PDFDictionary addEntry(Name key, Primitive obj) {
        // A null key or value is dropped instead of being stored.
        if (key == null || obj == null) return this;
        _map.put(key, obj);
        return this;
    }

    public void addEntry(Name key, IndirectReference obj) {
        if (key == null || obj == null) return;
        _map.put(key, obj);
    }

    protected void writeOutTheEntriesInTheMap(RenderingContext rc) {
        Iterator entryitr = _map.keySet().iterator();
        while (entryitr.hasNext()) {
            DictionaryEntry entry = new DictionaryEntry();
            entry.Key = entryitr.next();
            entry.Value = _map.get(entry.Key);
            IWriteableAsPDF key = ((IWriteableAsPDF) entry.Key);
            IWriteableAsPDF value = ((IWriteableAsPDF) entry.Value);
	        // A pair with a null key or value produces no output line.
	        if (key != null && value != null) {
	            key.writeAsPDF(rc);
	            rc.space();
	            value.writeAsPDF(rc);
	            // Each pair is written as key, space, value, then a line break.
	            rc.cr();
	        }
        }
    }

    public void writeAsPDF(RenderingContext rc) {
        rc.openObject(getNumber());
        rc.startMap();
        writeOutTheEntriesInTheMap(rc);
        rc.endMap();
	    rc.closeObject();
    }
    
    public void addAll(PDFDictionary other) {
        GenericMap otherHashtable = other._map;
        Iterator entryitr = otherHashtable.keySet().iterator();
        while (entryitr.hasNext()) {
            DictionaryEntry entry = new DictionaryEntry();
            entry.Key = entryitr.next();
            entry.Value = otherHashtable.get(entry.Key);
            // A key already present here takes the other dictionary's value.
            _map.put(entry.Key, entry.Value);
        }
    }

	public void freeSpace() {
		_map.clear();
		super.freeSpace();
	}
}
