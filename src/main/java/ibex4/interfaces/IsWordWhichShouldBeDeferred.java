package ibex4.interfaces;

/**
 * Marks words whose text is only known later, so the line that holds them is written deferred.
 */
public interface IsWordWhichShouldBeDeferred
{
}
