package ibex4.interfaces;

/**
 * Marks the areas that establish a reference area: offsets of the areas inside are measured
 * from it, and lookups up the area stack stop at the nearest one.
 */
public interface AReferenceArea
{
}
