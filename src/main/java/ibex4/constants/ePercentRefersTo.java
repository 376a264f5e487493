/*
 * Integer codes 0 to 8 for what a percentage is measured against; a 50% length against font_size
 * of 12pt gives 6pt.
 */
package ibex4.constants;

@SuppressWarnings({"WeakerAccess", "unused"})
public class ePercentRefersTo {
    public static final int width = 0;
    public static final int height = 1;
    public static final int font_size = 2;
    public static final int inline_progression_dimension = 3;
    public static final int block_progression_dimension = 4;
    public static final int content = 5;
    public static final int nonrotatable_width = 6;
    public static final int nonrotatable_height = 7;
    public static final int line_height = 8;
}
