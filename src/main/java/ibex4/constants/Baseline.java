/*
 * Integer codes 0 to 5 for baseline choices: dominant, before and after edges, text edges, middle.
 */
package ibex4.constants;

public class Baseline {
	public static final int Dominant = 0;
	public static final int BeforeEdge = 1;
	public static final int AfterEdge = 2;
    public static final int TextBeforeEdge = 3;
    public static final int TextAfterEdge = 4;
    public static final int Middle = 5;

}
