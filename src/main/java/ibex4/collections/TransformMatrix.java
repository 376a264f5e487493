package ibex4.collections;

/**
 * Affine transform of six values, changed in place. A point maps to x' = a*x + c*y + e and
 * y' = b*x + d*y + f. A new matrix is the identity.
 */
public class TransformMatrix
{
	public float a;
	public float b;
	public float c;
	public float d;
	public float e;
	public float f;

	public TransformMatrix()
	{
		this(1f, 0f, 0f, 1f, 0f, 0f);
	}

	public TransformMatrix(float a, float b, float c, float d, float e, float f)
	{
		this.a = a;
		this.b = b;
		this.c = c;
		this.d = d;
		this.e = e;
		this.f = f;
	}

	/**
	 * Sets this to this times other, so other applies to a point first and then this one.
	 */
	public void multiplyInPlace(TransformMatrix other)
	{
		float na = a * other.a + c * other.b;
		float nb = b * other.a + d * other.b;
		float nc = a * other.c + c * other.d;
		float nd = b * other.c + d * other.d;
		float ne = a * other.e + c * other.f + e;
		float nf = b * other.e + d * other.f + f;
		a = na;
		b = nb;
		c = nc;
		d = nd;
		e = ne;
		f = nf;
	}
}
