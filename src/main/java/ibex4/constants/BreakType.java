package ibex4.constants;

/**
 * Constants representing the different forms of page break.
 */
public class BreakType {
	/**
	 * Zero means no break, so an int field left at its default reads as None.
	 */
	public final static int None = 0;
	public final static int column = 1;
	public final static int page_before = 2;
	public final static int page_after = 3;
	public final static int even_page = 4;
	public final static int odd_page = 5;

}
