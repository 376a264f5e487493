package ibex4.interfaces;

/**
 * Marks elements taken out of the normal flow, such as floats.
 */
public interface IOutOfLineElement
{
}
