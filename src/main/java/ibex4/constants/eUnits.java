/*
 * Integer codes 0 to 11 for the unit or kind of a value.
 */
package ibex4.constants;

@SuppressWarnings({"WeakerAccess", "unused"})
public class eUnits {
	public static final int NONE 	= 0;
	public static final int MM 		= 1;
	public static final int CM 		= 2;
	// 1in equals 72pt, 6pc and 25.4mm.
	public static final int PT 		= 3;
	public static final int IN 		= 4;
	public static final int MPS 	= 5;
	public static final int PC 		= 6;
	public static final int SCALAR	= 7;
	public static final int PX 		= 8;
	public static final int EM 		= 9;
	public static final int STRING 	= 10;
	public static final int COLOR   = 11;
}
