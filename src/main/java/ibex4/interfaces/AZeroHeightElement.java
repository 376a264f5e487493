package ibex4.interfaces;

/**
 * Marks inline elements that take no height on a line. A line holding only these gets zero
 * heights.
 */
public interface AZeroHeightElement
{
}
