/*
 * The within-column part of a keep, id 282, which starts as 'auto'.
 */
package ibex4.properties.compound;

import ibex4.properties.bases.IntegerInherit;
import ibex4.renderer.RenderingContext;

/**
 * The within-column part of a keep: 'auto', 'always' or an integer strength.
 */
public class KeepWithinColumnProperty extends IntegerInherit {

	public KeepWithinColumnProperty(RenderingContext rc) {
		super(rc);
	}

	public static String getPropertyName() {
		return "within-column";
	}

	public short getId() {
		return 282;
	}

	/**
	 * Routes the default through IntegerInherit.setSpecified, which keeps 'auto' as text because
	 * it is not a whole number.
	 */
	public void initialise(RenderingContext rc) {
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "auto";
	}

	public String getName() {
		return getPropertyName();
	}
}
