package ibex4.svg.properties;

import ibex4.svg.nodes.Node;

//	<rect ...height=""
//	<image ..height=""
//  <svg ....height=""
public class HeightProperty extends NumericProperty {  
  /**
   * 0 by default and, unlike OuterHeightProperty, looked up on ancestors.
   */
  public HeightProperty(Node node) {
    super("height",node,0F);
  }
}
