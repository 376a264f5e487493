package ibex4.destinations.pdf;

import ibex4.logical.ObjectWithAttributes;
import ibex4.logical.XY;

/**
 * A PDF transformation matrix [m11 m12 m21 m22 dx dy] (the a b c d e f of the "cm" operator),
 * with the translation in millipoints. Points are row vectors, so p' = p x M, and multiply puts
 * the given matrix in front: the new matrix applies it first, in this matrix's local space.
 */
public class Transform {
	public float m11;
	public float m12;
	public float m21;
	public float m22;
	public float dx;
	public float dy;

	/**
	 * The area this transform places.
	 */
	public ObjectWithAttributes transformed_object;

	public Transform(float m11, float m12, float m21, float m22, float dx, float dy) {
		this.m11 = m11;
		this.m12 = m12;
		this.m21 = m21;
		this.m22 = m22;
		this.dx = dx;
		this.dy = dy;
	}

	public Transform(float m11, float m12, float m21, float m22, float dx, float dy,
			ObjectWithAttributes transformee) {
		this(m11, m12, m21, m22, dx, dy);
		transformed_object = transformee;
	}

	/**
	 * A copy of other, including the object it places.
	 */
	public Transform(Transform other) {
		this(other.m11, other.m12, other.m21, other.m22, other.dx, other.dy);
		transformed_object = other.transformed_object;
	}

	/**
	 * A rotation by degrees counter-clockwise followed by a move to (x, y).
	 */
	public Transform(float x, float y, float degrees) {
		this(1, 0, 0, 1, 0, 0);
		multiply(x, y, degrees);
	}

	public static double degreeToRadian(float degrees) {
		return degrees * Math.PI / 180.0;
	}

	/**
	 * this = [a b c d e f] x this
	 */
	public Transform multiply(float a, float b, float c, float d, float e, float f) {
		float n11 = a * m11 + b * m21;
		float n12 = a * m12 + b * m22;
		float n21 = c * m11 + d * m21;
		float n22 = c * m12 + d * m22;
		float ndx = e * m11 + f * m21 + dx;
		float ndy = e * m12 + f * m22 + dy;
		m11 = n11;
		m12 = n12;
		m21 = n21;
		m22 = n22;
		dx = ndx;
		dy = ndy;
		return this;
	}

	public Transform multiply(Transform other) {
		return multiply(other.m11, other.m12, other.m21, other.m22, other.dx, other.dy);
	}

	/**
	 * Rotates by degrees counter-clockwise about the local origin, then moves the origin to
	 * (x, y) in this matrix's space.
	 */
	public Transform multiply(float x, float y, float degrees) {
		if (degrees == 0) {
			return multiply(1, 0, 0, 1, x, y);
		}
		double radians = degreeToRadian(degrees);
		float cos = (float) Math.cos(radians);
		float sin = (float) Math.sin(radians);
		Transform rotate = new Transform(cos, sin, -sin, cos, x, y);
		rotate.fixupExponents();
		return multiply(rotate);
	}

	/**
	 * Moves p (in millipoints) through this matrix, in place.
	 */
	public void transformPoint(XY p) {
		float x = p.ax;
		float y = p.ay;
		p.ax = Math.round(x * m11 + y * m21 + dx);
		p.ay = Math.round(x * m12 + y * m22 + dy);
	}

	/**
	 * Values too small to matter (such as the cosine of 90 degrees) become 0, so that they are not
	 * written in exponent form, which PDF does not allow.
	 */
	public void fixupExponents() {
		m11 = fix(m11);
		m12 = fix(m12);
		m21 = fix(m21);
		m22 = fix(m22);
		dx = fix(dx);
		dy = fix(dy);
	}

	private static float fix(float v) {
		if (Math.abs(v) < PDFReal.SMALLEST_SIGNIFICANT_VALUE) return 0;
		return v;
	}
}
