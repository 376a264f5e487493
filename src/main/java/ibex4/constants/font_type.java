package ibex4.constants;

//font type 
public class font_type {
	
	/**
	 * Zero is undefined, so an unset int field reads as no font type.
	 */
	public static final int undefined = 0;
	public static final int builtin = 1;
	public static final int truetype = 2; //TrueType or OpenType
	public static final int type1 = 3;

	public static final int truetype_from_memory = 4; //TrueType or OpenType
}
