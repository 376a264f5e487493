/*
 * Node subclass that only reports the type name "polyline"; everything else is inherited.
 */
package ibex4.svg.nodes;

public class PolylineNode extends Node
{
	public String getTypeName() { return "polyline"; }
}
