/*
 * Binds a node's stroke-linejoin as a string property with default miter.
 */
package ibex4.svg.properties;

import ibex4.svg.nodes.Node;

public class StrokeLineJoinProperty extends StringProperty {
    public StrokeLineJoinProperty(Node node)
    {
        super("stroke-linejoin",node,"miter",true);
    }
}
