/*
 * Two-dimensional affine transform stored as six doubles. Every operation returns a new matrix and
 * leaves this one untouched. transformPoint maps x' = a·x + c·y + e and y' = b·x + d·y + f.
 * Multiply, translate, rotate, scale and skew all post-multiply, so in a chain the last step added
 * acts on a point first.
 */
package ibex4.svg;

import ibex4.exceptions.IbexSvgException;

public class SvgMatrix
{
	// general coordinate conversions are performed either by adding a translation
	// and then mutplying a 2x2 matrix by a position vector
	// however it is more elegant to use one big 3x3 matrix
	private double m11;
	private double m12;
	private double m21;
	private double m22;
	private double dx;
	private double dy;

	public SvgMatrix()
	{
		m11 = 1;
		m12 = 0;
		m21 = 0;
		m22 = 1;
		dx = 0;
		dy = 0;
	}

	/**
	 * Arguments follow SVG matrix(a,b,c,d,e,f) order: a and b form the first column, c and d the
	 * second, e and f the translation.
	 */
	public SvgMatrix(double a, double b, double c, double d, double e, double f)
	{
		m11 = a;
		m12 = b;
		m21 = c;
		m22 = d;
		dx = e;
		dy = f;
	}

	public float getA()
	{
		return (float)m11;
	}

	public float getB()
	{
		return (float)m12;
	}

	public float getC()
	{
		return (float)m21;
	}

	public float getD()
	{
		return (float)m22;
	}

	public float getE()
	{
		return (float)dx;
	}

	public float getF()
	{
		return (float)dy;
	}

	/**
	 * Returns this × second, so the result applies the second matrix to a point first;
	 * translate(10,0) multiplied by a scale of 2 maps (1,0) to (12,0).
	 */
	public SvgMatrix Multiply(SvgMatrix secondMatrix)
	{
		SvgMatrix matrix=secondMatrix;

		// using computer graphics conventions
		// not SVG ones which are nearly impossible to get to the right order

		return new SvgMatrix(
			               m11 * matrix.m11 + m21 * matrix.m12,
			               m12 * matrix.m11 + m22 * matrix.m12,
			               m11 * matrix.m21 + m21 * matrix.m22,
			               m12 * matrix.m21 + m22 * matrix.m22,
			               m11 * matrix.dx  + m21 * matrix.dy + dx,
			               m12 * matrix.dx  + m22 * matrix.dy + dy);
	}

	public SvgMatrix Inverse()
	{
		// The determinant of the 2×2 part; when it is zero the transform flattens the plane, so no
		// inverse exists.
		double det = m11 * m22 - m12 * m21;

		if (det == 0)
		{
			throw new IbexSvgException("matrix not invertible");
		}

		double idet = 1 / det;

		// These give the inverse translation, the inverted linear part applied to −(dx,dy); an
		// identity-based translate(5,7) inverts to (−5,−7).
		double det_1_0 = dy * m21 - dx * m22;
		double det_2_0 = dx * m12 - dy * m11;

		return new SvgMatrix(
			                 m22  * idet,
			                 -m12 * idet,
			                 -m21 * idet,
			                 m11  * idet,
			                 det_1_0 * idet,
			                 det_2_0 * idet);
	}

	/**
	 * The offset goes through the existing linear part before it is added to dx and dy: with a
	 * scale of 2, translate(3,0) raises e by 6.
	 */
	public SvgMatrix translate(float x, float y)
	{
		return new SvgMatrix(m11, m12, m21, m22, 
			                 m11 *   x + m21 *   y + dx, 
			                 m12 *   x + m22 *   y + dy);
	}

	/**
	 * dx and dy are kept, so the scale acts before the existing translation.
	 */
	public SvgMatrix Scale(float scaleFactor)
	{
		return new SvgMatrix(m11 * scaleFactor, m12 * scaleFactor, m21 * scaleFactor, m22 * scaleFactor, dx, dy);
	}

	/**
	 * The X factor scales the first column and the Y factor the second.
	 */
	public SvgMatrix scaleNonUniform(float scaleFactorX, float scaleFactorY)
	{
		return new SvgMatrix(m11 * scaleFactorX, m12 * scaleFactorX, m21 * scaleFactorY, m22 * scaleFactorY, dx, dy);
	}

	/**
	 * Angle in degrees; on an identity matrix, 90 maps (1,0) to about (0,1).
	 */
	public SvgMatrix rotate(float angle)
	{
		double radians = angle * Math.PI/180.0;
		double cos = Math.cos(radians);
		double sin = Math.sin(radians);

		return new SvgMatrix(m11 * cos + m21 * sin, m12 * cos + m22 * sin, m11 * -sin + m21 * cos, m12 * -sin + m22 * cos, dx, dy);
	}

	/**
	 * Uses the unit vector of (x,y) as cosine and sine, so (3,4) rotates by the angle with cosine
	 * 0.6 and sine 0.8. Both components must be non-zero, or an IbexSvgException is thrown.
	 */
	public SvgMatrix RotateFromVector(float x, float y)
	{
		if ((x != 0) && (y != 0))
		{
			double length = Math.sqrt(x * x + y * y);

			double cos = x / length;
			double sin = y / length;

			return new SvgMatrix(m11 * cos + m21 * sin, m12 * cos + m22 * sin, m11 * -sin + m21 * cos, m12 * -sin + m22 * cos, dx, dy);
		}

		throw new IbexSvgException("rotate from vector x==0 or y==0");
	}

	/**
	 * Negates the first column, mirroring x before the existing transform.
	 */
	public SvgMatrix FlipX()
	{
		return new SvgMatrix(-m11,-m12,m21,m22,dx,dy);
	}

	/**
	 * Negates the second column, mirroring y before the existing transform.
	 */
	public SvgMatrix FlipY()
	{
		return new SvgMatrix(m11,m12,-m21,-m22,dx,dy);
	}

	/**
	 * Angle in degrees; shifts x by tan(angle)·y, so 45 maps (0,1) to about (1,1).
	 */
	public SvgMatrix SkewX(float angle)
	{
		double tan = Math2.Tan(angle * Math.PI / 180.0);
		return new SvgMatrix(m11,m12,m11*tan+m21,m12*tan+m22,dx,dy);
	}

	/**
	 * Angle in degrees; shifts y by tan(angle)·x, so 45 maps (1,0) to about (1,1).
	 */
	public SvgMatrix SkewY(float angle)
	{
		double tan = Math2.Tan(angle * Math.PI / 180.0);
		return new SvgMatrix(m11+m21*tan,m12+m22*tan,m21,m22,dx,dy);
	}

	/**
	 * Changes the point in place; x and y are copied first so the new x does not feed the y
	 * calculation.
	 */
	public void transformPoint(SvgPoint point) 
	{
		float x=point.x;
		float y=point.y;
		point.x = (float)(x * m11 + y * m21 + dx);
		point.y = (float)(x * m12 + y * m22 + dy);
	}
}
