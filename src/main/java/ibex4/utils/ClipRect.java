package ibex4.utils;

/**
 * A clipping rectangle: its top left corner and its width (inline progression dimension) and
 * height (block progression dimension).
 */
public class ClipRect
{
    public int left;
    public int top;
    public int inline_progression_dimension;
    public int block_progression_dimension;
}
