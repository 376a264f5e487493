/*
 * Stores a length, a percentage or a from- expression on this object, paired with a conditionality
 * child that get exposes by attribute id.
 */
package ibex4.properties.compound;

import ibex4.exceptions.IbexException;
import ibex4.properties.Property;
import ibex4.properties.bases.LengthPercentage;
import ibex4.properties.generated.LengthConditionalConditionalityProperty;
import ibex4.renderer.RenderingContext;

public abstract class LengthPercentageConditionalProperty extends Property {
	private LengthConditionalConditionalityProperty _retain;

	public LengthPercentageConditionalProperty(RenderingContext rc) { super(rc);
		_retain  = new LengthConditionalConditionalityProperty(rc);
		_type = 18;
	}

	public Property get(short id) {
		switch(id) {
		case 288:   return _retain;
		case 289:   return this;
		default:
			throw new IbexException("No attribute is called '" + getName() + "." + id);
		}
	}

	/**
	 * Conditionality is reset to "discard" before parsing, so it is reset even when no branch
	 * takes the value. Length is tried before percentage. A value such as "from-parent()" that
	 * matches neither is stored as given, and _type becomes 5. Null or any other value reaches no
	 * store in this method.
	 */
	public void setSpecified(RenderingContext rc, String value) {
		_retain.setSpecified(rc, "discard");
		if(LengthPercentage.setIfLength(this,value)) return;
		if(LengthPercentage.setIfPercentage(this,value)) return;
		if(value!=null && value.startsWith("from-")) {
			super.setSpecified(rc,value);
			_type = 5;
		}
	}
}
