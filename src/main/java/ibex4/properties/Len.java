package ibex4.properties;

/**
 * A length used as the referent of a percentage: a value and the unit code it is in. Units 3 means
 * points and 5 means millipoints, the codes the parser's tokens use.
 */
public class Len
{
	public int units;
	public float value;
}
