/*
 * Holds a rendered vector image as a LogicalImage: its output bytes plus the resource usage,
 * nested images and fonts that go with them. The SVG loader fills it through the setters after a
 * Coordinator render. _resources and _nested_images start as empty objects, so their getters
 * return non-null until a setter replaces them.
 */
package ibex4.imageloaders;

import ibex4.collections.GenericList;
import ibex4.formattingobjects.inline.FOExternalGraphic;
import ibex4.logical.LogicalImage;
import ibex4.logical.UsedFontCollection;
import ibex4.renderer.RenderingContext;
import ibex4.utils.ResourceUsage;

import java.io.ByteArrayOutputStream;

public class VectorImage extends LogicalImage {
    private ResourceUsage _resources = new ResourceUsage();
    private GenericList _nested_images = new GenericList();
    private UsedFontCollection _usedFonts;
    private byte[] _vectorData;

    public void setUsedFonts(final UsedFontCollection font_collection) {
        this._usedFonts = font_collection;
    }

    public UsedFontCollection getUsedFonts() {
        return this._usedFonts;
    }

    /**
     * Copies the stream's current contents, so later writes to that stream do not reach this
     * image.
     */
    public void setVectorData(final ByteArrayOutputStream data) {
        this._vectorData = data.toByteArray();
    }

    /**
     * Keeps the caller's array itself, so changes the caller makes to it afterwards show in
     * getVectorData.
     */
    public void setVectorData(final byte[] data) {
        this._vectorData = data;
    }

    public byte[] getVectorData() {
        return this._vectorData;
    }

    public ResourceUsage getResources() {
        return this._resources;
    }

    @Override public void computeDimensions(
            final RenderingContext rc,
            final FOExternalGraphic word) {
        // vectors should get given an actual width by the coordinator class..
    }

    public void setResourceUsage(final ResourceUsage resource_usage) {
        this._resources = resource_usage;
    }

    public void setNestedImages(final GenericList nested_images) {
        this._nested_images = nested_images;
    }

    public GenericList getNestedImages() {
        return this._nested_images;
    }
}
