/*
 * Decides whether an image input is SVG and renders SVG data into a VectorImage for layout.
 * supports accepts an input on an SVG MIME type, on its file name, or on the SVG namespace string
 * found in the bytes decoded as UTF-8. Load gives the loaded bytes to a single Coordinator, either
 * as an inline string or as a URL resolved against the document's base URIs in turn. It then
 * copies the rendered output and the Coordinator's measurements into a VectorImage and returns it
 * as a one-element list. Load returns null when there is no file name, no rendered output, or an
 * exception.
 */
package ibex4.imageloaders;

import ibex4.collections.GenericList;
import ibex4.logging.Logger;
import ibex4.logical.LogicalImage;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.svg.Coordinator;
import ibex4.utils.UTF8Encoding;
import ibex4.utils.Uri;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

public class SVGImageLoader50 extends BaseImageLoader {
    public SVGImageLoader50(final byte[] data, final String file_name) {
        super(data, file_name);
    }

    /**
     * The checks run cheapest first: MIME type, then file name, and only then a full UTF-8 decode
     * of the bytes.
     */
    public static boolean supports(
            final RenderingContext rc,
            final String file_name,
            final byte[] bytes,
            final String mime_type) {
        if (mime_type != null) {
            if (mime_type.indexOf("image/svg+xml") > -1) {
                return true;
            }
            if (mime_type.indexOf("image/svg-xml") > -1) {
                return true;
            }
        }
        // The suffix test has no dot, so names such as "chart.svg" and "mysvg" match, as does any
        // name generated with the "inline-svg-" prefix.
        if (file_name != null &&
                (file_name.endsWith("svg") ||
                file_name.startsWith("inline-svg-"))) {
            return true;
        }
        // Any exception thrown while decoding counts as not SVG rather than propagating to the
        // caller.
        try {
            if (bytes == null) {
                return false;
            }
            final String xml = UTF8Encoding.UTF8.GetString(
                    bytes, 0, bytes.length);
            if (xml == null) {
                return false;
            }
            // A match at index 0 is treated like no match, so the namespace must occur after the
            // first character.
            if (xml.indexOf("http://www.w3.org/2000/svg") <= 0) {
                return false;
            }
            return true;
        } catch (final Exception ex) {
            return false;
        }
    }

    public GenericList Load(
            final RenderingContext rc,
            final ObjectWithAttributes containing_fo,
            final boolean convertPNGToJPEG,
            final int selectedPage) {
        LogicalImage image = null;
        final RenderingContext prfrc = rc;
        try {
            final String url = this.getFileName();
            if (url == null) {
                return null;
            }
            ByteArrayOutputStream result = null;
            // The Coordinator keeps the state of the render it performs, so its getters below are
            // only read after one of the Render calls has run on this same instance.
            final Coordinator coordinator =
                new Coordinator(prfrc, containing_fo);
            // For these three name prefixes the file name only picks the path: the content
            // rendered is always this._data decoded as UTF-8.
            if (url.startsWith("inline-svg-")) {
                final String xml = UTF8Encoding.UTF8.GetString(
                        this._data, 0, this._data.length);
                result = coordinator.RenderFromInlineString(xml);
            } else if (url.startsWith("data:application/ibex-image,")) {
                final String xml = UTF8Encoding.UTF8.GetString(
                        this._data, 0, this._data.length);
                result = coordinator.RenderFromInlineString(xml);
            } else if (url.startsWith("data:image/")) {
                final String xml = UTF8Encoding.UTF8.GetString(
                        this._data, 0, this._data.length);
                result = coordinator.RenderFromInlineString(xml);
            } else {
                final GenericList possible_base_uri_strings =
                    rc.getDocument().getBaseUri_XML();
                // With no base URI known (a stream input), the data already loaded renders with
                // none, as the raster formats do.
                if (possible_base_uri_strings.size() == 0) {
                    result = coordinator.RenderFromURL(this._data, null, url);
                }
                // Each base URI is tried in order and the first non-null render wins; a URI that
                // throws is logged and the next is tried, and if every one fails result stays null
                // and Load returns null.
                final Iterator possible_base_uri_stringitr =
                    possible_base_uri_strings.iterator();
                while (possible_base_uri_stringitr.hasNext()) {
                    final String possible_base_uri_string =
                        (String)possible_base_uri_stringitr.next();
                    try {
                        final Uri baseUri = new Uri(possible_base_uri_string);
                        result = coordinator.RenderFromURL(this._data, baseUri, url);
                        if (result != null) {
                            break;
                        }
                    } catch (final Exception ex) {
                        Logger.getLogger().info(
                                "Exception loading image " + url +
                                " " + ex.getMessage());
                    }
                }
            }
            if (result == null) {
                return null;
            }
            // Dimensions, resource usage, nested images and the transparency-group flag all come
            // from the Coordinator that produced result.
            final VectorImage vector_image = new VectorImage();
            vector_image.setVectorData(result);
            vector_image.setResourceUsage(
                    coordinator.getResources());
            vector_image.setHeightMps(coordinator.getHeightInMps());
            vector_image.setWidthMps(coordinator.getWidthInMps());
            vector_image.setNestedImages(coordinator.getNestedImages());
            vector_image.setUseTransparencyGroup(
                    coordinator.getUseTransparencyGroup());
            image = vector_image;
        } catch (final Exception e) {
            Logger.getLogger().severe(
                    "Exception processing SVG image " + e.getMessage() + "\n");
            return null;
        }
        final GenericList list = new GenericList();
        list.push_back(image);
        return list;
    }
}
