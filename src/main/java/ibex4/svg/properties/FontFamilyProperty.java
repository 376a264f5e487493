/*
 * Inherited font-family text from the node or its ancestors, defaulting to helvetica.
 */
package ibex4.svg.properties;

import ibex4.svg.nodes.Node;

public class FontFamilyProperty extends StringProperty {
  public FontFamilyProperty(Node node) {
    super("font-family",
            node,
            "helvetica",
            Inheritance.INHERITED
            );
  }
}
