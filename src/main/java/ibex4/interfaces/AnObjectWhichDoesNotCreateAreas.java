package ibex4.interfaces;

/**
 * Marks objects that create no areas of their own, so inherited values are looked up past them.
 */
public interface AnObjectWhichDoesNotCreateAreas
{
}
