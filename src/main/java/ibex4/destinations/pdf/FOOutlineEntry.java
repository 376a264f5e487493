/*
 * An outline (bookmark) entry whose target is a named destination string rather than a page and
 * position, with optional bold and italic styling written as flags.
 */
package ibex4.destinations.pdf;

import ibex4.destinations.pdf.primitives.PrimitiveInteger;
import ibex4.destinations.pdf.primitives.PrimitiveString;

public class FOOutlineEntry extends OutlineEntry  {
	private String m_destinationId;
	private String _color;
	private boolean _bold;
	private boolean _italic;
    
	public FOOutlineEntry(final String destinationId, final String title, final boolean open,final String color,final boolean bold,final boolean italic) {
		super(0, title, null, 0, 0, open);
		m_destinationId=destinationId;
		_color=color;
		_bold=bold;
		_italic=italic;
	}//end constructor
	
    protected void appendDetailsOfDestination() {
    	final PrimitiveString str=new PrimitiveString(this,m_destinationId);
		// The id goes in as a string, so a viewer resolves it by name.
		this.addEntry(Names.DEST, str);
    }

    protected void appendOtherFields() {
    	int flags=0;
    	// Bold sets bit 1 (value 2) and italic sets bit 0 (value 1); both give 3. With neither set
    	// no F entry is written at all.
    	if (_bold)	  flags |= 1 << 1;
    	if (_italic)  flags |= 1 << 0;
    	if (flags!=0) {
    		this.addEntry(Names.F, new PrimitiveInteger(flags));
    	}
    }
    
} //end class
