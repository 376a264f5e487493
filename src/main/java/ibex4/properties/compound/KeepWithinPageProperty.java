/*
 * The within-page part of a keep, id 283, which starts as 'auto'.
 */
package ibex4.properties.compound;

import ibex4.properties.bases.IntegerInherit;
import ibex4.renderer.RenderingContext;

/**
 * The within-page part of a keep: 'auto', 'always' or an integer strength.
 */
public class KeepWithinPageProperty extends IntegerInherit {

	public KeepWithinPageProperty(RenderingContext rc) {
		super(rc);
	}

	public static String getPropertyName() {
		return "within-page";
	}

	public short getId() {
		return 283;
	}

	/**
	 * The default goes through IntegerInherit.setSpecified; 'auto' fails the integer test there,
	 * so it is stored as text.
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
