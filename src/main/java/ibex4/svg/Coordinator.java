/*
 * Drives SVG rendering for one containing object. The constructor fills a shared SvgInfo with a
 * new tree, the containing object and the rendering context. Each Render method loads that tree
 * from XML bytes or an inline string and then calls complete(), which applies style sheets and
 * renders into a fresh in-memory stream. The remaining getters read back sizes, resource usage,
 * the transparency-group flag and nested images held in the same SvgInfo.
 */
package ibex4.svg;

import ibex4.collections.GenericList;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.svg.xml.LanguageSpecificSvgLoader;
import ibex4.utils.ResourceUsage;
import ibex4.utils.Uri;

import java.io.ByteArrayOutputStream;

public class Coordinator
{
    private SvgInfo _info = new SvgInfo();

    public Coordinator(RenderingContext rc, ObjectWithAttributes containing_fo)
    {
        _info.tree = new SvgTree();
        _info.containing_fo = containing_fo;
        _info.rc = rc;
    }

    public ByteArrayOutputStream complete()
    {
        // Style sheets are set up before applyStyles runs, and both steps finish before the
        // renderer reads the tree.
        _info.tree.setupStyleSheets();
        _info.tree.applyStyles();

        // Each call writes into a new stream, so repeated calls never append to earlier output.
        ByteArrayOutputStream destination_stream = new ByteArrayOutputStream();
        SvgRenderer renderer = new SvgRenderer(_info);

        renderer.render(_info.rc, _info.tree, destination_stream);

        return destination_stream;
    }

    public boolean getUseTransparencyGroup()
    {
        return _info.use_transparency_group;
    }

    public ByteArrayOutputStream RenderFromURL(byte[] data,Uri baseUri, String url)
    {
        LanguageSpecificSvgLoader lsl = new LanguageSpecificSvgLoader();

        lsl.loadTreeFromXML(_info,data,baseUri,url);

        return complete();
    }

    public ByteArrayOutputStream RenderFromInlineString(String xml)
    {
        LanguageSpecificSvgLoader lsl = new LanguageSpecificSvgLoader();

        lsl.loadTreeFromXML(_info,xml);

        return complete();
    }

    /**
     * Outer width in points scaled by 1000 and truncated; see SvgInfo.getOuterWidth.
     */
    public int getWidthInMps()
    {
    	return _info.getOuterWidth();
    }

    public int getHeightInMps()
    {
    	return _info.getOuterHeight();
    }

    public ResourceUsage getResources()
    {
        return _info.resource_usage;
    }

    public GenericList getNestedImages()
    {
        return _info.nested_images;
    }
}
