package ibex4.svg.properties;

import ibex4.collections.GenericMap;
import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.Property;
import ibex4.svg.SvgRect;
import ibex4.svg.nodes.SvgNode;
import ibex4.utils.Convert;
import ibex4.utils.helpers.ByteHelper;
import ibex4.utils.helpers.StringHelper;

// when the height or width is set inside a tag like g, as opposed to outside 
// when it is set outside, that refers the viewbox for the tag
// when it is set inside (by a parent), it refers to the currently viewbox/transform
// so there is different forms for this, therefore outerheight/width
public abstract class OuterProperty extends NumericProperty {
  /**
   * Reads only this node's own attribute, never ancestors; absent gives 0. Results are in
   * millipoints, and a bare number counts as pixels at 750 each, e.g. "100" gives 75000.
   */
  public OuterProperty(SvgNode node,String name) {
    GenericMap attribs = node.getAttributes();
    if(attribs==null) {
      _value = 0;
      return;
    }
    if(!attribs.containsKey(name)) {
      _value = 0;
      return;
    }
    String val = attribs.getString(name);
    float multiplier=1F;
    if(val != null) {
      StringMultiplierPair smp = new StringMultiplierPair(val);
      if(NumericProperty.getMultiplerFromUnitsAndRemove(smp,false)) {
        val        = smp.str;
        multiplier = smp.multiplier;
      }
      else {
        // A percentage is resolved against the containing FO element, or else the default points
        // setting times 1000, and skips the multiplier.
        if(val.endsWith("%")) {
          // percentages are taken from the containing FO element
         if("width".equals(name))
           _value = lookForDimensionsOnContainingFOElement(node,name,val,node.getInfo().rc.Settings.SVGDefaultWidthPoints*1000);
         else
           _value = lookForDimensionsOnContainingFOElement(node,name,val,node.getInfo().rc.Settings.SVGDefaultHeightPoints*1000);
          return;
        }
        else
          multiplier = 750F;
      }
    }
    // An unparsable number leaves _value at 0.
    try {
      _value = Convert.ToSingle(val,ByteHelper.NZFormat) * multiplier;
    } catch(Exception e) {}
  }
  
  private float lookForDimensionsOnContainingFOElement(
                SvgNode node, 
                String attribute_name,
                String specified,
                float adefault) {
    // Only width and height map to FO property ids; other names get the default.
    if("width".equals(attribute_name))
      return lookForDimensionsOnContainingFOElement(node,specified,adefault,(short)100,(short)101);
    else if("height".equals(attribute_name))
      return lookForDimensionsOnContainingFOElement(node,specified,adefault,(short)99,(short)98);
    else
      return adefault;  
  }
  
  private float lookForDimensionsOnContainingFOElement(
                      SvgNode node, 
                      String specified,
                      float adefault,
                      short property_id,
                      short fallback_property_id) {
    ObjectWithAttributes containing_fo = node.getInfo().containing_fo;
    if(containing_fo == null) return adefault;
    if(specified == null) return adefault;
    if(!specified.endsWith("%")) return adefault;      
    try {
      // The default is returned when neither id is set, the FO value is auto or a scaling
      // constant, the percent is not positive, or anything throws.
      if(!containing_fo.getHasProperty(property_id) &&
         !containing_fo.getHasProperty(fallback_property_id))
        return adefault;
      if(!containing_fo.getHasProperty(property_id))
        property_id = fallback_property_id;
      Property prop = containing_fo.get(property_id);
      if(prop.getIsAuto(containing_fo) || prop.getIsAScalingConstant())
        return adefault;
      String property_specified = containing_fo.get(property_id).getSpecifiedWithUnits();
      if("auto".equals(property_specified)) return adefault;
      float mps    = (float)containing_fo.get(property_id).getMps(containing_fo);
      specified    = StringHelper.removeTrailing(specified,"%");
      float percent = SvgRect.parseToFloat(specified);
      if(percent <= 0) return adefault;

      // 75% is 0.75...
      percent /= 100F;
      
      // this is a mps times a %, convert to units
      return percent * mps;
    }
    catch(Exception ex) {
      return adefault;
    }      
  }
}
