/*
 * Image loader that claims SVG input by file name. The constructor passes the data and name to the
 * base loader, and supports() accepts a name ending in "svg" or starting with "inline-svg-",
 * ignoring the context and the bytes.
 */
package ibex4.svg;

import ibex4.collections.GenericList;
import ibex4.imageloaders.BaseImageLoader;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

public class SVGImageLoader40 extends BaseImageLoader
{
    public SVGImageLoader40(byte[] data, String fileName)
    {
        super(data,fileName);
    }

    public static boolean supports(RenderingContext rc, String fileName, byte[] stream)
    {
        // A null name is rejected. "logo.svg" and "inline-svg-3" pass and "logo.png" fails; the
        // suffix test is case-sensitive, so "LOGO.SVG" fails.
        if ((fileName == null)
            ||
            (
                !fileName.endsWith("svg")
                &&
                !fileName.startsWith("inline-svg-")
            )
        )
        {
            return false;
        }

        return true;
    }

 	public GenericList Load(RenderingContext rc, ObjectWithAttributes containing_fo, boolean convertPNGToJPEG, int selectedPage)
    {
        return null;
    }
}
