/*
 * MarkerProperty on marker-mid; url parsing happens in MarkerProperty.getUrl.
 */
package ibex4.svg.properties;

import ibex4.svg.nodes.Node;

public class MarkerMidProperty extends MarkerProperty {
  public MarkerMidProperty(Node node) {
    super("marker-mid",node);
  }
}
