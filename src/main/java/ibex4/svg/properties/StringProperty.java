/*
 * Reads a property as text, from the node alone or through its ancestors, with a default used when
 * nothing is found. The longer constructor also normalises lengths: a value ending in pt or pc is
 * rescaled to a bare number, then the given suffix is added when missing. The shorter constructor
 * keeps the text as read.
 */
package ibex4.svg.properties;

import ibex4.svg.SvgRect;
import ibex4.svg.nodes.Node;
import ibex4.utils.helpers.CharHelper;
import ibex4.utils.helpers.StringHelper;

public class StringProperty {
  protected String _value;
  
  protected StringProperty(
      String attr_name,
      Node node,
      String default_value,
      String append_if_missing,
      boolean inherited) {
    String attr = null;
    if(inherited)
      attr = node.getStringInherited(attr_name,default_value);
    else
      attr = node.getString(attr_name,default_value);
    _value = attr;

    // Only values longer than two characters are rescaled: 12pt becomes the text of 15 (times
    // 1.25) and 2pc the text of 30 (times 15); an unparseable number keeps the original text.
    if(_value != null)
      if(_value.length() > 2) {
        if(_value.endsWith("pt")) {
          String number  = StringHelper.removeTrailing(_value,"pt");
          float  numeric = 0F;
          try {
            numeric  = SvgRect.parseToFloat(number);
            numeric *= 1.25F;
            _value   = SvgRect.parseToString(numeric);
          }
          catch(Exception ex) {
          }
        }
    
        if(_value.endsWith("pc")) {
          String number  = StringHelper.removeTrailing(_value,"pc");
          float  numeric = 0F;
          try {
            numeric  = SvgRect.parseToFloat(number);
            numeric *= 15F;
            _value   = SvgRect.parseToString(numeric);
          }
          catch(Exception ex) {
          }
        }
      }

    if(_value != null)
      if(!_value.endsWith(append_if_missing)) {
        if("pt".equals(append_if_missing)) {
          char last = _value.length() > 0 ? _value.charAt(_value.length()-1) : ' ';
          if(CharHelper.IsDigit(last))
            _value += append_if_missing;
        }
        else
          _value += append_if_missing;
      }
  }

  protected StringProperty(
      String attr_name,
      Node node,
      String default_value,
      boolean inherited) {
    String attr = null;
    if(inherited)
      attr = node.getStringInherited(attr_name,default_value);
    else
      attr = node.getString(attr_name,default_value);
    _value = attr;
  }
  
  public String getString() {
    return _value;
  }
}
