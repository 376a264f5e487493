/*
 * Binds a node's width as a numeric property with default 0.
 */
package ibex4.svg.properties;

import ibex4.svg.nodes.Node;

public class WidthProperty extends NumericProperty{

    public WidthProperty(Node node){
        super("width",node,0f);
    }
}
