/*
 * Lays out a table whose header and footer are single objects held by the table and applied to
 * every row, rather than found row by row. Subclasses decide how the header and footer are
 * positioned. positionChildElementsImpl fixes the order: cells are assigned to columns, widths are
 * calculated, then the header, each body in turn and the footer are placed, with the running
 * height advanced by each body.
 */
package ibex4.formattingobjects.tables;

import ibex4.collections.AreaStack;
import ibex4.layout.LayoutManager;
import ibex4.layout.Spacing;
import ibex4.renderer.RenderingContext;

import java.util.Iterator;

/**
 * base for those tables with headers outside the bodies
 */
public abstract class FOTableWithFixedHeaders extends FOTable {

    protected FOTableFooter _footer;
    protected FOTableHeader _header;

    public FOTableWithFixedHeaders(RenderingContext rc) {
	super(rc);
    }

    @Override
    protected FOTableHeader getHeaderWhichAppliesToThisRowImpl(FOTableRow row) {
	return getHeader();
    }

    @Override
    protected FOTableFooter getFooterWhichAppliesToThisRowImpl(FOTableRow row) {
	return getFooter();
    }

    /**
     * Returns the table so calls can be chained; setFooter returns nothing.
     */
    public FOTableWithFixedHeaders setHeader(FOTableHeader header) {
	_header = header;
	return this;
    }

    public void setFooter(FOTableFooter footer) {
	_footer = footer;
    }

    public FOTableHeader getHeaderForBorderCollapse() {
	return _header;
    }

    public FOTableFooter getFooterForBorderCollapse() {
	return _footer;
    }

    public FOTableHeader getHeader() {
	return _header;
    }

    public FOTableFooter getFooter() {
	return _footer;
    }

    @Override
    public boolean positionChildElementsImpl(RenderingContext rc,
	    AreaStack stack,
	    int bpd_limit,
	    boolean discardOverflow,
	    Spacing spacing,
	    int current_column_number_zerobased) {

	// A table with no content reports its layout as incomplete.
	if (empty()) {
	    return false;
	}

	// Every row in every body is assigned to columns first, so that
	// calculateColumnWidthsIfRequired runs with each cell already placed in a column.
	Iterator bodyitr = m_bodies.iterator();
	while (bodyitr.hasNext()) {
	    FOTableBody body = (FOTableBody) bodyitr.next();
	    Iterator rowitr = body.iterator();
	    while (rowitr.hasNext()) {
		FOTableRow row = (FOTableRow) rowitr.next();
		row.assignCellsToColumns(this);
	    }
	}

	calculateColumnWidthsIfRequired(rc);

	// The running height restarts at zero on each layout pass, and each body is placed at its
	// value at the time.
	cumulative_block_progression_dimension = 0;
	if (getDoesHeaderApplyToThisFragment()) {
	    positionHeader(rc, stack, current_column_number_zerobased);
	}

	boolean fully_formatted = true;
	Iterator layoutBodies = m_bodies.iterator();

	while (layoutBodies.hasNext()) {
	    FOTableBody body = (FOTableBody) layoutBodies.next();
	    body.calcTraits();
	    // Each body is laid out with its own height limit and overflow rule, not the ones passed
	    // into this method.
	    LayoutManager.position_child_block(rc, stack, body, cumulative_block_progression_dimension, current_column_number_zerobased);
	    Spacing spacing_child = spacing.spawnChild(body);
	    int limit = body.getBlockProgressionDimensionLimit();
	    boolean discard = body.getDiscardOverflow(rc);
	    // Every body has positionChildBlocks called, even after an earlier body reports it is
	    // incomplete, and each is placed and added to the running height.
	    fully_formatted = body.positionChildBlocks(rc, stack, limit, discard, spacing_child, current_column_number_zerobased) && fully_formatted;
	    spacing.absorbSpaceAfterFromLastChild(rc, spacing_child, body);
	    // Advances by the body's allocation height, so the next body starts below it.
	    cumulative_block_progression_dimension += body.allocation_block_progression_dimension;
	}

	if (getDoesFooterApplyToThisFragment()) {
	    positionFooter(rc, stack, current_column_number_zerobased);
	}

	if (fully_formatted == true) {
	    recalculateOwnBlockProgressionDimension(rc);
	}

	// The height is recalculated once more after row widths are reset, whether or not layout
	// finished.
	resetRowWidths(rc, stack);
	recalculateOwnBlockProgressionDimension(rc);
	return fully_formatted;
    }
}
