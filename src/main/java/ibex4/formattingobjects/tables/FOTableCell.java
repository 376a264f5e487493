/*
 * Models a table cell as a block container that tracks where it sits in the grid: its starting
 * column, its column and row spans, its first and last row numbers, and whether it begins or ends
 * a row. Spans are read lazily from attributes and cached, and the starting column plus the span
 * gives the covered column range that border drawing walks. Vertical splitting and partial
 * solutions go to SolutionHelper through a cell adaptor. Extra height from row spans and row
 * sizing is added after the inherited height calculation. Links to neighbouring cells below and to
 * the right exist only after initialiseCellsBelow has run.
 */
package ibex4.formattingobjects.tables;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.collections.TransformationStack;
import ibex4.destinations.pdf.writers.PDFFOTableCellWriter;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.BlockWithBlockLevelChildren;
import ibex4.interfaces.AReferenceArea;
import ibex4.interfaces.IPDFWritable;
import ibex4.interfaces.IPDFWriter;
import ibex4.layout.Solution;
import ibex4.layout.SolutionHelper;
import ibex4.layout.SolutionHelperAdaptor;
import ibex4.logical.ObjectWithAttributes;
import ibex4.regions.FORegion;
import ibex4.renderer.RenderingContext;
import ibex4.utils.GetAreaContext;
import ibex4.utils.SegmentListWrapper;
import ibex4.utils.creators.BackgroundCreator;
import ibex4.utils.creators.BorderCreator;
import ibex4.utils.creators.BorderCreatorFactory;

public class FOTableCell extends BlockWithBlockLevelChildren implements
	Cloneable, AReferenceArea, IPDFWritable {

    /**
     * Zero marks m_rowspan as not yet read, so getRowspan reads the attribute on first use;
     * setRowspan(0) puts the cell back into that state.
     */
    static private int ROWSPAN_UNDEFINED = 0;

    private boolean m_is_first_cell_in_row;
    private boolean m_is_last_cell_in_row;
    private boolean m_cell_ended_row;
    private int m_columnNumberCellStartsIn;
    /**
     * Zero means not yet read; getColspan fills it from the attribute on its first call.
     */
    private int m_colspan;
    private int m_rowspan = ROWSPAN_UNDEFINED;
    /**
     * Extra height that recalcOwnBPDAfterLockCheck adds to both the allocation height and the
     * content height.
     */
    private int m_expansion_for_rowspan;
    /**
     * One slot per covered column, indexed by offset from the starting column; null until
     * initialiseCellsBelow runs.
     */
    private FOTableCell[] m_cells_below;
    /**
     * Null until initialiseCellsBelow runs, so setCellOnRight does nothing before then.
     */
    private CellList m_cells_on_right;
    public boolean top_border_rendered_already;
    public int left_border_rendered_already_across_n_rows;
    private int m_row_number_of_first_row;
    private int m_row_number_of_last_row;

    public FOTableCell(RenderingContext rc) {
	super(rc);
    }

    @Override
    public Object clone() {
	FOTableCell clone = (FOTableCell) super.clone();
	return clone;
    }

    /**
     * Copies only the grid position, the spans and the rowspan expansion; row numbers, neighbour
     * links and border flags stay as they were. A null source changes nothing.
     */
    public void setFlagsColspanEtcFrom(FOTableCell other) {
	if (other == null) {
	    return;
	}
	m_is_first_cell_in_row = other.m_is_first_cell_in_row;
	m_is_last_cell_in_row = other.m_is_last_cell_in_row;
	m_cell_ended_row = other.m_cell_ended_row;
	m_colspan = other.m_colspan;
	m_rowspan = other.m_rowspan;
	m_columnNumberCellStartsIn = other.m_columnNumberCellStartsIn;
	m_expansion_for_rowspan = other.m_expansion_for_rowspan;
    }

    public boolean getIsLastCellInRow() {
	return m_is_last_cell_in_row;
    }

    public boolean getIsFirstCellInRow() {
	return m_is_first_cell_in_row;
    }

    public boolean getEndedRow() {
	return m_cell_ended_row;
    }

    public void setIsFirstCellInRow(boolean value) {
	m_is_first_cell_in_row = value;
    }

    public void setIsLastCellInRow(boolean value) {
	m_is_last_cell_in_row = value;
    }

    public void setCellEndedRow(boolean value) {
	m_cell_ended_row = value;
    }

    /**
     * Attribute 203 is read only while the cached value is zero; the stored result is at least 1,
     * so later calls return the cache without reading it again.
     */
    public int getColspan() {
	if (m_colspan == 0) {
	    m_colspan = get((short) 203).getShort(this);
	    // a cell always spans at least one column
	    m_colspan = Math.max(1, m_colspan);
	}
	return m_colspan;
    }

    public void initialiseHead(ObjectWithAttributes source) {
	super.initialiseHead(source);
	// The expansion is zeroed again after copying from a source cell, so the new cell keeps the
	// source's spans and position but starts with no rowspan expansion; its borders are then taken
	// from the source.
	setExpansionForRowSpan(0);
	if (source instanceof FOTableCell) {
	    FOTableCell other = (FOTableCell) source;
	    setFlagsColspanEtcFrom(other);
	    setExpansionForRowSpan(0);
	    setBordersToCloneOf(other);
	}
    }

    /**
     * Works the same lazy way as getColspan, reading attribute 205 and using ROWSPAN_UNDEFINED as
     * the unread marker.
     */
    public int getRowspan() {
	if (m_rowspan == ROWSPAN_UNDEFINED) {
	    m_rowspan = get((short) 205).getShort(this);
	    // a cell always spans at least one row
	    m_rowspan = Math.max(1, m_rowspan);
	}
	return m_rowspan;
    }

    public int getColumnNumberLowestZeroBased() {
	return m_columnNumberCellStartsIn;
    }

    public void setColumnNumberZeroBased(int colno) {
	m_columnNumberCellStartsIn = colno;
    }

    public void recalcOwnBPDAfterLockCheck(RenderingContext rc) {
	boolean calc = true;
	getParent();
	if (calc == true) {
	    super.recalcOwnBPDAfterLockCheck(rc);
	    // Both extras go on top of the inherited height: with 100 from the parent, a rowspan
	    // expansion of 20 and a row-size expansion of 5, the allocation and content heights both
	    // become 125.
	    allocation_block_progression_dimension += m_expansion_for_rowspan;
	    content_block_progression_dimension += m_expansion_for_rowspan;
	    allocation_block_progression_dimension += _expansion_to_row_size;
	    content_block_progression_dimension += _expansion_to_row_size;
	}
	setBlockProgressionDimensionIfSpecified(false);
    }

    @Override
    public String getDescriptionForErrorMessages() {
	return "table-cell";
    }

    /**
     * Gives the last covered column, inclusive: a cell that starts in column 2 with colspan 3
     * covers columns 2 to 4.
     */
    public int getColumnNumberHighestZeroBased() {
	return m_columnNumberCellStartsIn + getColspan() - 1;
    }

    public void setExpansionForRowSpan(int exp) {
	m_expansion_for_rowspan = exp;
    }

    public int getExpansionForRowspan() {
	return m_expansion_for_rowspan;
    }

    public IPDFWriter getWriter() {
	return PDFFOTableCellWriter.getInstance();
    }

    public void clearExpansionToRowSize() {
	_expansion_to_row_size = 0;
    }

    public void setRowspan(int value) {
	m_rowspan = value;
    }

    /**
     * A new adaptor and helper are made on every call, so nothing from one search carries into the
     * next through these objects.
     */
    public void getPartialSolutionsImpl(RenderingContext rc, AreaStack stack, Solution sol, GetAreaContext context, int current_column_number) {
	SolutionHelperAdaptor ad = new SolutionHelperAdaptor_FOTableCell(this);
	SolutionHelper helper = new SolutionHelper();
	helper.createPartialSolutionsForVerticalLayout(rc, stack, sol,
		context, ad, current_column_number);
    }

    public BlockLevelNode splitImpl(RenderingContext rc, AreaStack stack,
	    FORegion region, Solution best,
	    GenericList regionUnpositionedBlocks, int current_column_number) {
	SolutionHelperAdaptor ad = new SolutionHelperAdaptor_FOTableCell(this);
	SolutionHelper helper = new SolutionHelper();
	return helper.splitForVerticalLayout(rc, stack, region, best, ad,
		regionUnpositionedBlocks, current_column_number);
    }

    /**
     * The first child stands for the content that must split; the result is null when the cell has
     * no children list.
     */
    public Object getHorizontalChildrenWhichWouldNeedToSplitForThisToSplit() {
	if (m_children == null) {
	    return null;
	}
	return m_children.first();
    }

    public void setRowNumberOfLastRow(int value) {
	m_row_number_of_last_row = value;
    }

    public int getRowNumberOfLastRow() {
	return m_row_number_of_last_row;
    }

    public void setRowNumberOfFirstRow(int value) {
	m_row_number_of_first_row = value;
    }

    public int getRowNumberOfFirstRow() {
	return m_row_number_of_first_row;
    }

    public void getBordersOnly(RenderingContext rc, AreaStack stack, SegmentListWrapper seg_list_holder) {

	if (getHasAnyBorders() == false) {
	    return;
	}

	BorderCreator cr = BorderCreatorFactory.create(rc, this, seg_list_holder);

	int column_number_of_first_column_covered = getColumnNumberLowestZeroBased();
	int column_number_of_last_column_covered = getColumnNumberHighestZeroBased();

	// Calls createBorders once per covered column, using absolute column numbers: a cell starting
	// at column 1 with colspan 2 produces calls for columns 1 and 2.
	for (int i = column_number_of_first_column_covered; i <= column_number_of_last_column_covered; i++) {
	    cr.createBorders(rc, stack, this, column_number_of_first_column_covered, column_number_of_last_column_covered, i);
	}
    }

    public void getBackgroundOnly(RenderingContext rc, TransformationStack tstack, SegmentListWrapper segment_list_holder, GenericList background_image_list) {
	BackgroundCreator bc = new BackgroundCreator(rc, this, segment_list_holder, background_image_list);
	// Background columns are counted from the cell itself, so colspan 3 gives the range 0 to 2,
	// unlike the absolute numbers used for borders.
	int right_col = getColspan() - 1;
	bc.createBackground(rc, tstack, this, 0, right_col);
    }

    protected boolean getApplyTableHeightAlgorithms() {
	return true;
    }

    public boolean getHeightPropertyAppliesToThisElement() {
	return true;
    }

    /**
     * Sizes the below array to the current colspan and replaces any earlier right-hand list, so
     * links set before a second call are lost.
     */
    public void initialiseCellsBelow() {
	int colspan = getColspan();
	m_cells_below = new FOTableCell[colspan];
	m_cells_on_right = new CellList();
    }

    public void setCellBelow(int column_offset, FOTableCell cell) {
	// Offsets outside 0 to colspan-1, and any call made before initialiseCellsBelow, are ignored
	// without error.
	if (column_offset >= 0 && m_cells_below != null && m_cells_below.length > column_offset) {
	    m_cells_below[column_offset] = cell;
	}
    }

    public void setCellOnRight(FOTableCell cell) {
	if (m_cells_on_right != null) {
	    m_cells_on_right.push_back(cell);
	}
    }

    /**
     * Returns null for an empty slot, an out-of-range offset or an array that has not been
     * initialised.
     */
    public FOTableCell getCellBelowFromOffset(int column_offset) {
	if (column_offset >= 0 && m_cells_below != null && m_cells_below.length > column_offset) {
	    return m_cells_below[column_offset];
	}
	return null;
    }

    /**
     * Null until initialiseCellsBelow has run.
     */
    public CellList getCellsRight() {
	return m_cells_on_right;
    }

    /**
     * Cells report zero start and end indent whatever their attributes say.
     */
    public int getIndentStart_CachedValue() {
	return 0;
    }

    public int getIndentEnd_CachedValue() {
	return 0;
    }
}
