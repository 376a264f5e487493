/*
 * The within-line part of a keep, id 284, which starts as 'auto'.
 */
package ibex4.properties.compound;

import ibex4.properties.bases.IntegerInherit;
import ibex4.renderer.RenderingContext;

/**
 * The within-line part of a keep: 'auto', 'always' or an integer strength.
 */
public class KeepWithinLineProperty extends IntegerInherit {

	public KeepWithinLineProperty(RenderingContext rc) {
		super(rc);
	}

	public static String getPropertyName() {
		return "within-line";
	}

	public short getId() {
		return 284;
	}

	/**
	 * Parses the default like a given value; 'auto' is not a whole number, so IntegerInherit keeps
	 * it as text.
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
