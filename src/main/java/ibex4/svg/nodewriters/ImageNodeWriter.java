/*
 * Draws an svg image element by handing the loaded image to the renderer as an external reference,
 * placed in the element's x, y, width and height box. It overrides write entirely, so no
 * transform, clip or child pass runs. The z-index is not checked.
 */
package ibex4.svg.nodewriters;

import ibex4.imageloaders.VectorImage;
import ibex4.logical.LogicalImage;
import ibex4.renderer.RenderingContext;
import ibex4.svg.SvgRect;
import ibex4.svg.SvgRenderer;
import ibex4.svg.nodes.ImageNode;
import ibex4.svg.nodes.Node;
import ibex4.svg.properties.NumericProperty;

public class ImageNodeWriter extends NodeWriter {
	public void write(SvgRenderer rend, Node node, int z_index, boolean first_pass) {
		if (!(node instanceof ImageNode)) { return; }
		ImageNode svg_image_element = (ImageNode) node;

		NumericProperty op = node.getOpacity();
		if (op.getFloat() < 0.001) return; // fully transparent

		
		float width = svg_image_element.getWidth();
		float height = svg_image_element.getHeight();
		
		// A zero width or height falls back to the rendering settings' default size.
		if (width == 0) { width = rend.getRC().Settings.SVGDefaultWidthPoints; }
		if (height == 0) { height = rend.getRC().Settings.SVGDefaultHeightPoints; }
		
		SvgRect dest_rect = new SvgRect(svg_image_element.getX(),
									svg_image_element.getY(),
									width,
									height);
		
		RenderingContext rc = rend.getRC();
		LogicalImage logical_image = svg_image_element.getLogicalImage(rc, null);
		
		if (logical_image != null) {
			if (logical_image instanceof ibex4.imageloaders.VectorImage) {
				
				int image_width_mps = logical_image.getWidthMps();
				int image_height_mps = logical_image.getHeightMps();
				
				// Zero intrinsic sizes become 1, so the renderer never receives a zero size for a
				// vector image.
				if (image_width_mps == 0) { image_width_mps = 1; }
				if (image_height_mps == 0) { image_height_mps = 1; }

				rend.ReferenceExternalImage_Vector(rc, (VectorImage) logical_image, dest_rect, image_width_mps, image_height_mps);
			} else {
				rend.ReferenceExternalImage_Bitmap(rc, logical_image, dest_rect);
			}
		}
	}
}
