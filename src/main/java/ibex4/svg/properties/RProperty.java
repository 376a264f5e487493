/*
 * Reads the circle radius r as a NumericProperty, defaulting to 0.
 */
package ibex4.svg.properties;

import ibex4.svg.nodes.Node;

//<circle ...r=""
public class RProperty extends NumericProperty {  
  public RProperty(Node node) {
    super("r",node,0F);
  }
}
