/*
 * Models a space value as five children: minimum, maximum and optimum, which share one percent
 * reference, plus conditionality and precedence. Every child is initialised in the constructor.
 * setSpecified writes the value to this object and to the three range children only. After one
 * child has been set, postSetSortingOfMinOptMax lets a negative maximum carry into an optimum that
 * still reads "0".
 */
package ibex4.properties.compound;

import ibex4.exceptions.IbexException;
import ibex4.properties.Property;
import ibex4.properties.generated.SpaceMaximumProperty;
import ibex4.properties.generated.SpaceMinimumProperty;
import ibex4.properties.generated.SpaceOptimumProperty;
import ibex4.properties.generated.SpacePrecedenceProperty;
import ibex4.properties.generated.SpaceRetainProperty;
import ibex4.renderer.RenderingContext;
import ibex4.utils.TypeHelper;

public abstract class Space extends Property {
	private SpaceMinimumProperty     _minimum;
	private SpaceMaximumProperty     _maximum;
	private SpaceOptimumProperty     _optimum;
	private SpaceRetainProperty      _conditionality;
	private SpacePrecedenceProperty  _precedence;

	/**
	 * Each range child gets setRefersTo before initialise. Conditionality and precedence take no
	 * percent reference.
	 */
	public Space(RenderingContext rc,int refers) { super(rc);
		_minimum       = new SpaceMinimumProperty(rc);
		_minimum.setRefersTo(refers);
		_minimum.initialise(rc);
		_maximum       = new SpaceMaximumProperty(rc);
		_maximum.setRefersTo(refers);
		_maximum.initialise(rc);
		_optimum       = new SpaceOptimumProperty(rc);
		_optimum.setRefersTo(refers);
		_optimum.initialise(rc);
		_conditionality = new SpaceRetainProperty(rc);
		_conditionality.initialise(rc);
		_precedence    = new SpacePrecedenceProperty(rc);
		_precedence.initialise(rc);
	}

	public Property getMimimum() { return _minimum; }
	public Property getMaximum() { return _maximum; }
	public Property getOptimum() { return _optimum; }
	/**
	 * Id 189 maps to precedence and 288 to conditionality; 285 to 287 map to the range children.
	 * Any other id throws.
	 */
	public Property get(short id) {
		switch(id) {
		case 189:   return _precedence;
		case 285:   return _minimum;
		case 286:   return _maximum;
		case 287:   return _optimum;
		case 288:   return _conditionality;
		default: throw new IbexException("No such attribute '" + id + "'");
		}
	}

	/**
	 * Conditionality and precedence are not touched. For example, setting "6pt" changes this
	 * object, minimum, maximum and optimum, but precedence keeps the value it was initialised
	 * with.
	 */
	public void setSpecified(RenderingContext rc, String value) {
		super.setSpecified(rc, value);
		_minimum.setSpecified(rc, value);
		_maximum.setSpecified(rc, value);
		_optimum.setSpecified(rc, value);
	}
	// when a negative maximum was just set and the optimum is still "0", the optimum takes the maximum's value
	public void postSetSortingOfMinOptMax(RenderingContext rc,Property wasJustSet) {
		try {
			_minimum.getString(null);
			String opt = _optimum.getString(null);
			String max = _maximum.getString(null);
			if(!TypeHelper.ReferenceEquals(wasJustSet, _optimum)) {
				if(TypeHelper.ReferenceEquals(wasJustSet, _maximum)) {
					if("0".equals(opt) && max!=null && max.startsWith("-")) {
						_optimum.setSpecified(rc,max);
					}
				}
			}
		} catch(Exception e) {
			// failures are ignored
		}
	}
}
