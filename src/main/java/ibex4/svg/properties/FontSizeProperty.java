/*
 * Inherited font-size text defaulting to 10.0, which StringProperty stores as 10.0pt after
 * appending the unit.
 */
package ibex4.svg.properties;

import ibex4.svg.nodes.Node;

public class FontSizeProperty extends StringProperty {
  public FontSizeProperty(Node node) {
    super("font-size",
            node,
            "10.0",
            "pt",
            Inheritance.INHERITED
            );
  }
}
