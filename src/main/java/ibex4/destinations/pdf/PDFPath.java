/*
 * Draws a stored point path with this graphic object's transform through the page text state, then
 * resets that state.
 */
package ibex4.destinations.pdf;

import ibex4.interfaces.IWriteable_NeedsPageState;
import ibex4.logical.PointPath;
import ibex4.renderer.RenderingContext;

public class PDFPath extends GraphicObject implements IWriteable_NeedsPageState {
    private PointPath _path;

    public void writeAsPDF(RenderingContext rc, TextState pts) {
        pts.renderGraphicsPath(rc, _path, _transform);
        pts.reset(rc);
    }

    public PDFPath(PointPath p) { _path = p; }
}
