/*
 * Binds a node's stroke-miterlimit as a numeric property with default 4.
 */
package ibex4.svg.properties;

import ibex4.svg.nodes.Node;

public class StrokeMiterLimitProperty extends NumericProperty{

    public StrokeMiterLimitProperty(Node node){
        super("stroke-miterlimit",node,4f);
    }
}
