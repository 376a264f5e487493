/*
 * Numeric stroke-opacity property of a node, also given the name opacity, with default 1.
 */
package ibex4.svg.properties;

import ibex4.svg.nodes.Node;

public class StrokeOpacityProperty extends NumericProperty{

    public StrokeOpacityProperty(Node node){
        super("stroke-opacity","opacity",node,1f);
    }
}
