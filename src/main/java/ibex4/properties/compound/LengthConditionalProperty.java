/*
 * Keeps a length on this object next to a conditionality child, and get reaches either one by
 * attribute id.
 */
package ibex4.properties.compound;

import ibex4.exceptions.IbexException;
import ibex4.properties.Property;
import ibex4.properties.generated.LengthConditionalConditionalityProperty;
import ibex4.renderer.RenderingContext;

public abstract class LengthConditionalProperty extends Property {
	private LengthConditionalConditionalityProperty _retain;

	public LengthConditionalProperty(RenderingContext rc) { super(rc);
		_retain  = new LengthConditionalConditionalityProperty(rc);
		_type = 17;
	}

	public Property get(short id) {
		switch(id) {
		case 288:  return _retain;
		// Id 289 returns this object itself, so the length component and the compound are one
		// instance.
		case 289:  return this;
		default:
			throw new IbexException("No attribute is called '" + getName() + "." + id);
		}
	}
	
	/**
	 * Each new value is stored on this object first; conditionality is then reset to "discard",
	 * which drops any earlier "retain".
	 */
	public void setSpecified(RenderingContext rc, String value) {
		super.setSpecified(rc,value);
		_retain.setSpecified(rc, "discard");
	}
}
