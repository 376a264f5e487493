package ibex4.destinations.pdf;

import ibex4.imageloaders.VectorImage;
import ibex4.renderer.RenderingContext;

/**
 * Creates a form XObject from vector image data.
 */
public class ImageXObjectCreatorVector extends ImageXObjectCreator {
	/**
	 * Builds a form XObject instead of a bitmap, so addBasicElements is not used. Fonts and
	 * resources are copied so the content stream can refer to them.
	 */
	public XObject create(RenderingContext rc, VectorImage image) {
	
		VectorImageFormXObject dict = new VectorImageFormXObject();		
		
		dict.setUsedFonts(image.getUsedFonts());
		dict.append(image.getVectorData());
		dict.setResourceUsage(image.getResources()); // set color space, etc
		return dict;


	}

}
