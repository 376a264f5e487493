/*
 * Treats a keep value as three child properties, within-line, within-column and within-page, and
 * each is initialised to its own default in the constructor. setSpecified forwards one value to
 * all three. get and the three getters each hand out a single child, so one context can be read or
 * overridden on its own.
 */
package ibex4.properties.compound;

import ibex4.exceptions.IbexException;
import ibex4.properties.Property;
import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public abstract class KeepInherit extends StringProperty {
	private KeepWithinLineProperty   _withinLine;
	private KeepWithinColumnProperty _withinColumn;
	private KeepWithinPageProperty   _withinPage;
	
	public KeepInherit(RenderingContext rc) { super(rc);
		_withinLine      = new KeepWithinLineProperty(rc);
		_withinColumn    = new KeepWithinColumnProperty(rc);
		_withinPage      = new KeepWithinPageProperty(rc);
		_type = 1;
		_withinLine.initialise(rc);
		_withinColumn.initialise(rc);
		_withinPage.initialise(rc);
	}

	/**
	 * Ids 282, 283 and 284 map to column, page and line; any other id throws.
	 */
	public Property get(short id) {
		switch(id) {
		case 282: return _withinColumn;
		case 283: return _withinPage;
		case 284: return _withinLine;
		default: throw new IbexException("No such attribute '" + id + "'");
		}
	}
	
	/**
	 * The value goes to line, then page, then column; super.setSpecified is not called, so this
	 * object does not store the value itself.
	 */
	public void setSpecified(RenderingContext rc, String value) {
		_withinLine.setSpecified(rc, value);
		_withinPage.setSpecified(rc, value);
		_withinColumn.setSpecified(rc, value);
	}

	public KeepWithinLineProperty getWithinLine() {
		return _withinLine;
	}

	public KeepWithinColumnProperty getWithinColumn() {
		return _withinColumn;
	}

	public KeepWithinPageProperty getWithinPage() {
		return _withinPage;
	}
}
