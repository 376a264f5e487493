/*
 * Holds name-to-value entries and writes them between the context's map delimiters, one entry per
 * line.
 */
package ibex4.destinations.pdf.primitives;

import ibex4.collections.GenericMap;
import ibex4.interfaces.IWriteableAsPDF;
import ibex4.renderer.RenderingContext;

import java.util.Iterator;

/**
 * A dictionary written directly inside another object. Entries with a null key or value are not
 * stored.
 */
public class PrimitiveDictionary extends Primitive {
    protected GenericMap _map = new GenericMap();

    public PrimitiveDictionary() {
    }

    public PrimitiveDictionary addEntry(Name key, IWriteableAsPDF value) {
	if (key == null || value == null) return this;
	_map.put(key, value);
	return this;
    }

    public boolean contains(Name key) {
	return _map.containsKey(key);
    }

    /**
     * Also true when every addEntry call had a null key or value, since those calls store nothing.
     */
    public boolean getIsEmpty() {
	return _map.isEmpty();
    }

    /**
     * Each entry is written as key, space, value, line break, in the order the map's key set
     * yields.
     */
    public void writeAsPDF(RenderingContext rc) {
	rc.startMap();
	Iterator keyitr = _map.keySet().iterator();
	while (keyitr.hasNext()) {
	    Name key = (Name) keyitr.next();
	    IWriteableAsPDF value = (IWriteableAsPDF) _map.get(key);
	    key.writeAsPDF(rc);
	    rc.space();
	    value.writeAsPDF(rc);
	    rc.cr();
	}
	rc.endMap();
    }
}
