package ibex4.xml.tags;

import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.constants.Ids;
import ibex4.destinations.pdf.Catalog;
import ibex4.destinations.pdf.PageTree;
import ibex4.destinations.pdf.XObject;
import ibex4.formattingobjects.inline.FOExternalGraphic;
import ibex4.logging.Logger;
import ibex4.logical.LogicalImage;
import ibex4.logical.ObjectWithAttributes;
import ibex4.regularex.RegexWrapper;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

/**
 * To handle embedding an external graphic (e.g. PNG or JPEG).
 */

public class ExternalGraphicTag extends Tag {

	public void start(final RenderingContext rc,
			final XMLContext context, final GenericMap attrs) {
		String src;

		final FOExternalGraphic external_graphic = new FOExternalGraphic(rc);

		external_graphic.setProperties_ZOrder_Parent(attrs, context,

		true
				);

		// check that it is inside an fo:block

		ObjectWithAttributes anyBlock = context.getContainingBlock();
		// Only a warning; the graphic is still processed and pushed.
		if (anyBlock == null) {
			Logger.getLogger().warning(
					"found an fo:external-graphic not inside an fo:block");
		}

		src = external_graphic.get((short) 222).getString(
				external_graphic);
		if (src == null) {
			String msg = "external-graphic element at "
					+ external_graphic.getXMLLocation() + " has no "
					+ Ids.names[222] + " attribute";

			Logger.getLogger().warning(msg);
		} else {
			// strip an optional url(...) wrapper with optional quotes
			RegexWrapper regex = rc.getRegexWrapperFactory()
			.make("^url\\(\\s*(['|\"]?)(.*)\\1\\s*\\)$");
			
			String fileName = "";
            // Strips an optional url(...) wrapper and matching quotes, and keeps group 2. For
            // example, url('a.png') gives a.png, while a plain a.png is used as is.
            if (regex.getIsMatch(src)) {
            		// just get the group with the actual file reference in it
                fileName = regex.execute(src).value(0,2);
            } else {
                fileName = src;
            }
			// Stays -1 when the property is absent or cannot be read as an integer.
			int dpi = -1;
			if (external_graphic.getHasProperty((short) 270)) {
				try {
				dpi = external_graphic.get((short) 270).getInteger(
						external_graphic);
				} catch(Exception e) {}
			}

			GenericList list = rc.getImage(fileName, external_graphic,
					dpi, attrs);
			// Only the first returned image is used. An empty result leaves the graphic
			// unattached, though it is still pushed.
			if (!GenericList.empty(list)) {
				LogicalImage image = (LogicalImage) list.get(0);
				external_graphic.setImage(image);
				image.setLogicalName(fileName);
				image.setFileName(fileName);
				
	                    appendInlineToCurrentTextDestination(
							context, external_graphic);
			}
		}
		// Pushed in every case, including a missing source or no image.
		context.push(external_graphic);
	}

	/**
	 * The image XObject is made here, after the children, so that an ibex:mask child has set
	 * its mask on the image.
	 */
	public void end(RenderingContext rc, XMLContext context) {
		LogicalImage image = ((FOExternalGraphic) context.peek()).getImage();
		if (image != null) {
			rc.createImageXObjectIfNeeded(image);
			Catalog cat = rc.getCatalog();
			if(null != cat){
				GenericList unwritten_xobjects = new GenericList();

				XObject group_or_image = image.getXObject();
				// Writing happens only when a catalog exists and the image's XObject has
				// already been made.
				if(null != group_or_image){ // have we made the xobject yet?

					PageTree.writeUnwrittenImageOrTransparencyGroup(
							rc, unwritten_xobjects, group_or_image);
					PageTree.writeUnwrittenImageOrTransparencyGroup(
							rc, unwritten_xobjects, group_or_image);

					cat.writeRenderedObjectsAndRememberThem(
							unwritten_xobjects);
				}
			}
		}
		super.end(rc, context);
	}
}
