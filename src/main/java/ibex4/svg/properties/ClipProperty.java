/*
 * Reads the node's own clip value, defaulting to auto, and parses a rect( form into an SvgRect at
 * construction; any other value is reset to auto and getRect stays null.
 */
package ibex4.svg.properties;

import ibex4.svg.SvgRect;
import ibex4.svg.nodes.Node;
import ibex4.utils.helpers.StringHelper;

public class ClipProperty extends StringProperty {
  private SvgRect _rect;

  public ClipProperty(Node node) {
    super("clip",
            node,
            "auto",
            Inheritance.NON_INHERITED);
    if(_value != null)
      if(_value.length() > 0)
        setFromString(_value);
  }

  public boolean getIsAuto() {
    return "auto".equals(_value);
  }

  public boolean getIsRect() {
    return(_value != null && _value.startsWith("rect"));
  }

  public SvgRect getRect() {
    return _rect;
  }

  private void setFromString(String attr) {
    if(attr == null) return;
    if("auto".equals(_value)) return;
    if(!attr.startsWith("rect(")) {
      _value = "auto";
      return;
    }
    // Only the rect( prefix is removed, so for rect(1, 2, 3, 4) SvgRect receives 1, 2, 3, 4) as it
    // is.
    attr = StringHelper.removeLeading(attr,"rect(");
    _rect = new SvgRect(attr);
  }
}
