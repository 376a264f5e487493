/*
 * Binds a node's x coordinate as a numeric property with default 0.
 */
package ibex4.svg.properties;

import ibex4.svg.nodes.Node;

public class XProperty extends NumericProperty{

    public XProperty(Node node){
        super("x",node,0f);
    }

}
