package ibex4.interfaces;

/**
 * Marks objects whose character content is not turned into text.
 */
public interface AnObjectWhichShouldBeEmpty
{
}
