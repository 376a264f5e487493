/*
 * Binds a node's y coordinate as a numeric property with default 0.
 */
package ibex4.svg.properties;

import ibex4.svg.nodes.Node;

public class YProperty extends NumericProperty{
        public YProperty(Node node){
        super("y",node,0f);
    }
}
