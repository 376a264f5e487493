/*
 * Reads cy as a NumericProperty, inherited from ancestors, defaulting to 0.
 */
package ibex4.svg.properties;

import ibex4.svg.nodes.Node;

// <circle ...cy="" 
public class CYProperty extends NumericProperty {  
  public CYProperty(Node node) {
    super("cy",node,0F);
  }
}
