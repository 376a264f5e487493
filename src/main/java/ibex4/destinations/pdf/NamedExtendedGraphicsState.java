package ibex4.destinations.pdf;

import ibex4.interfaces.ANamedPDFObject;

/**
 * An extended graphics state dictionary (Type /ExtGState), named "GS" plus a number in the
 * resources of the content that sets it with "/name gs".
 */
public abstract class NamedExtendedGraphicsState extends PDFDictionary implements ANamedPDFObject {
    private String _name;

    public NamedExtendedGraphicsState(int sequenceForName) {
        super(0);
        _name = "GS" + sequenceForName;
        addEntry(Names.TYPE, Names.EXTGSTATE);
    }

    public String getNamedPDFObjectName() {
        return _name;
    }
}
