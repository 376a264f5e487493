/*
 * Reads cx as a NumericProperty, inherited from ancestors, defaulting to 0.
 */
package ibex4.svg.properties;

import ibex4.svg.nodes.Node;

// <circle ...cx=""
public class CXProperty extends NumericProperty {  
  public CXProperty(Node node) {
    super("cx",node,0F);
  }
}
