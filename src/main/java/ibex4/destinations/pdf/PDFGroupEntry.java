package ibex4.destinations.pdf;

import ibex4.destinations.pdf.primitives.PrimitiveDictionary;

/**
 * The Group dictionary of a transparency group XObject (Type /Group, with S and CS set by the
 * caller).
 */
public class PDFGroupEntry extends PrimitiveDictionary {

    public PDFGroupEntry() {
        addEntry(Names.TYPE, Names.GROUP);
    }
}
