/*
 * Binds a node's z-index as a numeric property with default 0.
 */
package ibex4.svg.properties;

import ibex4.svg.nodes.Node;

public class ZIndexProperty extends NumericProperty{

    public ZIndexProperty(Node node){
        super("z-index",node,0f);
    }
}
