/*
 * Marker type letting BrushFactory return solid and gradient brushes alike.
 */
package ibex4.svg.brushes;

public interface IIbexBrush
{
}
