/*
 * MarkerProperty on marker-start; url parsing happens in MarkerProperty.getUrl.
 */
package ibex4.svg.properties;

import ibex4.svg.nodes.Node;

public class MarkerStartProperty extends MarkerProperty {
  public MarkerStartProperty(Node node) {
    super("marker-start",node);
  }
}
