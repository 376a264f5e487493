package ibex4.color;

/**
 * A named colour worked out once: its 0..255 components and the operand string written for it.
 */
public class PreCalculatedColor {
	public float red;
	public float green;
	public float blue;
	public String value;
}
