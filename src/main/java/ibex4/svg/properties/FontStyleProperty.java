/*
 * Inherited font-style text from the node or its ancestors, defaulting to normal.
 */
package ibex4.svg.properties;

import ibex4.svg.nodes.Node;

public class FontStyleProperty extends StringProperty {
  public FontStyleProperty(Node node) {
    super("font-style",
            node,
            "normal",
            Inheritance.INHERITED
            );
  }
}
