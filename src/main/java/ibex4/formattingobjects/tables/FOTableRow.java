/*
 * Represents one table row as a list of cells kept in ascending order of starting column, and lays
 * those cells out side by side. Column numbers are assigned to cells either as they are added or
 * all at once, skipping columns still held by rowspanning cells from earlier rows. Positioning
 * takes the table's column widths, gives each cell its start offset and inline width, and lays out
 * the cell's content. The row's block-progression dimension comes from its single-row cells, or
 * from the remainders of rowspanning cells that end in this row. Cells are then stretched to that
 * height. Splitting and partial page solutions are passed to SolutionHelper through a row-specific
 * adaptor, which treats the cells as horizontal siblings.
 */
package ibex4.formattingobjects.tables;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.config.UA2;
import ibex4.destinations.pdf.writers.PDFFOTableRowWriter;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.BlockOrInlineLevelNode;
import ibex4.formattingobjects.FormattingHelper;
import ibex4.interfaces.IHorizontalChildren;
import ibex4.interfaces.IPDFWritable;
import ibex4.interfaces.IPDFWriter;
import ibex4.interfaces.IVisitable;
import ibex4.interfaces.IVisitor;
import ibex4.interfaces.SupportsPartialSolutions;
import ibex4.layout.Solution;
import ibex4.layout.SolutionHelper;
import ibex4.layout.SolutionHelperAdaptor;
import ibex4.layout.Spacing;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.Property;
import ibex4.regions.FORegion;
import ibex4.renderer.RenderingContext;
import ibex4.utils.CellByStartColumnComparer;
import ibex4.utils.DictionaryEntry;
import ibex4.utils.GetAreaContext;
import ibex4.utils.TypeHelper;
import ibex4.utils.columnwidthcalcs.AutoData;
import ibex4.utils.columnwidthcalcs.ColumnWidthCalculatorAuto;
import ibex4.utils.helpers.SeparationHelper;

import java.util.Iterator;

import system.IEnumerable;

/**
 * A row node whose children are its cells. They are reachable by iteration, by index through getAt
 * and setAt, and through the visitor in accept. They are also offered as horizontal children to
 * the split logic.
 */
public class FOTableRow extends BlockLevelNode implements Cloneable, IHorizontalChildren, IPDFWritable, IVisitable, IEnumerable, SupportsPartialSolutions
{
    /**
     * cells of rowspans from earlier rows which were still pending
     * when this row was created
     */
    private GenericList _pending_at_creation;
    /**
     * Kept ordered by each cell's lowest zero-based column by the insert methods.
     * addSettingColumnNumber only appends, and assignCellsToColumnsRTL re-sorts. clone copies this
     * list into the clone and reparents it.
     */
    private CellList m_cells = new CellList();
    /**
     * Running column counter for addSettingColumnNumber: one past the last column covered so far,
     * counting colspans. assignCellsToColumnsRTL raises it to the table's highest discovered
     * column before mirroring.
     */
    private int _highest_column_found_so_far;
    /**
     * Copies the row flags, header and footer references, last-in-table flag and formatted flag
     * from the source row, then runs the superclass initialisation last. The header and footer
     * objects end up shared between both rows, because the same references are assigned. Cells are
     * left for the caller to add.
     */
    public  void initialiseHead(ObjectWithAttributes source) {
        FOTableRow source_row = (FOTableRow)source;
        
        is_first_row = source_row.is_first_row;
        is_last_row = source_row.is_last_row;
        // cells are not cloned here

        if ( source_row._applicable_header != null ) {
            boolean clone = false;
            if ( clone ) {
                FOTableHeader cloned_header = (FOTableHeader)source_row._applicable_header.clone();
                this._applicable_header = source_row._applicable_header;
                source_row._applicable_header = cloned_header;
            } else {
                this._applicable_header = source_row._applicable_header;
            }
        }
        if ( source_row._applicable_footer != null ) {
            boolean clone = false;
            if ( clone ) {
                FOTableFooter cloned_footer = (FOTableFooter)source_row._applicable_footer.clone();
                this._applicable_footer = source_row._applicable_footer;
                source_row._applicable_footer = cloned_footer;
            } else {
                this._applicable_footer = source_row._applicable_footer;
            }
        }
        _is_last_row_in_table = source_row._is_last_row_in_table;
        formatted = source_row.formatted;
        super.initialiseHead( source );
    }
    public FOTableRow(RenderingContext rc) {
        super(rc);
    }
    /**
     * The clone gets its own copy of the cell list, and that list is reparented so its cells
     * report the clone as their parent. Without the reparenting, cells would still point back at
     * the source row.
     */
    public Object clone() {
        FOTableRow clone = (FOTableRow)super.clone();
        if ( m_cells != null ) {
            clone.m_cells = (CellList)m_cells.clone();
            FormattingHelper.setParentOfAllChildrenInCollection(clone, clone.m_cells);
        }
        return clone;
    }
    /**
     * When true, recalcOwnBPDAfterLockCheck does not add the block-direction separation after this
     * row in the separate-borders model. It is set through setIsLastRowInTable and copied by
     * initialiseHead.
     */
    private boolean _is_last_row_in_table;
    public void setIsLastRowInTable( boolean is_last ) {
        _is_last_row_in_table = is_last;
    }
    /**
     * True only when the string value of property 215 equals "rl-tb" exactly. Any other value,
     * including an absent one, gives false.
     */
    private boolean rtl() {
        boolean rtl = "rl-tb".equals( this.get((short)215 ).getString( this ) );
        return rtl;
    }
    /**
     * Reparents the cell to this row, then inserts it before the first existing cell whose lowest
     * column is at or beyond the new cell's. A tie goes in front of the existing cell. Example:
     * with cells at columns 0, 2 and 4, a new cell at column 2 lands at index 1, ahead of the old
     * column-2 cell. If no cell qualifies, it is appended.
     */
    public void insertInColumnNumberPositionReplacing(ibex4.formattingobjects.tables.FOTableCell cell, boolean doing_split) {
        
        cell.setParent( this );
        int pos = cell.getColumnNumberLowestZeroBased();
        for ( int i = 0; i < m_cells.size(); i++ ) {
            ibex4.formattingobjects.tables.FOTableCell existing = (ibex4.formattingobjects.tables.FOTableCell)m_cells.getAt( i);
            if ( existing.getColumnNumberLowestZeroBased() >= pos ) {
                m_cells.Insert( i, cell );
                return;
            }
        }
        m_cells.push_back( cell );
    }
    /**
     * Same ordered insertion as insertInColumnNumberPositionReplacing, and a null cell is ignored.
     * When doing_split is set, a pending rowspan cell with the same starting column is first
     * dropped from _pending_at_creation. Column assignment then stops treating that column as
     * occupied.
     */
    public void insertInColumnNumberPosition(ibex4.formattingobjects.tables.FOTableCell cell, boolean doing_split) {
        if ( cell == null  ) {
            return;
        }
        cell.setParent( this );
        int pos = cell.getColumnNumberLowestZeroBased();
        if ( doing_split ) {
            // rowspan cells may already have a proto-cell in the second half of the row.  remove it
            if ( _pending_at_creation != null && cell != null ) {
                int colno = cell.getColumnNumberLowestZeroBased();
                Iterator pendingCellItr = _pending_at_creation.iterator();
                while (pendingCellItr.hasNext()) {
                    ibex4.formattingobjects.tables.FOTableCell pendingCell = (ibex4.formattingobjects.tables.FOTableCell) pendingCellItr
                            .next();
                    if (pendingCell.getColumnNumberLowestZeroBased() == colno) {
                        // The break right after the removal keeps the iterator from being advanced
                        // after the list changed under it. Only the first pending cell at that
                        // column is removed.
                        _pending_at_creation.remove(pendingCell);
                        break;
                    }
                }
            }
        }
        for ( int i = 0; i < m_cells.size(); i++ ) {
            ibex4.formattingobjects.tables.FOTableCell existing = (ibex4.formattingobjects.tables.FOTableCell)m_cells.getAt( i);
            if ( existing.getColumnNumberLowestZeroBased() >= pos ) {
                m_cells.Insert( i, cell );
                return;
            }
        }
        m_cells.push_back( cell );
        
    }
    /**
     * Target height for every cell: the row's allocation minus the separation (separate model
     * only) minus the row's own borders and padding. Example: a row of 100 with separation 4 and
     * borders/padding 6 expands each cell to 90. Each cell's earlier expansion is cleared before
     * the new target is applied, so repeat calls after the row grows start from the cell's own
     * size.
     */
    public void expand_cells_to_row_height() {
        int separationPartOfCellHeight = 0;
        boolean is_separate_cells = SeparationHelper.getIsSeparate( this );
        if ( is_separate_cells ) {
            separationPartOfCellHeight = SeparationHelper.getBlockProgressionDimension( this );
        }

        int rowBPDWithNoSeparationAndNoPadding = this.allocation_block_progression_dimension - separationPartOfCellHeight - getBordersAndPaddingBlockProgressionDimension();
        
        Iterator cellitr = m_cells.iterator();
        while ( cellitr.hasNext() ) {
            ibex4.formattingobjects.tables.FOTableCell cell = (ibex4.formattingobjects.tables.FOTableCell)cellitr.next();
            cell.clearExpansionToRowSize();
            cell.expandInRowBPDTo( rowBPDWithNoSeparationAndNoPadding);
        }
    }
    /**
     * Returns the live list, not a copy. Adding, removing or reordering through it changes the row
     * directly and bypasses the column-ordered insertion.
     */
    public CellList xgetCells() {
        return m_cells;
    }
    /**
     * Sum of colspans, ignoring gaps between column numbers. Example: cells spanning 1, 2 and 1
     * columns give 4, even if one starts at column 6. Returns 0 when there is no cell list.
     */
    public int getActualMaxColumnCount() {
        if ( m_cells == null ) {
            return 0;
        }
        int count = 0;
        Iterator cellitr = m_cells.iterator();
        while ( cellitr.hasNext() ) {
            ibex4.formattingobjects.tables.FOTableCell cell = (ibex4.formattingobjects.tables.FOTableCell)cellitr.next();
            int span = cell.getColspan();
            count += span;
        }
        return count;
    }
    
    /**
     * Order matters here. The row's own height is recomputed first, then every cell is stretched
     * to it. Only after that does each cell run its own expansion and alignment, so the cell pass
     * sees the row's final height.
     */
    public void performPostLayoutExpansionAndAlignment(RenderingContext rc) {
        applyAnyRelativePositioning();
        recalculateOwnBlockProgressionDimension( rc );
        this.expand_cells_to_row_height();
        Iterator cellitr = m_cells.iterator();
        
        while ( cellitr.hasNext() ) {
            ibex4.formattingobjects.tables.FOTableCell cell = (ibex4.formattingobjects.tables.FOTableCell)cellitr.next();
            cell.performPostLayoutExpansionAndAlignment(rc);
        }
    }
    /**
     * if this row contains rowspanning cells which have to be kept together in a page or column,
     * return the largest rowspan among them
     * @return the largest rowspan of the cells which have to be kept together, or 0
     */
    public int getPendingRowspanForCellsWhichHaveKeepTogether(ibex4.renderer.RenderingContext rc, int mps) {
        // Only cells spanning more than one row are considered, and only those whose keep-together
        // check passes for mps. Example: keep-together rowspans 3 and 2 plus a non-keep rowspan 4
        // give 3. A row with none gives 0.
        int maxrs = 0;
        Iterator cellitr = m_cells.iterator();
        while ( cellitr.hasNext() ) {
            ibex4.formattingobjects.tables.FOTableCell cell = (ibex4.formattingobjects.tables.FOTableCell)cellitr.next();
            
            int rs = cell.getRowspan();
            
            if ( rs > 1 ) {
                if ( cell.getKeepTogetherInPageOrColumn(rc, mps)) {
                    maxrs = Math.max( maxrs, rs );
                }
            }
        }
        return maxrs;
    }
    public String getDescriptionForErrorMessages() {
        return "row";
    }

    /**
     * Returns null, so no set of cells is named as having to split with this row.
     */
    public Object getHorizontalChildrenWhichWouldNeedToSplitForThisToSplit() {
        return null;
    }
    /**
     * Builds a fresh list holding the same cell objects in row order. Callers can change the list
     * without reordering m_cells, but changes to the cells themselves still reach the row.
     */
    public GenericList getHorizontalChildren() {
        GenericList list = new GenericList();
        
        Iterator cellitr = m_cells.iterator();
        while( cellitr.hasNext() ) {
            ibex4.formattingobjects.tables.FOTableCell cell = (ibex4.formattingobjects.tables.FOTableCell)cellitr.next();
            list.push_back(cell) ;
        }
        return list;
    }
    
    /**
     * Starts from the cell count, so the result is never below the number of cells even before
     * columns are assigned. It then takes the highest zero-based column plus one. Example: two
     * cells at columns 0 and 3–4 give max(2, 1, 5) = 5.
     */
    public int getHighestColumnNumber() {
        int max = m_cells.size();
        Iterator cellitr = m_cells.iterator();
        while ( cellitr.hasNext() ) {
            ibex4.formattingobjects.tables.FOTableCell cell = (ibex4.formattingobjects.tables.FOTableCell)cellitr.next();
            max = Math.max( max, cell.getColumnNumberHighestZeroBased() + 1);
        }
        return max;
    }
    /**
     * Same computation as getHighestColumnNumber. The highest zero-based column already includes
     * the colspan, so a cell at column 3 spanning 2 contributes 5.
     * recalculateHighestColumnNumberDiscovered reports this value to the table.
     */
    public int getHighestColumnNumberIncludingColspan() {
        int max = m_cells.size();
        Iterator cellitr = m_cells.iterator();
        while ( cellitr.hasNext() ) {
            ibex4.formattingobjects.tables.FOTableCell cell = (ibex4.formattingobjects.tables.FOTableCell)cellitr.next();
            max = Math.max( max, cell.getColumnNumberHighestZeroBased() + 1 );
        }
        return max;
    }
    
    /**
     * Grows both the allocation and content heights by the same amount. It then re-stretches every
     * cell, so the extra height reaches the cells and not just the row.
     */
    public void expandLastRowToMeetTableHeight( RenderingContext rc, int expansion ) {
        this.allocation_block_progression_dimension += expansion;
        this.content_block_progression_dimension += expansion;
        this.expand_cells_to_row_height();
            
    }
    
    /**
     * Returns the rows the containing body reports as coming before this one, at most numToFetch
     * of them. Returns null when the row is not inside a table body, and every caller checks for
     * that.
     */
    private RowCollection getPrecedingRows(int numToFetch) {
    
        ibex4.formattingobjects.tables.FOTableBody body = this.getContainingTableBody();
        if ( body == null ) {
            return null;
        }
        return body.getNPreceedingRows( this, numToFetch);
    }
    /**
     * Skipped entirely for a split row. Reads the nested property 98/285. If it is present and not
     * auto, its value is compared with the tallest remainder of the rowspanning cells that end in
     * this row. The row takes the specified value only when that value is larger, and the method
     * then returns true. In every other case the row is left as it is.
     */
    private boolean setRowHeightFromSpecifiedIfNoNonRowspanCells() {
        boolean setit = false;
        if ( getHasBeenSplit()) {
            return setit;
        }
        
        Property heightSpecifyingProperty = null;
        if ( getHasProperty(( short)98) ) {
            heightSpecifyingProperty = this.get((short)98 ).get(( short)285);
        }
        if ( heightSpecifyingProperty != null && ! heightSpecifyingProperty.getIsAuto( this)) {
            int user_min = heightSpecifyingProperty.getMps( this );
            CellList cells_finishing_in_this_row = new CellList();
            
            RowCollection preceeding_rows = this.getPrecedingRows( 999);
            if ( preceeding_rows != null ) {
                // Offsets run from minus the number of preceding rows up to -1. A cell matches
                // when rowspan equals 1 minus its row's offset. Example: with 3 preceding rows,
                // the first row the iterator yields is matched with rowspan 4 and the last with
                // rowspan 2. So a cell is picked when its span ends exactly at this row, provided
                // the rows come in document order.
                int offset_from_this_row = -1 * preceeding_rows.size();
                Iterator preceeding_rowitr = preceeding_rows.iterator();
                while ( preceeding_rowitr.hasNext() ) {
                    FOTableRow preceeding_row = (FOTableRow)preceeding_rowitr.next();
                    Iterator cellitr = preceeding_row.iterator();
                    while ( cellitr.hasNext() ) {
                        ibex4.formattingobjects.tables.FOTableCell cell = (ibex4.formattingobjects.tables.FOTableCell)cellitr.next();
                        if ( cell.getRowspan() + offset_from_this_row - 1 == 0 ) {
                            cells_finishing_in_this_row.push_back(cell);
                        }
                    }
                    offset_from_this_row++;
                }
            }
            
            int height_of_tallest_cell_in_row = 0;
            if ( cells_finishing_in_this_row != null && cells_finishing_in_this_row.size() > 0 ) {
                Iterator cellitr = cells_finishing_in_this_row.iterator();
                while ( cellitr.hasNext() ) {
                    ibex4.formattingobjects.tables.FOTableCell cell = (ibex4.formattingobjects.tables.FOTableCell)cellitr.next();
                    // Remainder means the cell's height minus the heights of the rowspan-1 rows
                    // before this one. Example: a cell of 150 spanning 3 rows, whose two earlier
                    // rows are 40 and 50, needs 60 here. A negative remainder never wins, because
                    // the maximum starts at 0.
                    int basic = cell.allocation_block_progression_dimension;
                    RowCollection preceding = this.getPrecedingRows( cell.getRowspan() - 1);
                    if ( preceding != null ) {
                        Iterator preceeding_rowitr = preceding.iterator();
                        while ( preceeding_rowitr.hasNext() ) {
                            FOTableRow preceeding_row = (FOTableRow)preceeding_rowitr.next();
                            basic -= preceeding_row.allocation_block_progression_dimension;
                        }
                    }
                    height_of_tallest_cell_in_row = Math.max( height_of_tallest_cell_in_row, basic );
                }
            }
            if ( user_min > height_of_tallest_cell_in_row ) {
                this.allocation_block_progression_dimension = user_min;
                setit = true;
            }
        }
        return setit;
    }
    /**
     * Leaves every dimension untouched when the row has no inline size yet. The flag below is true
     * when every cell spans at least two rows, including when there are no cells. The height is
     * rebuilt from zero: first from the specified value or the rowspan remainders, then, if still
     * zero, from the cells. Padding and separation are added after that. Finally a specified
     * block-progression dimension is applied.
     */
    public void recalcOwnBPDAfterLockCheck(ibex4.renderer.RenderingContext rc) {
        if ( allocation_ipd == 0 ) {
            return;
        }
        boolean rowContainsNoSingleRowspanCells = true;
        Iterator cellitr = m_cells.iterator();
        while ( cellitr.hasNext() ) {
            ibex4.formattingobjects.tables.FOTableCell cell = (ibex4.formattingobjects.tables.FOTableCell)cellitr.next();
            int r = cell.getRowspan();
            if ( r < 2 ) {
                rowContainsNoSingleRowspanCells = false;
                break;
            }
        }
        this.allocation_block_progression_dimension = 0;
        
        if ( rowContainsNoSingleRowspanCells ) {
            if ( !setRowHeightFromSpecifiedIfNoNonRowspanCells() ) {
                // use the tallest remainder of the rowspanning cells which finish in this row
                CellList cells_finishing_in_this_row = new CellList();
                
                RowCollection preceeding_rows = this.getPrecedingRows( 999);
                if ( preceeding_rows != null ) {
                    int offset_from_this_row = -1 * preceeding_rows.size();
                    Iterator preceeding_rowitr = preceeding_rows.iterator();
                    while ( preceeding_rowitr.hasNext() ) {
                        FOTableRow preceeding_row = (FOTableRow)preceeding_rowitr.next();
                        Iterator cellitr1 = preceeding_row.iterator();
                        while ( cellitr1.hasNext() ) {
                            ibex4.formattingobjects.tables.FOTableCell cell = (ibex4.formattingobjects.tables.FOTableCell)cellitr1.next();
                            if ( cell.getRowspan() + offset_from_this_row - 1 == 0 ) {
                                cells_finishing_in_this_row.push_back(cell);
                            }
                        }
                        offset_from_this_row++;
                    }
                }
                
                if ( cells_finishing_in_this_row != null && cells_finishing_in_this_row.size() > 0 ) {
                    int height_of_tallest_cell_in_row = 0;
                    Iterator cellitr1 = cells_finishing_in_this_row.iterator();
                    while ( cellitr1.hasNext() ) {
                        ibex4.formattingobjects.tables.FOTableCell cell = (ibex4.formattingobjects.tables.FOTableCell)cellitr1.next();
                        int basic = cell.allocation_block_progression_dimension;
                        RowCollection preceding = this.getPrecedingRows( cell.getRowspan() - 1);
                        if ( preceding != null ) {
                            Iterator preceeding_rowitr = preceding.iterator();
                            while ( preceeding_rowitr.hasNext() ) {
                                FOTableRow preceeding_row = (FOTableRow)preceeding_rowitr.next();
                                basic -= preceeding_row.allocation_block_progression_dimension;
                            }
                        }
                        height_of_tallest_cell_in_row = Math.max( height_of_tallest_cell_in_row, basic );
                    }
                    // Only reached when no specified value was applied. The tallest remainder of
                    // the rowspanning cells that end here becomes the row's content height.
                    this.allocation_block_progression_dimension += height_of_tallest_cell_in_row;
                }
            }
        }
        // Fallback when nothing above produced a height. This covers ordinary rows, all-rowspan
        // rows with no cell ending here, and zero remainders. Each cell's height is taken minus
        // the expansion it was given for its rowspan. Only single-row cells count, unless every
        // cell spans several rows; then all of them count.
        if ( this.allocation_block_progression_dimension == 0 ) {

            Iterator cellitr1 = m_cells.iterator();
            while ( cellitr1.hasNext() ) {
                ibex4.formattingobjects.tables.FOTableCell cell = (ibex4.formattingobjects.tables.FOTableCell)cellitr1.next();
                int cellheight = 0;
                cellheight = cell.allocation_block_progression_dimension - cell.getExpansionForRowspan();
                if ( cell.getRowspan() == 1 || rowContainsNoSingleRowspanCells ) {
                    this.allocation_block_progression_dimension = Math.max(this.allocation_block_progression_dimension, cellheight );
                }
            }
        }
        // The content height is fixed before padding and separation are added, so only the
        // allocation includes them.
        this.content_block_progression_dimension = this.allocation_block_progression_dimension;
        int use_between_cell_spacing = 1;
        boolean separate = SeparationHelper.getIsSeparate( this );
        // The separate model adds the padding amount from amountOfBlockPDPadding. The collapsed
        // model adds the row's full borders and padding.
        if ( separate ) {
            int using_block_padding = amountOfBlockPDPadding();
            this.allocation_block_progression_dimension += using_block_padding;
        } else {
            
            int row_padding_bpd = this.getBordersAndPaddingBlockProgressionDimension();
            this.allocation_block_progression_dimension += row_padding_bpd;
        }
        // Exactly one block-direction separation (multiplier 1) follows each row, except the last
        // row of the table and rows without cells.
        if ( m_cells.size() > 0 ) {
            if ( separate && ! this._is_last_row_in_table) {
                int separator = SeparationHelper.getBlockProgressionDimension( this );
                this.allocation_block_progression_dimension += ( separator * use_between_cell_spacing );
            }
        }
        
        setBlockProgressionDimensionIfSpecified(false);
    }
    /**
     * Finds oldCell by reference identity and puts newCell in its slot, keeping the column order.
     * Only the first match is replaced, and nothing happens if oldCell is absent. The new cell's
     * parent is not set here.
     */
    public void replace(FOTableCell oldCell, FOTableCell newCell) {
        if ( m_cells != null ) {
            for( int i=0; i< m_cells.size();i++) {
                if ( TypeHelper.ReferenceEquals( oldCell, m_cells.get(i))) {
                    m_cells.put(i, newCell);
                    return;
                }
            }
        }
    }

    /**
     * Every row uses the same shared PDF writer instance.
     */
    public IPDFWriter getWriter() {
        return PDFFOTableRowWriter.instance();
    }
        
    /**
     * Returns true immediately when no table is on the stack. The table's column widths are copied
     * into col_width_mps because position_cell overwrites entries for cells with an explicit
     * width. Those changes affect later cells in this row only, never the table. With no column
     * widths, the copy is empty and every cell starts at offset 0.
     */
    public boolean positionChildElementsImpl(ibex4.renderer.RenderingContext rc, AreaStack stack, int block_progression_dimension_limit, boolean discard_any_overflow, Spacing spacing, int current_column_number_zerobased)
    {
        FOTable table = stack.getTable();
        if ( table == null ) {
            return true;
        }
        int[] controlling_col_width_mps = table.getColWidths();
        int[] col_width_mps = new int[0];
        if ( controlling_col_width_mps != null  ) {
            // work on a copy so the table's column widths are not altered by row processing
            col_width_mps = new int[controlling_col_width_mps.length];
            System.arraycopy(controlling_col_width_mps, 0, col_width_mps, 0, controlling_col_width_mps.length);
        }
        if ( ! GenericList.empty(m_cells)) {
            Iterator childcellitr = m_cells.iterator();
            while ( childcellitr.hasNext()) {
                ibex4.formattingobjects.tables.FOTableCell childcell = (ibex4.formattingobjects.tables.FOTableCell)childcellitr.next();
                // Traits are computed for every cell before any first or last flag is read or set
                // below.
                childcell.calcTraits();
            }

            // tell first and last cells that they are so, iff the cell is in the very first or last table column
            
            ibex4.formattingobjects.tables.FOTableCell cell = (ibex4.formattingobjects.tables.FOTableCell)m_cells.first();
            // The first cell is marked first only if it starts in column 0. The last cell is
            // marked last only if it ends on the table's final column. Example: with three
            // columns, a last cell ending at column 1 is not marked.
            int colno = cell.getColumnNumberLowestZeroBased();
            if ( colno == 0 ) {
                cell.setIsFirstCellInRow(true);
            }
            cell = (ibex4.formattingobjects.tables.FOTableCell)m_cells.last();
            colno = cell.getColumnNumberHighestZeroBased();
            if ( col_width_mps != null ) {
                if ( colno + 1 == col_width_mps.length ) {
                    cell.setIsLastCellInRow(true);
                }
            }
        }
        int half_inter_cell_gap = 0;
        boolean is_separate = SeparationHelper.getIsSeparate( this );
        if ( is_separate ) {
            int inter_cell_gap = SeparationHelper.getInlineProgressionDimension(this);
            // Integer halving of the gap. Example: a gap of 5 gives 2 on each inner side of a
            // cell.
            half_inter_cell_gap = inter_cell_gap / 2;
        }
        int[] starts = new int[col_width_mps.length];
        // Start offsets are fixed once from the unmodified widths. In left-to-right order they are
        // running sums: widths 100, 50, 80 give 0, 100, 150. In right-to-left order, column 0 sits
        // at the row's right end: with a content width of 230 the same widths give 130, 80, 0.
        if ( getRTL ()) {
            for ( int i = 0; i < starts.length && i <= col_width_mps.length; i ++) {
                if ( i == 0 ) {
                    starts[i] = this.content_inline_progression_dimension - col_width_mps[i];
                } else { 
                    starts[i] = starts[i-1] - col_width_mps[i];
                }
            }
        }
        else {
            for ( int i = 1; i < starts.length && i <= col_width_mps.length; i ++) {
                starts[i] = starts[i-1] + col_width_mps[i-1];
            }
        }
        ibex4.formattingobjects.tables.FOTableCell previous = null;
        Iterator cellitr = m_cells.iterator();
        
        while( cellitr.hasNext() )
        {
            ibex4.formattingobjects.tables.FOTableCell cell = (ibex4.formattingobjects.tables.FOTableCell)cellitr.next();
            
            cell.clearExpansionToRowSize();
            int firstCol = cell.getColumnNumberLowestZeroBased();
            int lastCol = cell.getColumnNumberHighestZeroBased();
            int start = 0;
            // A spanning cell's left edge is the start of its first column in left-to-right order.
            // In right-to-left order it is the start of its last column, which is the leftmost on
            // the page. A column beyond the array leaves the start at 0.
            if ( !getRTL() ) {
                if ( firstCol < starts.length ) {
                    start = starts[firstCol];
                }
            } else {
                if ( lastCol < starts.length ) {
                    start = starts[lastCol];
                }
            }
            
            int row_vertical_padding = this.getBordersAndPaddingBlockProgressionDimension();
            position_cell(rc,cell, start, is_separate, half_inter_cell_gap, col_width_mps,table, stack, block_progression_dimension_limit, discard_any_overflow, spacing);
            
            cell.getIndentStart();
            cell.getIndentEnd();
            
            // only cells spanning a single row are limited in height
            int max_cell_height = Integer.MAX_VALUE;
            boolean cell_discard_overflow = false;
            int rowspan = cell.getRowspan();
            if ( rowspan == 1 ) {
                max_cell_height = cell.getBlockProgressionDimensionLimit();
                if ( max_cell_height > block_progression_dimension_limit ) {
                    max_cell_height = block_progression_dimension_limit - row_vertical_padding;
                }
                cell_discard_overflow = discard_any_overflow | cell.getDiscardOverflow( rc);
            }
            // Each cell gets its own child spacing, and the space after its last child is folded
            // back into the row's spacing after the cell is laid out.
            Spacing child_spacing = spacing.spawnChild(cell);
            cell.positionChildBlocks( rc, stack, max_cell_height, cell_discard_overflow, child_spacing, current_column_number_zerobased);
            spacing.absorbSpaceAfterFromLastChild(rc, child_spacing, cell);

            // drop the column-derived end border of the last cell if it ends short of the table's right edge
            if ( m_cells.size() > 0 ) {
                FOTableCell last_cell_in_row = (FOTableCell)m_cells.last();
                if ( last_cell_in_row != null ) {
                    int last_cell_right_edge = last_cell_in_row.allocation_offset_left_edge + last_cell_in_row.allocation_ipd;
                    int table_right_edge = table.content_inline_progression_dimension;
                    if ( last_cell_right_edge < table_right_edge ) {
                        if ( last_cell_in_row.getBorderEndFrom() == 5 ) {
                            last_cell_in_row.setBorder(3, 0 );
                        }
                    }
                    
                }
            }

            previous = cell;
        }
        // The row height is recalculated after all cells are laid out, so it reflects their final
        // heights.
        recalculateOwnBlockProgressionDimension( rc);
        return true;
    }
    /**
     * Adds half the inter-cell gap to the start offset unless this is the first cell. The inline
     * width is the sum of the spanned column widths, clipped to the array, minus half a gap on
     * each inner side. Example: columns 100 and 50, gap 10, a middle cell spanning both: start +5,
     * width 150 − 10 = 140.
     */
    private void position_cell(ibex4.renderer.RenderingContext rc, FOTableCell cell, int cumulative_inline_dimension, boolean isSeparate, int halfInterCellGap, int[] colWidthMps, FOTable table, AreaStack stack, int bpd_limit, boolean discardOverflow, Spacing spacing) {
        if ( isSeparate ) {
            if ( ! cell.getIsFirstCellInRow() ) {
                cumulative_inline_dimension += halfInterCellGap;
            }
        } 
        
        int first_column = cell.getColumnNumberLowestZeroBased();
        int last_column = cell.getColumnNumberHighestZeroBased();
        int cell_ipd = 0;
        for ( int col = first_column; col<= last_column && col < colWidthMps.length; col++ ) {
            cell_ipd += colWidthMps[col];
        }
        // half a gap on each inner side of the cell, however many columns it spans
        if ( isSeparate ) {
            if ( ! cell.getIsFirstCellInRow() ) {
                cell_ipd -= halfInterCellGap;
            }
            if ( ! cell.getIsLastCellInRow() ) {
                cell_ipd -= halfInterCellGap;
            }
        }
    
        // The cell's own width (nested property 101/287) is used when it is not auto. If the cell
        // also has property 203, it is used only while UA2.PreferColumnsSpannedOverWidthOnCells is
        // false. When used, it replaces the computed allocation width outright.
        ibex4.properties.Property inlineProperty = cell.get((short) 101).get((short) 287 );
        boolean useInlineProperty = false;
            
        if ( !inlineProperty.getIsAuto( cell)) {
            if ( cell.getHasProperty(( short)203)) {
                useInlineProperty = ! UA2.PreferColumnsSpannedOverWidthOnCells;
            } else {
                useInlineProperty = true;
            }
        }
        cell.allocation_ipd = cell_ipd;
        cell.content_inline_progression_dimension = cell.allocation_ipd - cell.getBordersAndPaddingInlineProgressionDimension();
        if ( useInlineProperty ) {
            int constraint = inlineProperty.getMps( cell);

            if ( cell.allocation_ipd <= constraint && cell.allocation_ipd != 0 ) {
                cell.allocation_ipd = constraint;
            } else {
                cell.allocation_ipd = constraint;
            }
            // The chosen width goes into the first spanned column of the local copy. Columns
            // strictly between the first and last are zeroed; the last spanned column keeps its
            // value.
            if ( first_column >= 0 && first_column < colWidthMps.length ) {
                colWidthMps[first_column] = cell.allocation_ipd;
                for ( int i = first_column+1; i < colWidthMps.length && i < last_column; i ++) {
                    colWidthMps[i] = 0;
                }
            }
            if ( table != null ) {
                GenericList cols = table.getColumns();
                if ( cols == null || cols.size() == 0 ) {
                    // no columns declared: share the remaining width among the following columns
                    int remainingCols = colWidthMps.length - last_column;
                    if ( remainingCols > 0 ) {
                        int used = 0;
                        for ( int i = 0; i < last_column; i ++ ) {
                            used += colWidthMps[i];
                        }
                        int share = (content_inline_progression_dimension - used) / remainingCols;
                        for (int i = last_column; i< colWidthMps.length; i++) {
                            colWidthMps[i] = share;
                        }
                    }
                }
            }
            
            
        }
    
        stack.getReferenceArea();

        // Offsets are relative to the row, and every cell starts at the row's top. The content
        // inset comes from the cell's start side, or its end side when the cell is right-to-left.
        cell.allocation_offset_left_edge = cumulative_inline_dimension;
        cell.allocation_offset_top_edge = 0;
        if ( ! cell.traits_rtl ) {
            cell.content_offset_left_edge = cell.getBorderAndPaddingStart();
        } else {
            cell.content_offset_left_edge = cell.getBorderAndPaddingEnd();
        }
        cell.content_offset_top_edge = cell.getBorderAndPaddingBefore();
        cell.content_inline_progression_dimension = cell.allocation_ipd - cell.getBorderAndPaddingInline();

        
        // The first cell loses the row's border and padding on the row's start side, and the last
        // cell loses it on the end side. In a right-to-left row the two sides are swapped. A
        // single cell that is both first and last loses both.
        if ( cell.getIsFirstCellInRow() ) {
            int rowBorder = this.getBorderAndPaddingStart();
            if ( this.traits_rtl ) {
                rowBorder = this.getBorderAndPaddingEnd();
            }
            cell.allocation_ipd -= rowBorder;
            
            cell.content_inline_progression_dimension -= rowBorder;
        }
        if ( cell.getIsLastCellInRow() ) {
            int rowBorder = this.getBorderAndPaddingEnd();
            if ( this.traits_rtl ) {
                rowBorder = this.getBorderAndPaddingStart();
            }
            cell.allocation_ipd -= rowBorder;
            cell.content_inline_progression_dimension -= rowBorder;
        }
    }

    
    /**
     * Returns the cell list's own iterator, or null when there is no list.
     */
    public java.util.Iterator iterator() {
        if ( m_cells != null ) {
            return m_cells.iterator();
        }
        return null;
    }
    /**
     * The pop runs whether or not the children were visited, so pushes and pops stay balanced.
     * Cells are skipped once the visitor reports it has finished.
     */
    public void accept(IVisitor visitor) {
        visitor.push( this );

        visitor.visit(this);
        
        if ( ! visitor.getFinished()) {
            if ( m_cells != null ) {
                m_cells.accept(visitor);
            }
        }
        visitor.pop();
    }
    
    /**
     * At the top of a page the row always reports that it can be split, without asking its cells.
     * Elsewhere every cell must agree, and an empty row reports true.
     */
    public boolean getAllElementsCanBeSplit(ibex4.renderer.RenderingContext rc, GetAreaContext context) {
        
       if ( context.getAtTopOfPage() ) {
           return true;
       }
        
        Iterator cellitr = m_cells.iterator();
        while ( cellitr.hasNext() ) {
            FOTableCell cell = (FOTableCell)cellitr.next();
            if ( ! cell.getCanBeSplit( rc, context ) ) {
                return false;
            }
        }
        return true;
    }

    /**
     * Split placement is delegated to SolutionHelper's horizontal layout. The row adaptor lets it
     * treat the cells as side-by-side children that split together.
     */
    public BlockLevelNode splitImpl(ibex4.renderer.RenderingContext rc, AreaStack stack, FORegion region, Solution best, GenericList regionUnpositionedBlocks, int current_column_number) {
        SolutionHelperAdaptor ad = new SolutionHelperAdaptor_FOTableRow( this );
        SolutionHelper solution_helper = new SolutionHelper();
        return solution_helper.splitForHorizontalLayout( rc, stack, region, best, ad, regionUnpositionedBlocks, current_column_number);
    }
    /**
     * Partial solutions use the same adaptor and horizontal-layout path as splitImpl.
     */
    public void getPartialSolutionsImpl(ibex4.renderer.RenderingContext rc, AreaStack stack, Solution sol, GetAreaContext context, int current_column_number) {
        SolutionHelperAdaptor adaptor = new SolutionHelperAdaptor_FOTableRow( this );
        SolutionHelper solution_helper = new SolutionHelper();
        solution_helper.createPartialSolutionsForHorizontalLayout(rc, stack, sol, context, adaptor, current_column_number);
    }
    public boolean getHasMoreThanOneBlockHorizontally() {
        return true;
    }
    /**
     * Set through fluent setters that return this for chaining. initialiseHead copies these
     * references to the next part of a split row.
     */
    private FOTableHeader _applicable_header;
    private FOTableFooter _applicable_footer;
    public FOTableRow setApplicableHeader( FOTableHeader header ) {
        _applicable_header = header;
        return this;
    }
    public FOTableRow setApplicableFooter( FOTableFooter footer ) {
        _applicable_footer = footer;
        return this;
    }
    public FOTableHeader getApplicableHeader() {
        return _applicable_header;
    }
    /**
     * Zero when no header applies. Otherwise it is the header's current allocated height, so the
     * value changes if the header is laid out again.
     */
    public int getPrevailingHeaderHeight() {
        
        if ( _applicable_header == null ) {
            return 0;
        }
        return _applicable_header.allocation_block_progression_dimension;
    }
    public FOTableFooter getApplicableFooter() {
        return _applicable_footer;
    }
    /**
     * Zero when no footer applies, in the same way as getPrevailingHeaderHeight.
     */
    public int getPrevailingFooterHeight() {
        
        if ( _applicable_footer == null ) {
            return 0;
        }
        return _applicable_footer.allocation_block_progression_dimension;
    }
    /**
     * Adds up the extra block-direction space needed if a break falls after this row: header,
     * footer, and the table's uncollapsed top and bottom borders. It requires a containing table.
     * Example: a separate-model table, not the last row, after-border retained, head leading,
     * header 30, footer 20, bottom border 2, top border 3 gives 55.
     */
    public int getAdditionalCostIfLastElementOnPage(boolean head_is_leading_part)
    {
        int cost = 0;
        FOTable table = getContainingTable();
        // top border, bottom border, header, footer
        
        boolean include_top_border = false;
        boolean include_bottom_border = false;
        boolean include_header = false;
        boolean include_footer = false;
        
        boolean is_collapsed = SeparationHelper.getIsCollapse( table );
        boolean variable_headers = table instanceof FOTableWithVariableHeaders;
        boolean table_has_been_split = table.getHasBeenSplit();
        boolean this_is_last_row_in_table = TypeHelper.ReferenceEquals(table.getLastRowInLastBody(), this );
        boolean this_is_first_row_in_table = TypeHelper.ReferenceEquals(table.getFirstRowInFirstBody(), this );
        
        // In a collapsed table without variable headers, the top border is never counted.
        // Otherwise it is counted when the head is the leading part or the table keeps its before
        // border on split.
        if ( this_is_first_row_in_table && is_collapsed && ! variable_headers ) {
            include_top_border = false;
        } else if ( is_collapsed && !variable_headers ) {
            include_top_border = false;
        } else if ( head_is_leading_part ) {
            include_top_border = true;
        } else if ( table.getRetainBeforeBorderOnSplit()) {
            include_top_border = true;
        }
        
        // The bottom border counts for the table's last row, or whenever the table keeps its after
        // border on split.
        if ( this_is_last_row_in_table ) {
            include_bottom_border = true;
        } else if ( ! table_has_been_split && is_collapsed && table.getRetainAfterBorderOnSplit()) {
            include_bottom_border = true;
        } else if ( table.getRetainAfterBorderOnSplit()) {
            include_bottom_border = true;
        }
        
        // The header counts when the head is leading or the table does not omit it at breaks. The
        // footer counts for the last row or when it is not omitted at breaks.
        if ( head_is_leading_part ) {
            include_header = true;
        } else if ( ! table.getOmitHeaderOnBreak()) {
            include_header = true;
        }
        
        if ( this_is_last_row_in_table ) {
            include_footer = true;
        } else if ( ! table.getOmitFooterOnBreak()) {
            include_footer = true;
        }
        
        if ( include_header ) {
            FOTableHeader header = table.getHeaderWhichAppliesToThisRow( this );
            if ( header != null ) {
                // A non-empty header in a collapsed table without variable headers removes the top
                // border from the cost. A non-empty footer removes the bottom border in the same
                // way.
                if ( SeparationHelper.getIsCollapse( table ) && ! header.empty() && ! variable_headers ) {
                    include_top_border = false;
                }
                cost += header.allocation_block_progression_dimension;
            }
        }
        if ( include_footer ) {
            FOTableFooter footer = table.getFooterWhichAppliesToThisRow( this );
            if ( footer != null ) {
                if ( is_collapsed && ! footer.empty() && ! variable_headers ) {
                    include_bottom_border = false;
                }
                cost += footer.allocation_block_progression_dimension;
            }
        }
        if ( include_bottom_border ) {
            cost += table.getHeightOfBottomBorderUncollapsed();
        }
        if ( include_top_border ) {
            cost += table.getHeightOfTopBorderUncollapsed();
        }
        return cost;
    }

    /**
     * When the row's widths are all specified, that result is returned directly. Otherwise each
     * cell's auto data gets the row's inline border and padding added to its longest word. The
     * data is then spread over the cell's colspan by divideAutoDataByColspan. Each spanned column
     * keeps the maximum of each measure across cells, and the row total is the sum of these
     * per-column maxima.
     */
    public AutoData getCalculateAutoDataImpl(RenderingContext rc, int depth) {
        AutoData result = new AutoData();
        if ( checkForSpecifiedWidths(result) ) {
            return result;
        }

        GenericMap data_by_col = new GenericMap();
        Iterator childitr = m_cells.iterator();
        while ( childitr.hasNext() ) {
            BlockOrInlineLevelNode child = (BlockOrInlineLevelNode )childitr.next();
            if ( child instanceof FOTableCell ) {
                FOTableCell cell = (FOTableCell)child;
                AutoData child_data = child.getCalculateAutoData( rc, depth );
                int border_and_padding = this.getBorderAndPaddingInline();
                child_data.longest_word_mps += border_and_padding;
                if ( child_data != null ) {
                    int colspan = cell.getColspan();
                    // just divide up the column contribution among the number of columns spanned
                    ColumnWidthCalculatorAuto.divideAutoDataByColspan( child_data, colspan );
                    
                    // now apply this contribution to all columns spanned by this cell
                    for ( int column = cell.getColumnNumberLowestZeroBased(); column <= cell.getColumnNumberHighestZeroBased(); column ++ ) {
                        // Columns are created on first use, so columns no cell covers add nothing
                        // to the total.
                        AutoData for_col = (AutoData)data_by_col.getObject( column );
                        if ( for_col == null ) {
                            for_col = new AutoData();
                            data_by_col.setObject(column, for_col );
                        }
                        for_col.all_words_mps = Math.max( for_col.all_words_mps, child_data.all_words_mps );
                        for_col.longest_word_mps = Math.max( for_col.longest_word_mps, child_data.longest_word_mps );
                        for_col.maximum_width_specified = Math.max( for_col.maximum_width_specified, child_data.maximum_width_specified );
                        for_col.minimum_width_specified = Math.max( for_col.minimum_width_specified, child_data.minimum_width_specified );
                    }
                }
            }
        }
        
        AutoData overall = new AutoData();
        Iterator entryitr = data_by_col.keySet().iterator();
        while ( entryitr.hasNext() ) {
            DictionaryEntry entry = new DictionaryEntry();
            entry.Key = entryitr.next();
            entry.Value = data_by_col.get(entry.Key);
            AutoData col_data = (AutoData)entry.Value;
            overall.all_words_mps += col_data.all_words_mps;
            overall.longest_word_mps += col_data.longest_word_mps;
            overall.maximum_width_specified += col_data.maximum_width_specified;
            overall.minimum_width_specified += col_data.minimum_width_specified;
        }
        
        return overall;
    }


    /**
     * Starts from the row's own height and raises it to the full height of any rowspanning cell
     * that must be kept together. Example: a row of 40 with such a cell of 120 gives 120. Other
     * rowspanning cells are ignored.
     */
    public int getHeightWithFullHeightCells(ibex4.renderer.RenderingContext rc, int available) {
        int height = this.allocation_block_progression_dimension;
        if ( ! GenericList.empty(m_cells)) {
            Iterator cellitr = m_cells.iterator();
            while ( cellitr.hasNext()) {
                FOTableCell cell = (FOTableCell)cellitr.next();
                if ( cell.getRowspan() > 1) {
                        if ( cell.getKeepTogetherInPageOrColumn( rc, available ) ) {
                            height = Math.max( height, cell.allocation_block_progression_dimension);
                    }
                }
            }
        }
        return height;
    }

    /**
     * Table height algorithms always apply to rows.
     */
    protected boolean getApplyTableHeightAlgorithms() {
        return true;
    }
    public boolean getHeightPropertyAppliesToThisElement() {
        return true;
    }


    /**
     * True when the row has no cells.
     */
    public boolean empty() {
        return GenericList.empty(m_cells);
    }


    /**
     * Public flags. initialiseHead copies all three from the row it is initialised from.
     */
    public boolean formatted;
    public boolean is_first_row;
    public boolean is_last_row;
    /**
     * If the parent is not the given body, the mismatch is logged and the body becomes the parent.
     * Nothing further happens with no finishers, a missing or empty body, any rotation, no
     * containing region, or a row starting below the region's end. Each finisher without an
     * explicit height is then checked against the total height of the rows it spans.
     */
    public void resizeCellsFinishingInThisRow(ibex4.renderer.RenderingContext rc, FOTableBody body, int row_index, GenericList finishers) {
        if ( ! TypeHelper.ReferenceEquals(this.getParent(), body ) ) {
            Logger.getLogger().info(new StringBuffer().append("row ").append(this.getObjectNumber()).append(" has parent body ").append(this.getParent().getObjectNumber()).append(" should be body ").append(body.getObjectNumber()).toString());
            this.setParent( body );
        } 
        if ( finishers == null || finishers.empty() ) {
            return;
        }
       
        
        if ( body == null || body.empty() ) {
            return;
        }
        
        if ( this.getCumulativeRotationDegreesFromRegion()!=0) {
            return;
        }
        FORegion region = this.getContainingRegion();
        if ( region == null ) {
            return;
        }
        int end_of_region_offset = region.allocation_block_progression_dimension;
        int row_offset = this.getCumulativeOffsetFromRegionV(null);
        if ( row_offset > end_of_region_offset ) {
            return;
        }

        CellList cells_processed_on_left = new CellList();
        Iterator cellitr = finishers.iterator();
        while ( cellitr.hasNext() ) {
            ibex4.formattingobjects.tables.FOTableCell cell = (ibex4.formattingobjects.tables.FOTableCell)cellitr.next();

            if ( cell.getHasHeightProperty() ) {
                continue;
            }
            int rowspan = cell.getRowspan();
            
            int position = row_index;
            int height_of_rows_spanned_by_cell = 0;
            FOTableRow first_containing_row = null;
            ObjectWithAttributes parent = cell.getParent();
            if ( parent instanceof FOTableRow) {
                first_containing_row = (FOTableRow)parent;
            }
            // add up the heights of the rows covered by the cell, walking back to the row which contains it
            for ( int i = 0; i < rowspan && position >= 0 && position < body.size(); position --, i++ ) {
                FOTableRow row_covered = body.getAt(position);
                height_of_rows_spanned_by_cell += row_covered.allocation_block_progression_dimension;
                
                if ( TypeHelper.ReferenceEquals( first_containing_row, row_covered ) ) {
                    break;
                }
            }
            // the cell height without any expansion already added for the rowspan
            int existing_expansion = cell.getExpansionForRowspan();
            // Example: a cell of 200 with an existing expansion of 10 has a natural height of 190.
            // If the rows total 150, this row grows by 40. Cells already handled get the same 40,
            // so they still fill the rows they span. The whole row is then re-stretched.
            int row_height_to_accomodate_cell = cell.allocation_block_progression_dimension - existing_expansion;
            if ( row_height_to_accomodate_cell > height_of_rows_spanned_by_cell ) {
                int diff = row_height_to_accomodate_cell - height_of_rows_spanned_by_cell;
                allocation_block_progression_dimension += diff;
                content_block_progression_dimension += diff;
                Iterator doneitr = cells_processed_on_left.iterator();
                while ( doneitr.hasNext() ) {
                    FOTableCell done = (FOTableCell)doneitr.next();
                    done.allocation_block_progression_dimension += diff;
                    done.content_block_progression_dimension += diff;
                }
                cells_processed_on_left.push_back( cell );
                this.expand_cells_to_row_height();
            } else {
                int diff = row_height_to_accomodate_cell - height_of_rows_spanned_by_cell;
                
                // Example: a cell with a natural height of 190 and rows totalling 230 gets diff
                // −40. Its rowspan expansion becomes 40, and its height drops the old expansion of
                // 10 and gains 40, giving 230. Equal heights leave the cell untouched.
                if ( diff < 0 ) {
                    // the rows are taller than the cell: expand the cell to fill them
                    cell.setExpansionForRowSpan( -diff );
                    cell.allocation_block_progression_dimension -= existing_expansion;
                    cell.content_block_progression_dimension -= existing_expansion;
                    cell.allocation_block_progression_dimension -= diff;
                    cell.content_block_progression_dimension -= diff;
                    cells_processed_on_left.push_back( cell);
                }
                
            }
        }
    }
    
    
    /**
     * Throws IndexOutOfBoundsException when the list is absent or the index is not below the size.
     * A negative index is handed to the list unchecked.
     */
    public FOTableCell getAt(int index) {
        if ( this.m_cells != null ) {
            if ( m_cells.size() > index ) {
                return (FOTableCell)m_cells.getAt( index);
            }
        }
        throw new IndexOutOfBoundsException();
    }
    /**
     * Same bounds rule as getAt. The new object is cast to FOTableCell, and its parent is not
     * changed here.
     */
    public void setAt(int index, ObjectWithAttributes newie) {
        if ( this.m_cells != null ) {
            if ( m_cells.size() > index ) {
                this.m_cells.setAt( index, (FOTableCell)newie);
                return;
            }
        }
        throw new IndexOutOfBoundsException();
    }
    
    public boolean contains(FOTableCell cell) {
        if ( m_cells == null ) {
            return false;
        }
        return m_cells.contains( cell );
    }
    


    /**
     * A break-after on a child is promoted to this row only once the row is completely loaded.
     */
    public boolean getShouldBreakAfterOnThisObjectBePromoted(ObjectWithAttributes child) {
        return getCompletelyLoaded();
    }

    public int getCellCount() {
        return m_cells.size();
    }
    /**
     * Appends without ordering, then assigns a column. An explicit one-based number (property 198)
     * sets the column and raises the counter to the end of the span. Otherwise the cell takes the
     * counter. Example: A (colspan 2) goes to 0 and the counter becomes 2. B (explicit 5) goes to
     * 4 and the counter becomes 5. C goes to 5 and the counter becomes 6.
     */
    public void addSettingColumnNumber(FOTableCell cell) {
            if ( cell == null ) {
                return;
            }
            m_cells.push_back( cell);
            if ( cell.getHasProperty((short) 198 ) ) {
                int assigned = cell.get((short) 198 ).getInteger( cell);
                cell.setColumnNumberZeroBased(assigned - 1);
                _highest_column_found_so_far = Math.max( _highest_column_found_so_far, assigned - 1 + cell.getColspan() );
            } else {
                cell.setColumnNumberZeroBased(_highest_column_found_so_far);
                _highest_column_found_so_far += cell.getColspan();
            }
    }
    /**
     * Reassigns every cell from column 0. An explicit number resets next_col to the end of its
     * span, which can move it backwards. Implicit cells skip columns held by rowspans pending at
     * creation. Example: a pending cell covering columns 1–2 and two single cells give columns 0
     * and 3.
     */
    private void assignCellsToColumnsLTR(FOTable table) {
        if ( empty() ) {
            return;
        }
        int next_col = 0;
        int max_assigned = 0;
            Iterator cellitr = m_cells.iterator();
            while ( cellitr.hasNext() ) {
                FOTableCell cell = (FOTableCell)cellitr.next();
                if ( cell.getHasProperty((short) 198 ) ) {
                    int assigned = cell.get((short) 198 ).getInteger( cell);
                    cell.setColumnNumberZeroBased(assigned - 1 );
                    next_col = assigned - 1 + cell.getColspan();
                } else {
                    // skip columns still occupied by rowspans from earlier rows
                    GenericMap cols = new GenericMap();
                    while ( getPendingRowspansContainsColumn( cols,next_col ) ) {
                        next_col ++;
                    }
                    cell.setColumnNumberZeroBased(next_col);
                    next_col += cell.getColspan();
                }
                max_assigned = Math.max( max_assigned, cell.getColumnNumberHighestZeroBased());
            }
    }
    /**
     * Creates the list once, even for an empty input, and appends the cell of each pending
     * rowspan. Repeated calls add to the earlier entries.
     */
    public void setPendingRowspansAtCreationTime( PendingRowspanList copy ) {
        if ( _pending_at_creation == null ) {
            _pending_at_creation = new GenericList();
        }
        if ( PendingRowspanList.empty(copy)) {
            return;
        }
        Iterator pritr = copy.iterator();
        while ( pritr.hasNext() ) {
            PendingRowspan pr = (PendingRowspan)pritr.next();
            _pending_at_creation.push_back( pr.cell );
        }
    }
    /**
     * Mirrors columns from the right. Example: with 5 columns, an explicit one-based 2 gives 5 − 2
     * = 3. An implicit cell of colspan 2, starting from next_col 4, takes columns 3–4 and starts
     * at 3. The final sort puts the list back into ascending start-column order.
     */
    private void assignCellsToColumnsRTL(FOTable table) {
        if ( empty() ) {
            return;
        }
        _highest_column_found_so_far = Math.max( _highest_column_found_so_far, table.getHighestColumnNumberDiscovered() );
        
        int next_col = _highest_column_found_so_far - 1;
        
        Iterator cellitr = m_cells.iterator();
        while ( cellitr.hasNext() ) {
            FOTableCell cell = (FOTableCell)cellitr.next();
            if ( cell.getHasProperty((short) 198 ) ) {
                int assigned = cell.get((short) 198 ).getInteger( cell);
                // mirror the specified column number
                int col_will_be = _highest_column_found_so_far - assigned - ( cell.getColspan() - 1);
                cell.setColumnNumberZeroBased(col_will_be);
                next_col = col_will_be - 1;
            } else {
                // mirror implicitly assigned cells too, starting from the highest column
                GenericMap updated_columns = new GenericMap();
                while ( getPendingRowspansContainsColumn( updated_columns, next_col) ) {
                    next_col --;
                }
                int col_will_be = next_col - ( cell.getColspan() - 1);
                cell.setColumnNumberZeroBased(col_will_be);
                next_col = col_will_be - 1;
            }
        }
        
        m_cells.Sort( new CellByStartColumnComparer());
        
        
    }
    // fills updated_columns from the pending rowspans on first use, then looks up next_col in it
    private boolean getPendingRowspansContainsColumn(GenericMap updated_columns, int next_col) {
        // False when no rowspans were pending at creation. Keys and values are both column
        // numbers, and only keys are looked up.
        if (GenericList.empty( _pending_at_creation ) || updated_columns == null ) {
            return false;
        }
        if ( GenericMap.empty( updated_columns)) {
            Iterator rsitr = _pending_at_creation.iterator();
            while ( rsitr.hasNext() ) {
                FOTableCell rs = (FOTableCell)rsitr.next();
                for ( int i = rs.getColumnNumberLowestZeroBased(); i<= rs.getColumnNumberHighestZeroBased(); i++) {
                    updated_columns.setIntInt( i, i);
                }
            }
        }
        
        if ( updated_columns.containsKeyInt( next_col ) ) {
            return true;
        }
        return false;
    }

    /**
     * Columns are assigned first, so the number reported to the table reflects this row's current
     * layout.
     */
    public void recalculateHighestColumnNumberDiscovered(FOTable table) {
        this.assignCellsToColumns( table );
        table.updateHighestColumnNumberDiscovered( this.getHighestColumnNumberIncludingColspan() );
    }
    
    
    
    
    /**
     * Set at the start of every call to assignCellsToColumns, before the split check.
     */
    private boolean m_assigned_cells_to_columns = false;
    /**
     * A split row keeps the columns it already has. Otherwise columns are assigned by
     * assignCellsToColumnsLTR.
     */
    public void assignCellsToColumns( FOTable table ) {

        m_assigned_cells_to_columns = true;
        
        if ( getHasBeenSplit() ) {
            return;
        }
        
        boolean do_rtl_sort = false;
        if ( do_rtl_sort ) {
	        assignCellsToColumnsRTL( table );
        } else {
	        assignCellsToColumnsLTR( table );
        }
    }
    
    /**
     * True as soon as any cell spans more than one row. An empty row gives false.
     */
    public boolean has_any_rowspanned_cells() {
        Iterator cellitr = m_cells.iterator();
        
        while ( cellitr.hasNext() ) {
            FOTableCell cell = (FOTableCell)cellitr.next();
            if ( cell.getRowspan() > 1 ) {
                return true;
            }
        }
        return false;
    }
    /**
     * True only if every cell has property 101, its nested 287 value is not auto, and the cell
     * spans a single column. An empty row gives true.
     */
    public boolean allCellsHaveFixedWidthColspanEqualsOne() {
        Iterator cellitr = this.iterator();
        while ( cellitr.hasNext() ) {
            FOTableCell cell = (FOTableCell)cellitr.next();
            if ( ! cell.getHasProperty((short)101)) {
                return false;
            } 
            Property width_property = cell.get((short)101 ).get((short)287);
            if ( width_property.getIsAuto(cell)) {
                return false;
            }
            if ( cell.getColspan() > 1 ) {
                return false;
            }
        }
        return true;
    }
    


}
