/*
 * Inherited font-weight text from the node or its ancestors, defaulting to normal.
 */
package ibex4.svg.properties;

import ibex4.svg.nodes.Node;

public class FontWeightProperty extends StringProperty {
  public FontWeightProperty(Node node) {
    super("font-weight",
            node,
            "normal",
            Inheritance.INHERITED
            );
  }
}
