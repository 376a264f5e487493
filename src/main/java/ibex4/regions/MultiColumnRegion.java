/*
 * Lays out a body region as equal-width columns separated by a gap taken from the parent region.
 * The column width is computed lazily from the region's inline allocation and then cached.
 * getFormattingSubRegion builds one reference area sized to a single column and reuses it.
 */
package ibex4.regions;

import ibex4.collections.GenericMap;
import ibex4.logging.Logger;
import ibex4.renderer.RenderingContext;

public class MultiColumnRegion extends FORegionBody {

    private NormalFlowReferenceArea _first_nfra;
    private int _ncols;
    private int _gap;
    /**
     * Column count times the region's block-progression allocation, so the total block length
     * across all columns.
     */
    private int _totalAvailable;
    private int _one_column_width;
    private GenericMap _firstNFRAs = new GenericMap();

	// constructor
    public MultiColumnRegion( RenderingContext rc, String name, int colCount, int type ) {
		super(rc, name, type, 0);
		_ncols = colCount;
	}

    /**
     * Subtracts the gaps between columns from the inline allocation and divides the rest evenly,
     * dropping any remainder: 1000 wide with 3 columns and gap 20 gives (1000 - 40) / 3 = 320.
     * With zero columns it only logs a warning, and the width stays zero.
     */
    private void calculateOneColumnWidth() {
        _totalAvailable = _ncols * allocation_block_progression_dimension;
        int totalWidth = allocation_ipd;
        totalWidth -= ((_ncols-1) * _gap);
        if ( _ncols == 0 ) {
            Logger.getLogger().warning( "FORegion has no columns" );
        } else {
            _one_column_width = totalWidth / _ncols;
        }
    }

	public NormalFlowReferenceArea getFormattingSubRegion( RenderingContext rc, FORegion parentRegion ) {
        // Created once; later calls return the same object whatever rc and parentRegion are
        // passed.
        if ( _first_nfra == null ) {
            _gap = parentRegion.getGap();
            if ( _one_column_width == 0 ) {
                calculateOneColumnWidth();
            }
            _first_nfra = new NormalFlowReferenceArea( rc );
            _first_nfra.allocation_ipd = _one_column_width;
            _first_nfra.allocation_offset_left_edge = 0;
            _first_nfra.allocation_offset_top_edge = 0;
            _first_nfra.content_inline_progression_dimension = _one_column_width;
            _first_nfra.allocation_block_progression_dimension = allocation_block_progression_dimension;
            _first_nfra.setParent( parentRegion );
            _first_nfra.calcTraits();
        }
		return _first_nfra;
	}

    // Special purpose calls for multi-column regions allowing normal flow objects to
    // declare that they live in more than one column.

    public NormalFlowReferenceArea getColumnNFRA(RenderingContext rc, FORegion parentRegion, int colno, boolean blockIsInAllColumns ) {
        if ( _one_column_width == 0 ) {
            calculateOneColumnWidth();
        }
        if ( blockIsInAllColumns ) {
            colno = -1;
        }
        return null;
    }

}
