/*
 * Stores a border width as a length on this object, next to a conditionality child whose specified
 * value decides what getRetain returns.
 */
package ibex4.properties.compound;

import ibex4.exceptions.IbexException;
import ibex4.properties.Property;
import ibex4.properties.bases.LengthPercentage;
import ibex4.properties.generated.LengthConditionalConditionalityProperty;
import ibex4.renderer.RenderingContext;

public abstract class BorderWidthLengthConditionalProperty extends Property {
	private LengthConditionalConditionalityProperty _retain;

	public BorderWidthLengthConditionalProperty(RenderingContext rc) { super(rc);
		_retain  = new LengthConditionalConditionalityProperty(rc);
		_type = 19;
	}

	/**
	 * True only when the conditionality child's specified value equals "retain"; setSpecified in
	 * this class only ever sets it to "discard".
	 */
	public boolean getRetain() {
		return _retain.getSpecifiedEquals("retain");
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
	 * Keywords become lengths only when rc is non-null, e.g. "medium" becomes "2pt". With a null
	 * rc the keyword reaches setIfLength unchanged. When setIfLength returns true the method
	 * returns early and conditionality keeps its earlier value; otherwise conditionality is reset
	 * to "discard".
	 */
	public void setSpecified(RenderingContext rc, String value) {
		if("thin".equals(value)) {
			if(rc!=null) value = "1pt";
		} else 
		if("medium".equals(value)) {
			if(rc!=null) value = "2pt";
		} else 
		if("thick".equals(value)) {
			if(rc!=null) value = "3pt";
		}
		if(LengthPercentage.setIfLength(this,value)) return;
		_retain.setSpecified(rc, "discard");
	}
}
