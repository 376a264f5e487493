/*
 * Describes a filled rectangle by position, size and fill colour, and draws it through the page
 * text state. When a transform is set, the drawing is wrapped in a saved graphics state with a
 * translation. The sub-priorities rank rectangles by y, negated, and then by x.
 */
package ibex4.destinations.pdf;

import ibex4.color.FOColour;
import ibex4.interfaces.IHasSubPriority;
import ibex4.interfaces.IWriteable_NeedsPageState;
import ibex4.renderer.RenderingContext;

public class PDFRect extends GraphicObject implements IWriteable_NeedsPageState, IHasSubPriority {

    private int _x;
    private int _y;
    private int _width_mps;
    private int _height_mps;
    private FOColour _fill_color;

    public void writeAsPDF(RenderingContext rc, TextState pts) {
        if (_transform != null)
        {
            // Saving the state first lets the matching pop undo the translation, so it does not
            // carry over to later drawing.
            pts.pushGraphicsState(rc);
            pts.translate(rc, _transform);
        }
        pts.graphicsFilledRectangle(rc, _x, _y, _width_mps, _height_mps, _fill_color);
        if (_transform != null)
        {
            pts.popGraphicsState(rc);
        }
        pts.reset(rc);
    }

    public int getX() {
        return _x;
    }

    public int getY() {
        return _y;
    }

    public int getWidthMps() {
        return _width_mps;
    }

    public int getHeightMps() {
        return _height_mps;
    }

    public FOColour getFillColor() {
        return _fill_color;
    }

    public PDFRect(int x, int y, int width, int height, FOColour fillColor) {
        _x = x;
        _y = y;
        _width_mps = width;
        _height_mps = height;
        _fill_color = fillColor;
    }

	public int getSubPriority() {
		// Negating y gives a larger y a smaller value: y 500 gives -500 and y 100 gives -100.
		return -_y;
	}

	public int getSubSubPriority() {
		return _x;
	}
}
