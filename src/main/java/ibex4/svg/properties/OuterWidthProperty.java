/*
 * OuterProperty on the node's own width attribute, not inherited.
 */
package ibex4.svg.properties;

import ibex4.svg.nodes.SvgNode;

public class OuterWidthProperty extends OuterProperty {
  public OuterWidthProperty(SvgNode node) {
    super(node,"width");
  }
}
