package ibex4.svg.pens;

import ibex4.svg.Svg;
import ibex4.svg.nodes.Node;
import ibex4.svg.properties.StrokeDashArrayProperty;

public abstract class PenFactory {
	/**
	 * Returns null when nothing is to be painted: the value is none or empty, or, for a pen other
	 * than fill, the stroke width is zero.
	 */
	public static IbexPen make(Node node, String attr_name, String attr_opacity_name) {		
		// all of our properties/attributes are inherited
		// so they return default value if no node found
		// but the fill and stroke properties are defaulted to
		// black and none respectively, if there are no attributes
		String defult = "";
		if ("fill".equals(attr_name)) {
			defult = "black";
		}
		else if ("stroke".equals(attr_name)) {
			defult = "none";
		}				
		String specified = node.getStringInherited(attr_name,defult);
		if ("none".equals(specified) || specified == null || specified.length()==0) {
			return null;
		}
		float opacity = 1F;
		// Opacity stays 1 unless the name is one of the two Svg opacity names.
		if (Svg.FillOpacity.equals(attr_opacity_name)) {
			opacity = node.getFillOpacity().getFloat();			
		}
		if (Svg.StrokeOpacity.equals(attr_opacity_name)) {
			opacity = node.getStrokeOpacity().getFloat();
		}
		float stroke_width = node.getStrokeWidth();
		// Not checked for fill, since the stroke width only affects the outline.
		if (stroke_width == 0 && !"fill".equals(attr_name)) {
			return null;	
		}
		
		StrokeDashArrayProperty dash_array_property = node.getStrokeDashArrayProperty();
		float[] dash_array = null;
		if (!dash_array_property.getIsNone()) {
			dash_array = dash_array_property.getArray();
		}
		String line_cap = node.getStrokeLineCapProperty().getString();
		String line_join = node.getStrokeLineJoinProperty().getString();
		float miter_limit = node.getStrokeMiterLimitProperty();
		// currentColor and url(...) paints are both drawn as black.
		if ("currentColor".equals(specified) || specified == null || specified.length()==0) {
			return new IbexPen("black",stroke_width,opacity,dash_array,line_cap,line_join,miter_limit);
		}
		if (specified.startsWith("url(")) {
			return new IbexPen("black",stroke_width,opacity,dash_array,line_cap,line_join,miter_limit);
		}
		return new IbexPen(specified,stroke_width,opacity,dash_array,line_cap,line_join,miter_limit);
	}

}
