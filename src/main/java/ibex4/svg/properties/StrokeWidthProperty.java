/*
 * Binds a node's stroke-width as a numeric property with default 1.
 */
package ibex4.svg.properties;

import ibex4.svg.nodes.Node;

public class StrokeWidthProperty extends NumericProperty {

    public StrokeWidthProperty(Node node){
        super("stroke-width",node,1f);
    }
}
