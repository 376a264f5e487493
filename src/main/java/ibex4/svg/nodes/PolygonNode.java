/*
 * Node subclass that only reports the type name "polygon"; everything else is inherited.
 */
package ibex4.svg.nodes;

public class PolygonNode extends Node
{
	public String getTypeName() { return "polygon"; }
}
