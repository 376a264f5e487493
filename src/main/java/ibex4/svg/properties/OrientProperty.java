/*
 * Reads the node's own orient value, defaulting to auto; getAngle parses it as a number and
 * matters only when getIsAuto is false.
 */
package ibex4.svg.properties;

import ibex4.svg.SvgRect;
import ibex4.svg.nodes.Node;

public class OrientProperty extends StringProperty {
  public OrientProperty(Node node) {
    super("orient",
            node,
            "auto",
            false);
  }
  
  public boolean getIsAuto() {
    return "auto".equals(_value);
  }

  public float getAngle() {
    return SvgRect.parseToFloat(_value);
  }
}
