/*
 * Reads the Svg fill-opacity name, or the opacity name when only that is on the node, defaulting
 * to 1.
 */
package ibex4.svg.properties;

import ibex4.svg.Svg;
import ibex4.svg.nodes.Node;

public class FillOpacityProperty extends NumericProperty {
	public FillOpacityProperty(Node node) { 
		super(Svg.FillOpacity,Svg.Opacity,node,1F); 
	}
}
