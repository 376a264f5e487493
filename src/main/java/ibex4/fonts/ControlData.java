package ibex4.fonts;

/**
 * The lowest and highest character codes that a font's cmap maps. firstChar is -1 until a code
 * has been read.
 */
public class ControlData
{
	public int firstChar = -1;
	public int lastChar = 0;
}
