package ibex4.destinations.pdf.maths.patterns;

import ibex4.destinations.pdf.maths.shading.MathObject;

/**
 * A pattern named in the Pattern resources of a content stream and selected with "/name scn".
 */
public abstract class ComplexPattern extends MathObject {
}
