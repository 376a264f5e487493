/*
 * Adds minimum, maximum and optimum children to a length-percentage-auto-inherit property, and
 * each child gets the same percent reference as the parent. Both constructors build and initialise
 * the three children in the same order; the second one also sets subcomponent_of_bpd on each
 * child. A specified value is copied to all three children, and get exposes each child by
 * attribute id so that one bound can be set afterwards.
 */
package ibex4.properties.compound;

import ibex4.exceptions.IbexException;
import ibex4.properties.Property;
import ibex4.properties.bases.LengthPercentageAutoInherit;
import ibex4.properties.generated.RangeMaximumProperty;
import ibex4.properties.generated.RangeMinimumProperty;
import ibex4.properties.generated.RangeOptimumProperty;
import ibex4.renderer.RenderingContext;

public abstract class LengthPercentageRangeAutoInherit extends LengthPercentageAutoInherit {
	private RangeMaximumProperty _maximum;
	private RangeOptimumProperty _optimum;
	private RangeMinimumProperty _minimum;

	/**
	 * Each child gets its percent reference through setRefersTo before initialise runs, and the
	 * second constructor keeps the same order.
	 */
	public LengthPercentageRangeAutoInherit(RenderingContext rc,int percent_refers_to) { 
		super(rc,percent_refers_to);
		_maximum      = new RangeMaximumProperty(rc);
		_maximum.setRefersTo(percent_refers_to);
		_optimum      = new RangeOptimumProperty(rc);
		_optimum.setRefersTo(percent_refers_to);
		_minimum      = new RangeMinimumProperty(rc);
		_minimum.setRefersTo(percent_refers_to);
		_maximum.initialise(rc);
		_minimum.initialise(rc);
		_optimum.initialise(rc);
	}
	// marks the range parts as subcomponents of block-progression-dimension
	public LengthPercentageRangeAutoInherit(RenderingContext rc,int percent_refers_to, boolean base_class_is_bpd) { 
		super(rc,percent_refers_to);
		_maximum      = new RangeMaximumProperty(rc);
		_maximum.setRefersTo(percent_refers_to);
		// The flag is set before initialise, so it is already set on each child when its default
		// is applied.
		_maximum.subcomponent_of_bpd = true;
		_optimum      = new RangeOptimumProperty(rc);
		_optimum.setRefersTo(percent_refers_to);
		_optimum.subcomponent_of_bpd = true;
		_minimum      = new RangeMinimumProperty(rc);
		_minimum.setRefersTo(percent_refers_to);
		_minimum.subcomponent_of_bpd = true;
		_maximum.initialise(rc);
		_minimum.initialise(rc);
		_optimum.initialise(rc);
	}

	/**
	 * Ids 285, 286 and 287 map to minimum, maximum and optimum; any other id throws.
	 */
	public Property get(short id) {
		switch(id) {
		case 285:         return _minimum;
		case 286:         return _maximum;
		case 287:         return _optimum;
		default:
			throw new IbexException("No attribute is called '" + getName() + "." + id);
		}
	}

	/**
	 * Only the children receive the value. super.setSpecified is not called, so this object's own
	 * value is left as it was.
	 */
	public void setSpecified(RenderingContext rc, String value) {
		_maximum.setSpecified(rc,value);
		_minimum.setSpecified(rc,value);
		_optimum.setSpecified(rc,value);
	}
}
