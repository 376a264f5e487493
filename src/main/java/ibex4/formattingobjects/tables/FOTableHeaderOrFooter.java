/*
 * Base for table headers and footers, treated as bodies that accept block-level children and
 * remember a row, set by callers, for use with markers.
 */
package ibex4.formattingobjects.tables;

import ibex4.renderer.RenderingContext;

/**
 * header and footer FOMs
 */
public abstract class FOTableHeaderOrFooter extends FOTableBody implements Cloneable {

    /**
     * Null until setLastRowForMarkers is called.
     */
    private FOTableRow _last_row_for_markers;

    public FOTableHeaderOrFooter(RenderingContext rc) {
	super(rc);
    }

    @Override
    public Object clone() {
	FOTableHeaderOrFooter clone = (FOTableHeaderOrFooter) super.clone();
	return clone;
    }

    public boolean getCanContainBlockLevelChildren() {
	return true;
    }

    public void setLastRowForMarkers(FOTableRow last) {
	_last_row_for_markers = last;
    }

    public FOTableRow getLastRowForMarkers() {
	return _last_row_for_markers;
    }

}
