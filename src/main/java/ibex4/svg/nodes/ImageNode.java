/*
 * Resolves the image named by an SVG image element's xlink:href through ImageLoader and caches the
 * outcome on the node. The first loaded image becomes the node's result, and every image in the
 * loaded list is renamed and added to the rendering context's document.
 */
package ibex4.svg.nodes;

import ibex4.collections.GenericList;
import ibex4.imageloaders.ImageLoader;
import ibex4.logging.Logger;
import ibex4.logical.DocumentBase;
import ibex4.logical.LogicalImage;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

import java.util.Iterator;

public class ImageNode extends Node
{
	private boolean _image_has_been_read;
	private LogicalImage _logical_image;

	public LogicalImage getLogicalImage(RenderingContext rc, ObjectWithAttributes containing_fo)
	{

		if (_image_has_been_read)
			return _logical_image;

		String url = getString("xlink:href");
		// Without an href nothing is cached, so each later call logs the warning again.
		if (url == null || url.length() == 0)
		{
			Logger.getLogger().warning("svg image element has no xlink:href");
			return null;
		}

		ImageLoader loader = new ImageLoader(100f, -1, null);

		int selected_page = 1;
		GenericList list = loader.load(rc, containing_fo, url, selected_page);

		if (list != null && list.size() > 0)
		{
			LogicalImage image = (LogicalImage) list.get(0);

			_logical_image = image;

			// name the image after its url and page
			ibex4.utils.StringBuilder url_plus_page_number = new ibex4.utils.StringBuilder(url);
			// For the url a.png this gives a.png-page-1-svg-only, and every list entry after the
			// first gets -smask appended.
			url_plus_page_number.append("-page-").append(selected_page);
			url_plus_page_number.append("-svg-only");

			image.setLogicalName(url_plus_page_number.toString());
			image.setFileName(url_plus_page_number.toString());

			// the derived images get a soft mask name, but not the main image
			boolean first = true;
			for (Iterator imgitr = list.iterator(); imgitr.hasNext();)
			{
				LogicalImage img = (LogicalImage) imgitr.next();

				if (first)
				{
					first = false;
				}
				else
				{
					img.setLogicalName(url_plus_page_number.toString() + "-smask");
					img.setFileName(url_plus_page_number.toString() + "-smask");
				}

				// every loaded image is added to the document
				DocumentBase pdf_document = rc.getDocument();
				pdf_document.addLogicalImage(img, -1);
			}
		}

		// This is set even when the loader returns nothing, so a failed load is not retried and
		// null is returned from then on.
		_image_has_been_read = true;

		return _logical_image;
	}

	public String getTypeName()
	{
		return "image";
	}

}
