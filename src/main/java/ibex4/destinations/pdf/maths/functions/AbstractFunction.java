package ibex4.destinations.pdf.maths.functions;

import ibex4.collections.GenericList;
import ibex4.destinations.pdf.Names;
import ibex4.destinations.pdf.maths.shading.MathObject;
import ibex4.renderer.RenderingContext;

/**
 * A PDF function dictionary (types 2 and 3 are written here). Domain is required and defaults to
 * [0 1]; Range is written only when given.
 */
public abstract class AbstractFunction extends MathObject {

	// Array of 2 x m numbers, where m is the number of input values.
	protected GenericList _domain;

	// Array of 2 x n numbers, where n is the number of output values.
	protected GenericList _range;

	protected void appendDomain() {
		if (_domain != null) {
			appendArray(Names.DOMAIN, _domain);
		}
		else {
			appendArray(Names.DOMAIN, ZERO_ONE);
		}
	}

	protected void appendRange() {
		if (_range != null) {
			appendArray(Names.RANGE, _range);
		}
	}

	protected abstract void addEntries(RenderingContext rc);

	public void writeAsPDF(RenderingContext rc) {
		addEntries(rc);
		super.writeAsPDF(rc);
	}
}
