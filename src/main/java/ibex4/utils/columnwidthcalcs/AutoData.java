package ibex4.utils.columnwidthcalcs;

/**
 * Width measurements of an element's content, used to size auto-width table columns and
 * inline containers. All values are in millipoints.
 */
public class AutoData
{
    /** width of all the content laid out on a single line */
    public int all_words_mps = 0;

    /** width of the widest word, below which the content cannot be narrowed */
    public int longest_word_mps = 0;

    /** smallest width the user specified */
    public int minimum_width_specified = 0;

    /** largest width the user specified */
    public int maximum_width_specified = 0;

    /** largest width available */
    public int maximum_width = 0;

    /** whether a column may expand beyond its minimum */
    public boolean expand = false;
}
