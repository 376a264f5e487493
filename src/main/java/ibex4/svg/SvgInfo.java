/*
 * Shared state for one SVG render: the containing object, rendering context, tree, outer size in
 * points, inner user-space size, gradient map, resource usage and nested images. Coordinator
 * creates it and passes it to the loader and the renderer.
 */
package ibex4.svg;

import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.utils.ResourceUsage;

public class SvgInfo
{
    public ObjectWithAttributes containing_fo;

    public boolean use_transparency_group;

    public RenderingContext rc;

    public SvgTree tree;

    /**
     * Outer size in points; getOuterWidth and getOuterHeight scale these by 1000.
     */
    public float outer_size_X_pts;
    public float outer_size_Y_pts;

    public float inner_width_userspace_pixels;
    public float inner_height_userspace_pixels;

    public GenericMap gradients = new GenericMap();
    public ResourceUsage resource_usage = new ResourceUsage();

    public GenericList nested_images = new GenericList();

    /**
     * Scales by 1000 and truncates toward zero, so 12.3456 points gives 12345.
     */
    public int getOuterWidth()
    {
    	return (int)(1000*outer_size_X_pts);
    }

    public int getOuterHeight()
    {
    	return (int)(1000*outer_size_Y_pts);
    }
}
