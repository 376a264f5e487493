/*
 * OuterProperty on the node's own height attribute, not inherited.
 */
package ibex4.svg.properties;

import ibex4.svg.nodes.SvgNode;

public class OuterHeightProperty extends OuterProperty {
  public OuterHeightProperty(SvgNode node) {
    super(node,"height");
  }
}
