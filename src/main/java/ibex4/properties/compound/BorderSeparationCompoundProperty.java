/*
 * Holds a border-separation value as two child properties, one for the block direction and one for
 * the inline direction, both built from the same RenderingContext. setSpecified copies one value
 * string into both children, so a single value such as "0pt" sets both directions alike. get hands
 * out one child by attribute id, so each direction can then be read or overridden on its own.
 */
package ibex4.properties.compound;

import ibex4.constants.Ids;
import ibex4.exceptions.IbexException;
import ibex4.properties.Property;
import ibex4.properties.generated.BsepBlockProgressionDirectionProperty;
import ibex4.properties.generated.BsepInlineProgressionDirectionProperty;
import ibex4.renderer.RenderingContext;

public abstract class BorderSeparationCompoundProperty extends Property {
	private Property _blockDirection;
	private Property _inlineDirection;

	public BorderSeparationCompoundProperty(RenderingContext rc) { super(rc);
		_blockDirection    = new BsepBlockProgressionDirectionProperty(rc);
		_inlineDirection   = new BsepInlineProgressionDirectionProperty(rc);
		_type = 20;
	}

	/**
	 * Id 261 is the same id that BlockProgressionDirectionProperty reports. Any id other than 260
	 * or 261 throws, and the message includes that id's entry in Ids.names.
	 */
	public Property get(short id) {
		switch(id) {
		case 260: return _inlineDirection;
		case 261: return _blockDirection;
		default: throw new IbexException("No attribute is called '" + getName() + "." + Ids.names[id]);
		}
	}

	public void setSpecified(RenderingContext rc, String value) {
		_blockDirection.setSpecified(rc,value);
		_inlineDirection.setSpecified(rc,value);
	}
}
