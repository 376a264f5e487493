/*
 * Turns an SVG attribute into a float. The text is looked up on the node or its ancestors, a known
 * unit suffix is stripped and its scale applied, a trailing % is dropped, and only the first of
 * several space- or comma-separated numbers is parsed. Subclasses supply the name and default;
 * OuterProperty reuses the static unit table with the unscaled multipliers.
 */
package ibex4.svg.properties;

import ibex4.collections.GenericMap;
import ibex4.svg.SvgRect;
import ibex4.svg.nodes.Node;
import ibex4.utils.Convert;
import ibex4.utils.helpers.ByteHelper;
import ibex4.utils.helpers.StringHelper;

public class NumericProperty extends SvgProperty {
  protected float _value;
  /**
   * Raw text found by the lookup, units included, or null when the lookup gave null.
   */
  protected String _specified;
  
  /**
   * Leaves _value at 0 for subclasses that compute it themselves.
   */
  protected NumericProperty() {}
  
  public NumericProperty(String name, Node node, float defa) {
    // look for field of name
    // if no field, inherited from nodes
    // extract numeric part of it
    set(name,null,node,defa);    
  }

  /**
   * The secondary name is read only when the node's own attributes lack the primary one and
   * contain the secondary.
   */
  public NumericProperty(
        String primary_name, 
        String secondary_name, 
        Node node, 
        float defa) {
    set(primary_name,secondary_name,node,defa);
  }

  public String getSpecified() {
    return _specified; 
  }
  
  public void setFloat(float val) {
    _value = val;
  }

  // returns true if supported, false if unknown tag
  
  public static boolean getMultiplerFromUnitsAndRemove(
                    StringMultiplierPair pair,
                    boolean return_pixels) {
    // Suffixes are tried in the order in, cm, pt, pc, mm, px and matched case-sensitively. A match
    // strips the suffix from pair.str and sets the multiplier, so 2in gives 2 with 72000, or about
    // 96 when return_pixels is set. Values such as 5em or 5PX leave the pair untouched and return
    // false.
    if(pair==null || pair.str==null) return false;
    if(pair.str.endsWith("in")) {
      pair.str = StringHelper.removeLast(pair.str,"in");
      pair.multiplier    = 1440F*50F;
      if(return_pixels)
        pair.multiplier *= 0.0013333333F;
      return true;
    }
    if(pair.str.endsWith("cm")) {
      pair.str = StringHelper.removeLast(pair.str,"cm");
      pair.multiplier    = 28344.67F;
      if(return_pixels)
        pair.multiplier *= 0.0013333333F;
      return true;
    }
    if(pair.str.endsWith("pt")) {
      pair.str = StringHelper.removeLast(pair.str,"pt");
      pair.multiplier    = 20F*50F;
      if(return_pixels)
        pair.multiplier *= 0.0013333333F;
      return true;
    }
    if(pair.str.endsWith("pc")) {
      pair.str = StringHelper.removeLast(pair.str,"pc");
      pair.multiplier    = 240F*50F;
      if(return_pixels)
        pair.multiplier *= 0.0013333333F;
      return true;
    }
    if(pair.str.endsWith("mm")) {
      pair.str = StringHelper.removeLast(pair.str,"mm");
      pair.multiplier    = 2834.467F;
      if(return_pixels)
        pair.multiplier *= 0.0013333333F;
      return true;
    }
    if(pair.str.endsWith("px")) {
      pair.str = StringHelper.removeLast(pair.str,"px");
      pair.multiplier    = 15F*50F;
      if(return_pixels)
        pair.multiplier *= 0.0013333333F;
      return true;
    }
    return false;
  }

  /**
   * Bounds are inclusive: 1.5 clamped to 0..1 gives 1.
   */
  public void clamp(float min,float max) {
    if(_value < min)
      _value = min;
    else if(_value > max)
      _value = max;
  }
  
  /**
   * Keeps the text before the first space, or before the first comma when there is no space, so 10
   * 20 and 10,20 both give 10.
   */
  private String getFirstNumberOfMany(String val) {
    if(val==null) return val;
    val = val.trim();
    int pos_space = val.indexOf(' ');
    int pos_comma = val.indexOf(',');
    if(pos_space < 0 && pos_comma < 0) return val;

    int pos=pos_space;
    if(pos_space < 0) 
      pos = pos_comma;
    val = StringHelper.sub(val,0,pos);
    return val;
  }

  private void set(
      String primary_name, 
      String secondary_name, 
      Node node, 
      float default_value) {
    // Set first so that it survives a failed parse below.
    _value = default_value;

    // use the secondary name only if the node has it and not the primary one
    GenericMap attribs = node.getAttributes();
    String name        = primary_name;
    if(attribs != null)
      if(!attribs.containsKey(primary_name))
        if(secondary_name != null)
          if(attribs.containsKey(secondary_name))
            name = secondary_name;

    // for this node, look for the value as a property, or as an attribute
    // if it doesn't exist, search parents for it
    String inherited_float     = SvgRect.parseToString(default_value);
    String val                 = node.getStringInherited(
                                      name,
                                      inherited_float);
    float multiplier           = 1F;

    if(val != null) {
      _specified = val;
      StringMultiplierPair smp = new StringMultiplierPair(val);
      // Here units convert with the scaled multipliers: 10pt gives 10 times about 1.333, about
      // 13.33.
      if(getMultiplerFromUnitsAndRemove(smp,true)) {
        val        = smp.str;
        multiplier = smp.multiplier;
      }
      else {
        // without standard units the number is taken as it is,
        // a trailing % is dropped
        if(val.endsWith("%")) {
          val        = StringHelper.removeLast(val,"%");
          multiplier = 1F;
        }
        else {          
          multiplier = 1F;
        }
      }
      val = getFirstNumberOfMany(val);
    }
    // Any parse failure, such as for auto, leaves _value at the default set above.
    try {
      _value = Convert.ToSingle(val,ByteHelper.NZFormat) * multiplier;
    } catch(Exception e) {}
  }
  
  public float getFloat() {
    return _value;
  }

  /**
   * Truncates toward zero: 2.9 gives 2, -2.9 gives -2.
   */
  public int getInt() {
    return((int)_value);
  }
}
