/*
 * A graphic object whose allocation spans two corner points, filled with a colour and written by a
 * PDF rectangle writer.
 */
package ibex4.logical;

import ibex4.color.FOColour;
import ibex4.destinations.pdf.writers.PDFFilledRectangleWriter;
import ibex4.interfaces.IPDFWriter;
import ibex4.renderer.RenderingContext;

public class FilledRectangle extends GraphicObjectWithAttributes
{
    public FilledRectangle(
        RenderingContext rc,
        XY top_left,
        XY bottom_right,
        FOColour color)
    {
        super(rc);
        // Width is right minus left, and height is top minus bottom. For example, corners (10,100)
        // and (60,40) give a width of 50 and a height of 60.
        allocation_ipd = bottom_right.ax - top_left.ax;
        allocation_block_progression_dimension = top_left.ay - bottom_right.ay;
        background_color = color;
    }

    public IPDFWriter getWriter()
    {
        return new PDFFilledRectangleWriter();
    }
}
