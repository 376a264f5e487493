/*
 * Binds a node's stroke-linecap as a string property with default butt.
 */
package ibex4.svg.properties;

import ibex4.svg.nodes.Node;

public class StrokeLineCapProperty extends StringProperty {

    public StrokeLineCapProperty(Node node){
        super("stroke-linecap",node,"butt",true);
    }

}
