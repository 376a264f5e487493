/*
 * Base type for properties whose numeric accessors return zero unless a subclass overrides them.
 */
package ibex4.svg.properties;

public abstract class SvgProperty
{
	public float getFloat(){
		return 0f;
	}

	public int getInt(){
		return 0;
	}
}
