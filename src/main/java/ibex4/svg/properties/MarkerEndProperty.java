/*
 * MarkerProperty on marker-end; url parsing happens in MarkerProperty.getUrl.
 */
package ibex4.svg.properties;

import ibex4.svg.nodes.Node;

public class MarkerEndProperty extends MarkerProperty {
  public MarkerEndProperty(Node node) {
    super("marker-end",node);
  }
}
