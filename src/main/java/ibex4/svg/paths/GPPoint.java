/*
 * Abstract level adding nothing to GPPart; point-based parts extend it.
 */
package ibex4.svg.paths;

public abstract class GPPoint extends GPPart
{
}
