/*
 * Resolves collapsed borders for table cells laid out left to right: for each cell side it gathers
 * candidate borders from the cell, its neighbour, the row, column, body and table, picks one
 * winner and writes it onto the cells. The main collapse entry handles a body in subsets of up to
 * SUBSET_SIZE rows. It first builds a grid that maps each row and column to the cell covering it,
 * then walks that grid to resolve the top, bottom, left and right sides. Every resolve method
 * fills the shared _candidates list and then calls resolveCell, which picks a hidden border first,
 * then the widest, then the highest style, then by source precedence, and splits a shared border
 * between the two cells. Other entry points rebuild a two-row grid to join the last row of one
 * part to the first row of the next, or resolve only a row's top or bottom edge.
 */
package ibex4.utils.borderresolvers;

import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.destinations.pdf.writers.LowerCellList;
import ibex4.destinations.pdf.writers.UpperCellList;
import ibex4.formattingobjects.tables.FOTable;
import ibex4.formattingobjects.tables.FOTableBody;
import ibex4.formattingobjects.tables.FOTableCell;
import ibex4.formattingobjects.tables.FOTableColumn;
import ibex4.formattingobjects.tables.FOTableFooter;
import ibex4.formattingobjects.tables.FOTableHeader;
import ibex4.formattingobjects.tables.FOTableRow;
import ibex4.formattingobjects.tables.RowCollection;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.utils.TypeHelper;

import java.util.Iterator;

public class CollapsedBorderResolverLTR extends CollapsedBorderResolver
{
    /**
     * Number of rows whose grid is built and whose borders are resolved per call of the row-index
     * collapse.
     */
    private final static int SUBSET_SIZE = 30;
    /**
     * Kept only to pass to recalculateOwnBlockProgressionDimension after a single-row border pass.
     */
    private RenderingContext _myrc;

    private FOTable _table;
    /**
     * Tie-break order for candidates of equal width and style, tried from first to last, so source
     * 1 wins. In this class cells pass 1, rows and the header pass 2, columns 3, bodies 4 and the
     * table 5.
     */
    private static int[] _sourcePrecedence =
    {
        1,
        2,
        3,
        4,
        5
    };

    // these lists are reused between calls
    private GenericList _borders_having_same_max_width = new GenericList();
    /**
     * Filled by each resolve method through addSideIfNotNone and consumed by resolveCell. Each
     * resolve method clears it first, so one resolution must finish before the next starts.
     */
    private GenericList _candidates = new GenericList();
    private GenericList _bordersWithBestStyle = new GenericList();
    /**
     * Table columns keyed by zero-based column number, used to add column borders as candidates.
     */
    private GenericMap _columns = new GenericMap();
    /**
     * Row index below which collapse returns at once; it advances by SUBSET_SIZE - 1 after each
     * subset.
     */
    private int _count_of_rows_already_resolved;
    private ObjectWithAttributes _table_borders;
    private ObjectWithAttributes _body_borders;
    private FOTableBody _body;

    /**
     * Column bound used as max_cols, so grid positions at or past it are never filled or resolved.
     */
    private int _highest_column_number_discovered;

    /**
     * Row number to a map of column number to the cell covering that position. A spanning cell is
     * stored at every position it covers, so neighbours can be found by looking one row or column
     * away.
     */
    private GenericMap _grid = new GenericMap();
    /**
     * Grid row number to FOTableRow for the rows registered so far; resolve and
     * resolveBottomBorder read the row and the row below from it.
     */
    private GenericMap _rows_by_row_number_map = new GenericMap();
    /**
     * Compared with row_num + 1 to find the body's last row, whose bottom border also competes
     * with body, table and column borders.
     */
    int _total_rows_in_current_body;

    /**
     * Builds the resolver for one body and indexes the table's columns; it also computes the
     * table's traits when a parent is given.
     */
    public CollapsedBorderResolverLTR(RenderingContext rc, ObjectWithAttributes table_parent, FOTable table, FOTableBody body)
    {
        _myrc = rc;

        _table = table;
        _body = body;
        if (table_parent != null)
        {
            _table.calcTraits();
        }

        // The table and body themselves serve as the attribute sources for their borders.
        _table_borders = _table;

        _highest_column_number_discovered = _table.getHighestColumnNumberDiscovered();

        _columns.clear();
        if (_table != null)
        {
            // index the columns by their zero-based column number
            GenericList columns = _table.getColumns();
            if (!GenericList.empty(columns))
            {
                Iterator<FOTableColumn> columnitr = columns.iterator();
                while (columnitr.hasNext())
                {
                    FOTableColumn column = columnitr.next();
                    int colno = column.getCorrectColumnNumberZeroBased();
                    _columns.put(colno, column);
                }
            }
        }

        _body_borders = _body;
        // Fixed at construction, so the row count used for last-row detection and subset limits
        // reflects the body at this point.
        _total_rows_in_current_body = _body.size();
    }

    /**
     * Same setup as the other constructor, but it never calls calcTraits on the table.
     */
    public CollapsedBorderResolverLTR(RenderingContext rc, FOTable table, FOTableBody body)
    {
        _myrc = rc;

        _table = table;
        _body = body;

        _table_borders = _table;

        _highest_column_number_discovered = _table.getHighestColumnNumberDiscovered();

        _columns.clear();
        if (_table != null)
        {
            // index the columns by their zero-based column number
            GenericList columns = _table.getColumns();
            if (!GenericList.empty(columns))
            {
                Iterator<FOTableColumn> columnitr = columns.iterator();
                while (columnitr.hasNext())
                {
                    FOTableColumn column = columnitr.next();
                    int colno = column.getCorrectColumnNumberZeroBased();
                    _columns.put(colno, column);
                }
            }
        }

        _body_borders = _body;
        _total_rows_in_current_body = _body.size();
    }

    /**
     * Resolves borders for the subset of rows starting at row_index. Rows already covered by an
     * earlier subset return at once, so a caller may call it for every row.
     */
    public void collapse(RowCollection rows, int row_index, FOTableHeader header, FOTableFooter footer, boolean is_first_body, boolean is_last_body)
    {
        FOTableRow row = (FOTableRow) rows.getAt(row_index);
        if (row_index < _count_of_rows_already_resolved)
        {
            return; // this row was already resolved as part of an earlier subset
        }

        setupArrays(rows, row_index);
        resolve(rows, row_index, header, footer, is_first_body, is_last_body);
        // Advancing by one less than the subset size makes the next subset start on this subset's
        // last row. Here that row's bottom border was resolved with no row below in range, so it
        // is resolved again with the following row present. Example: the first call covers rows 0
        // to 29 and sets the counter to 29, so calls for rows 1 to 28 return and row 29 opens the
        // next subset.
        _count_of_rows_already_resolved += SUBSET_SIZE - 1;
        _table.setBordersCollapsedToCells(true);
    }

    /**
     * Pads _grid with empty row maps up to new_max_rows and never shrinks it; max_cols plays no
     * part.
     */
    private void expand_grid(int new_max_rows, int max_cols)
    {
        int old_length_in_rows = _grid.size();
        if (old_length_in_rows < new_max_rows)
        {
            for (int i = _grid.size(); i < new_max_rows; i++)
            {
                _grid.setObject(i, new GenericMap());
            }
        }
    }

    /**
     * Registers up to SUBSET_SIZE rows and places every cell of those rows into _grid at each row
     * and column it covers.
     */
    private void setupArrays(RowCollection rows, int row_index)
    {
        _body.setBordersCollapsedToCells(true);
        int max_cols = _highest_column_number_discovered;
        // Example: with 29 rows resolved and a body of 45 rows, min(59, 45) gives 45.
        int max_rows = Math.min(_count_of_rows_already_resolved + SUBSET_SIZE, _body.size());

        int count_added = 0;
        for (int ptr = row_index; ptr < rows.size() && count_added < SUBSET_SIZE; ptr++, count_added++)
        {
            FOTableRow row = (FOTableRow) rows.getAt(ptr);
            // Rows are keyed by counter plus offset, which matches row_index plus offset when the
            // call arrives with row_index equal to the counter, as collapse's early return
            // arranges for contiguous calls.
            _rows_by_row_number_map.setObject(_count_of_rows_already_resolved + count_added, row);
            row.calcTraits();
        }

        expand_grid(max_rows, max_cols);

        // Fixed before the loop, so growth of max_rows below for rowspans enlarges the grid but
        // adds no rows to iterate.
        int iterations = max_rows;
        for (int row = row_index; row < iterations; row++)
        {
            FOTableRow the_row = (FOTableRow) _rows_by_row_number_map.getObject(row);
            // Rows past the registered subset are absent from the map and are skipped.
            if (the_row == null)
            {
                continue;
            }
            Iterator<FOTableCell> cellitr = the_row.iterator();
            while (cellitr.hasNext())
            {
                FOTableCell cell = cellitr.next();
                cell.calcTraits();

                int start_col = cell.getColumnNumberLowestZeroBased();
                int end_col = cell.getColumnNumberHighestZeroBased();
                int cell_rowspan = cell.getRowspan();
                // Example: a cell in row 3 with rowspan 2 ends in row 4.
                int end_row = row + cell_rowspan - 1;
                // A rowspan reaching past the subset grows the grid and max_rows so the covered
                // rows below can still be marked.
                if (end_row >= max_rows)
                {
                    expand_grid(end_row + 1, max_cols);
                    // adjust now in case there are any others
                    max_rows = end_row + 1;
                }

                // The first and last row numbers recorded here let resolve decide in which row to
                // resolve a spanning cell's left and bottom borders.
                cell.setRowNumberOfFirstRow(row);
                cell.setRowNumberOfLastRow(row + cell.getRowspan() - 1);

                // mark every grid position the cell covers
                for (int row_covered = row; row_covered <= end_row && row_covered < max_rows; row_covered++)
                {
                    // Example: a cell at row 3 spanning rows 3 to 4 and columns 1 to 2 is stored
                    // at grid positions (3,1), (3,2), (4,1) and (4,2).
                    for (int col_covered = start_col; col_covered <= end_col && col_covered < max_cols; col_covered++)
                    {
                        GenericMap map_for_row = getGridCellsForRow(row_covered, true);
                        map_for_row.setObject(col_covered, cell);
                    }
                }
            }
        }
    }

    /**
     * Returns the column map for a grid row, or null for a negative row. A missing row yields
     * null, or a new empty map stored in the grid when insert is true.
     */
    private GenericMap getGridCellsForRow(int row_covered, boolean insert)
    {
        if (row_covered < 0)
        {
            return null;
        }

        GenericMap map_for_row = (GenericMap) _grid.getObject(row_covered);
        if (map_for_row == null)
        {
            if (!insert)
            {
                return null;
            }
            map_for_row = new GenericMap();
            _grid.setObject(row_covered, map_for_row);
        }

        return map_for_row;
    }

    /**
     * Walks every grid position of the subset and resolves each side of its cell once. A shared
     * side is resolved from one cell only, and resolveCell also writes it onto the neighbour.
     */
    private void resolve(RowCollection rows, int row_index, FOTableHeader header, FOTableFooter footer, boolean is_first_body, boolean is_last_body)
    {
        int max_cols = _highest_column_number_discovered;
        int max_rows = Math.min(_count_of_rows_already_resolved + SUBSET_SIZE, _body.size());

        for (int row_num = row_index; row_num < max_rows; row_num++)
        {
            GenericMap cell_map_for_row = getGridCellsForRow(row_num, false);

            // The table's bottom border applies when the table was not split, is the trailing
            // part, or retains its after-border on a split.
            boolean table_bottom_border_applies = _table.getRetainAfterBorderOnSplit() || _table.getIsTrailingPart() || !_table.getHasBeenSplit();

            FOTableRow row = (FOTableRow) _rows_by_row_number_map.getObject(row_num);
            boolean rtl = row.getRTL();

            // Row 0 of the body, not of the subset, counts as the first row.
            boolean is_first_row = (row_num == 0);
            boolean is_last_row = ((row_num + 1) == _total_rows_in_current_body);

            row.setBordersCollapsedToCells(true);

            ObjectWithAttributes row_borders = row;
            for (int col_num = 0; col_num < max_cols; col_num++)
            {
                // Columns with no cell in this row are skipped.
                FOTableCell cell = (FOTableCell) cell_map_for_row.getObject(col_num);
                if (cell == null)
                {
                    continue;
                }

                ObjectWithAttributes cell_borders = cell;

                boolean treat_as_first_row = false;
                boolean resolve_the_top_border = false;

                // The top border is resolved only in body row 0 or where the row above has no cell
                // in this column. Otherwise the cell above set this top border while resolving its
                // own bottom, or it is the same spanning cell.
                if (row_num == 0)
                {
                    resolve_the_top_border = true;
                    treat_as_first_row = true;
                }
                else
                {
                    GenericMap cell_map_for_prior_row = getGridCellsForRow(row_num - 1, false);
                    // This tests the current row's map, not the prior row's.
                    if (cell_map_for_row == null)
                    {
                        resolve_the_top_border = true;
                    }
                    else if (cell_map_for_prior_row.getObject(col_num) == null)
                    {
                        resolve_the_top_border = true;
                    }
                }

                if (resolve_the_top_border)
                {
                    resolveTopBorder(cell, is_first_body, treat_as_first_row, row_borders, cell_borders, header, col_num, rtl);
                }

                // The bottom border is resolved once, in the last row a cell covers, so a
                // rowspanning cell meets the row below it.
                boolean cell_ends_in_this_row = false;
                int row_span = cell.getRowspan();
                if (row_span == 1)
                {
                    cell_ends_in_this_row = true;
                }
                else if (row_num == cell.getRowNumberOfLastRow())
                {
                    cell_ends_in_this_row = true;
                }

                if (cell_ends_in_this_row)
                {
                    resolveBottomBorder(cell, is_last_row, is_last_body, row_num, col_num, row_borders, cell_borders, footer, max_rows, table_bottom_border_applies, rtl);
                }

                // The left border is resolved only in the cell's first row, and only at column 0
                // or where the column to the left is empty. Otherwise the cell on the left set it
                // while resolving its right border. A colspanning cell never passes at its inner
                // columns because its own cell sits to the left.
                boolean resolve_left = false;
                if (row_num == cell.getRowNumberOfFirstRow())
                {
                    if (col_num == 0)
                    {
                        resolve_left = true;
                    }
                    else if (cell_map_for_row.getObject(col_num - 1) == null)
                    {
                        resolve_left = true;
                    }
                }

                if (resolve_left)
                {
                    resolveLeft(cell, row_num, col_num, row_borders, cell_borders, max_rows, rtl);
                }

                // The right border is resolved once, at the cell's last column.
                if (cell.getColumnNumberHighestZeroBased() == col_num)
                {
                    resolveRightBorder(cell, row_num, col_num, row_borders, cell_borders, max_rows, max_cols, row, cell_map_for_row, rtl);
                }
            }
        }
    }

    /**
     * Returns the cell's own border on the given side (0 top, 1 left, 2 bottom, 3 right) with
     * source 1; any other value falls back to side 1.
     */
    private SideLTR getCellBorderForRotatedCell(int required, ObjectWithAttributes cell_borders)
    {
        switch (required)
        {
            case 0:
                return new SideLTR(cell_borders, 0, 1);
            case 1:
                return new SideLTR(cell_borders, 1, 1);
            case 2:
                return new SideLTR(cell_borders, 2, 1);
            case 3:
                return new SideLTR(cell_borders, 3, 1);
        }
        return new SideLTR(cell_borders, 1, 1);
    }

    /**
     * Like the other overload, but sides 0 and 2 also pass column_offset to SideLTR so a
     * colspanning cell can carry its top and bottom border per column.
     */
    private SideLTR getCellBorderForRotatedCell(int required, ObjectWithAttributes cell_borders, int column_offset)
    {
        switch (required)
        {
            case 0:
                return new SideLTR(cell_borders, 0, 1, column_offset);
            case 1:
                return new SideLTR(cell_borders, 1, 1);
            case 2:
                return new SideLTR(cell_borders, 2, 1, column_offset);
            case 3:
                return new SideLTR(cell_borders, 3, 1);
        }
        return new SideLTR(cell_borders, 1, 1);
    }

    /**
     * Collects the top-border candidates for one column of a cell and resolves them with no
     * adjacent cell, since a cell above sets this side through its own bottom resolution.
     */
    private void resolveTopBorder(FOTableCell cell, boolean is_first_body, boolean is_first_row, ObjectWithAttributes row_borders, ObjectWithAttributes cell_borders, ObjectWithAttributes header_borders, int colNum, boolean RTL)
    {
        _candidates.clear();

        // The body's top border always competes, with source 4.
        addSideIfNotNone(new SideLTR(_body_borders, 0, 4));
        if (is_first_body)
        {
            // the table's own top border is a candidate only under some conditions
            if (_table_borders.padding_top == 0)
            {
                boolean consider_table = true;
                // A split table whose part is not the leading one drops its top border unless it
                // retains its before-border.
                if (_table.getHasBeenSplit() && !_table.getIsLeadingPart() && !_table.getRetainBeforeBorderOnSplit())
                {
                    consider_table = false;
                }
                // special case handling with header and footer
                if (!(_body instanceof FOTableHeader) && _table.getHeaderForBorderCollapse() != null)
                {
                    consider_table = false;
                }
                // The table's top border never competes in a footer body, nor in a non-header body
                // when the table has a header for border collapse.
                if (_body instanceof FOTableFooter)
                {
                    consider_table = false;
                }
                if (consider_table && is_first_row)
                {
                    addSideIfNotNone(new SideLTR(_table_borders, 0, 5));
                }
            }
            // The column's top border competes only in the first body.
            if (_columns != null)
            {
                FOTableColumn column = (FOTableColumn) _columns.getObject(colNum);
                if (column != null)
                {
                    addSideIfNotNone(new SideLTR(column, 0, 3));
                }
            }
        }

        // When present, the header's bottom border (side 2) competes for this top border as a
        // row-level source.
        if (header_borders != null)
        {
            addSideIfNotNone(new SideLTR(header_borders, 2, 2));
        }
        // A row with top padding contributes no top border.
        if (row_borders.padding_top == 0)
        {
            addSideIfNotNone(new SideLTR(row_borders, 0, 2));
        }
        addSideIfNotNone(getCellBorderForRotatedCell(0, cell_borders));

        resolveCell(cell, 0, null, colNum, RTL);
    }

    /**
     * Resolves only the bottom edge of a lone row, treating it as the last row of the last body.
     * Passing max_rows 0 leaves no row below, so each cell's side is taken whole without being
     * split with a neighbour.
     */
    public void resolveAfterBorderOnly(FOTableRow row, FOTableFooter footer, boolean table_border_is_repeated, boolean rtl)
    {
        if (row.empty())
        {
            return;
        }

        // An empty row returns above, so the iteration only sees rows with cells.
        Iterator<FOTableCell> cellitr = row.iterator();
        while (cellitr.hasNext())
        {
            FOTableCell cell = cellitr.next();

            // A colspanning cell is resolved once per column it covers, each with its own column
            // offset.
            for (int col_num = cell.getColumnNumberLowestZeroBased(); col_num <= cell.getColumnNumberHighestZeroBased(); col_num++)
            {
                resolveBottomBorder(cell, true, true, 0, col_num, row, cell, footer, 0, table_border_is_repeated, rtl);
                // The cell's block-progression dimension is recomputed after each border change on
                // it.
                cell.recalculateOwnBlockProgressionDimension(_myrc);
            }
        }
    }

    /**
     * Resolves only the top edge of a lone row as the first row of the first body, so the table's
     * top border can compete under resolveTopBorder's rules.
     */
    public void resolveBeforeBorderOnly(FOTableRow row, FOTableHeader header, boolean table_border_is_repeated, boolean rtl)
    {
        if (row.empty())
        {
            return;
        }

        Iterator<FOTableCell> cellitr = row.iterator();
        while (cellitr.hasNext())
        {
            FOTableCell cell = cellitr.next();

            for (int col_num = cell.getColumnNumberLowestZeroBased(); col_num <= cell.getColumnNumberHighestZeroBased(); col_num++)
            {
                resolveTopBorder(cell, true, true, row, cell, header, col_num, rtl);
                cell.recalculateOwnBlockProgressionDimension(_myrc);
            }
        }
    }

    /**
     * Collects the bottom-border candidates for one column of a cell, including the top border of
     * the row and cell below, then resolves them. The winner is shared with the cell below.
     */
    private void resolveBottomBorder(FOTableCell cell, boolean is_last_row_in_body, boolean is_last_body, int row_num, int col_num, ObjectWithAttributes row_borders, ObjectWithAttributes cell_borders, ObjectWithAttributes footer_borders, int max_rows, boolean table_border_is_repeated, boolean rtl)
    {
        _candidates.clear();
        // Body, table and column bottom borders compete only on the body's last row.
        if (is_last_row_in_body)
        {
            addSideIfNotNone(new SideLTR(_body_borders, 2, 4));
            // The table's bottom border competes only in the last body when it applies after a
            // split, the table has no bottom padding, and either no footer is given or this body
            // is the footer. A header body never takes it.
            if (is_last_body && table_border_is_repeated)
            {
                if (_table_borders.padding_bottom == 0)
                {
                    if (footer_borders == null || _body instanceof FOTableFooter)
                    {
                        if (!(_body instanceof FOTableHeader))
                        {
                            addSideIfNotNone(new SideLTR(_table_borders, 2, 5));
                        }
                    }
                }
            }

            if (_columns != null && _columns.size() > 0)
            {
                FOTableColumn column = (FOTableColumn) _columns.getObject(col_num);
                if (column != null)
                {
                    addSideIfNotNone(new SideLTR(column, 2, 3));
                }
            }
        }

        if (row_borders.padding_bottom == 0)
        {
            addSideIfNotNone(new SideLTR(row_borders, 2, 2));
        }

        // A split cell's leading part drops its bottom border unless it retains its after-border;
        // unsplit cells and later parts always offer it.
        if (!cell.getHasBeenSplit())
        {
            addSideIfNotNone(getCellBorderForRotatedCell(2, cell_borders));
        }
        else if (!cell.getIsLeadingPart())
        {
            addSideIfNotNone(getCellBorderForRotatedCell(2, cell_borders));
        }
        else if (cell.getRetainAfterBorderOnSplit())
        {
            addSideIfNotNone(getCellBorderForRotatedCell(2, cell_borders));
        }

        // The Cell Below
        FOTableCell cell_below_current_one = null;
        // Only a row below within max_rows can join the contest, so a subset's last row is
        // resolved without its neighbour.
        if ((row_num + 1) < max_rows)
        {
            FOTableRow next_row = (FOTableRow) _rows_by_row_number_map.getObject(row_num + 1);
            if (next_row != null)
            {
                addSideIfNotNone(new SideLTR(next_row, 0, 2));
                // The cell below is looked up at the same column, and its top border is taken at
                // that column's offset within its span.
                GenericMap cell_map_for_next_row = getGridCellsForRow(row_num + 1, false);
                if (cell_map_for_next_row != null)
                {
                    cell_below_current_one = (FOTableCell) cell_map_for_next_row.getObject(col_num);
                    if (cell_below_current_one != null)
                    {
                        // the top border of the cell below, at this column
                        int cell_below_offset = col_num - cell_below_current_one.getColumnNumberLowestZeroBased();
                        addSideIfNotNone(getCellBorderForRotatedCell(0, cell_below_current_one, cell_below_offset));
                    }
                }
            }
        }

        // Side 2 with the cell below as neighbour: the winner is written as this cell's bottom and
        // the other cell's top.
        resolveCell(cell, 2, cell_below_current_one, col_num, rtl);
    }

    // Same as resolveBottomBorder, but also considers the adjoining borders of two bodies being merged
    private void resolve_bottom_border_merging_two_parts(FOTableBody upper_body, FOTableBody lower_body, FOTableCell cell, boolean is_last_row_in_body, boolean is_last_body, int row_num, int col_num, ObjectWithAttributes row_borders, ObjectWithAttributes cell_borders, ObjectWithAttributes footer_borders, int max_rows, boolean table_border_is_repeated, boolean rtl)
    {
        // Also adds the upper body's bottom border and the lower body's top border, each with
        // source 4, for the seam where two parts are joined.
        _candidates.clear();
        if (upper_body != null)
        {
            addSideIfNotNone(new SideLTR(upper_body, 2, 4));
        }

        if (lower_body != null)
        {
            addSideIfNotNone(new SideLTR(lower_body, 0, 4));
        }

        if (is_last_row_in_body)
        {
            addSideIfNotNone(new SideLTR(_body_borders, 2, 4));
            if (is_last_body && table_border_is_repeated)
            {
                if (_table_borders.padding_bottom == 0)
                {
                    // the table's bottom border is not used when a footer supplies it, or for a header
                    if (footer_borders == null || _body instanceof FOTableFooter)
                    {
                        if (!(_body instanceof FOTableHeader))
                        {
                            addSideIfNotNone(new SideLTR(_table_borders, 2, 5));
                        }
                    }
                }
            }

            if (_columns != null && _columns.size() > 0)
            {
                FOTableColumn column = (FOTableColumn) _columns.getObject(col_num);
                if (column != null)
                {
                    addSideIfNotNone(new SideLTR(column, 2, 3));
                }
            }
        }

        // X TABLE-ROW-BORDERS
        if (row_borders.padding_bottom == 0)
        {
            addSideIfNotNone(new SideLTR(row_borders, 2, 2));
        }

        // W TABLE-CELL-BORDERS
        if (!cell.getHasBeenSplit())
        {
            addSideIfNotNone(getCellBorderForRotatedCell(2, cell_borders));
        }
        else if (!cell.getIsLeadingPart())
        {
            addSideIfNotNone(getCellBorderForRotatedCell(2, cell_borders));
        }
        else if (cell.getRetainAfterBorderOnSplit())
        {
            addSideIfNotNone(getCellBorderForRotatedCell(2, cell_borders));
        }

        // The Cell Below
        FOTableCell cell_below_current_one = null;
        // As in resolveBottomBorder, the row below and its cell at this column compete when
        // row_num + 1 is below max_rows.
        if ((row_num + 1) < max_rows)
        {
            FOTableRow next_row = (FOTableRow) _rows_by_row_number_map.getObject(row_num + 1);
            if (next_row != null)
            {
                addSideIfNotNone(new SideLTR(next_row, 0, 2));


                GenericMap cell_map_for_next_row = getGridCellsForRow(row_num + 1, false);
                if (cell_map_for_next_row != null)
                {
                    cell_below_current_one = (FOTableCell) cell_map_for_next_row.getObject(col_num);
                    if (cell_below_current_one != null)
                    {
                        // the top border of the cell below, at this column
                        int cell_below_offset = col_num - cell_below_current_one.getColumnNumberLowestZeroBased();
                        addSideIfNotNone(getCellBorderForRotatedCell(0, cell_below_current_one, cell_below_offset));
                    }
                }
            }
        }

        resolveCell(cell, 2, cell_below_current_one, col_num, rtl);
    }

    /**
     * Collects the left-border candidates for a cell and resolves them with no adjacent cell; an
     * inner left edge is set by the neighbour's right-border resolution.
     */
    public void resolveLeft(FOTableCell cell, int row_num, int col_num, ObjectWithAttributes row_borders, ObjectWithAttributes cell_borders, int max_rows, boolean rtl)
    {
        _candidates.clear();

        // The body's, table's and row's left borders compete only at column 0.
        if (col_num == 0)
        {
            addSideIfNotNone(new SideLTR(_body_borders, 1, 4));
        }
        if (col_num == 0 && _table_borders.padding_left == 0)
        {
            addSideIfNotNone(new SideLTR(_table_borders, 1, 5));
        }
        if (col_num == 0 && row_borders.padding_left == 0)
        {
            addSideIfNotNone(new SideLTR(row_borders, 1, 2));
        }

        // The column's left border competes at any column, not just column 0.
        if (!GenericMap.empty(_columns))
        {
            FOTableColumn column = (FOTableColumn) _columns.getObject(col_num);
            if (column != null)
            {
                addSideIfNotNone(new SideLTR(column, 1, 3));
            }
        }

        addSideIfNotNone(getCellBorderForRotatedCell(1, cell_borders));

        resolveCell(cell, 1, null, col_num, rtl);
    }

    /**
     * Drops null sides and sides whose style is none, so resolveCell only compares real borders.
     */
    private void addSideIfNotNone(SideLTR side)
    {
        if (side != null)
        {
            if (side.getIsNone() == false)
            {
                _candidates.push_back(side);
            }
        }
    }

    /**
     * Collects the right-border candidates for a cell at its last column, including the next
     * cell's left border, and resolves them. The winner is shared with that next cell.
     */
    public void resolveRightBorder(FOTableCell cell, int row_num, int col_num, ObjectWithAttributes row_borders, ObjectWithAttributes cell_borders, int max_rows, int max_cols, FOTableRow row, GenericMap cell_map_for_row, boolean rtl)
    {

        _candidates.clear();

        // Both the column's right border and the next column's left border compete.
        if (!GenericMap.empty(_columns))
        {
            FOTableColumn column = (FOTableColumn) _columns.getObject(col_num);
            if (column != null)
            {
                addSideIfNotNone(new SideLTR(column, 3, 3));
            }
            column = (FOTableColumn) _columns.getObject(col_num + 1);
            if (column != null)
            {
                addSideIfNotNone(new SideLTR(column, 1, 3));
            }
        }

        // X TABLE-ROW-BORDERS
        if (cell.getColumnNumberHighestZeroBased() + 1 == max_cols)
        {
            // Body, table and row right borders compete only when the cell reaches the last
            // column; the table and row also need zero right padding.
            addSideIfNotNone(new SideLTR(_body_borders, 3, 4));

            if (_table_borders.padding_right == 0)
            {
                addSideIfNotNone(new SideLTR(_table_borders, 3, 5));
            }
            if (row_borders.padding_right == 0)
            {
                addSideIfNotNone(new SideLTR(row_borders, 3, 2));
            }
        }

        // W TABLE-CELL-BORDERS
        addSideIfNotNone(new SideLTR(cell_borders, 3, 1));

        // The Cell After
        FOTableCell cell_in_next_column = null;

        // Example: a cell covering columns 2 and 3 resolved at column 3 takes column 4 as its
        // neighbour. A position that still holds the same cell means no neighbour.
        if ((col_num + 1) < max_cols)
        {
            cell_in_next_column = (FOTableCell) cell_map_for_row.getObject(col_num + 1);
            // the same cell in the next column means a column span, so there is no adjacent cell
            if (TypeHelper.ReferenceEquals(cell, cell_in_next_column))
            {
                cell_in_next_column = null;
            }
        }
        if (cell_in_next_column != null)
        {
            addSideIfNotNone(new SideLTR(cell_in_next_column, 1, 1));
        }

        resolveCell(cell, 3, cell_in_next_column, col_num, rtl);
    }

    /**
     * Writes the winning border onto the main cell and, when given, the mirror side of the
     * adjacent cell. Each cell's offset is the column's position within that cell's span.
     */
    private void setBorderOnTwoAdjacentCells(FOTableCell main_cell, FOTableCell adjacent_cell, SideLTR detail, int side, int width, int col_num, boolean rtl)
    {
        // a border shared by two cells is split between them
        if (adjacent_cell != null)
        {
            // Integer halving: a 3000-wide winner gives 1500 to each cell, and 3001 also gives
            // 1500 each.
            width = (width / 2);
        }

        int main_cell_offset = col_num - main_cell.getColumnNumberLowestZeroBased();
        setBorderOnOneCell(main_cell, detail, side, width, main_cell_offset, rtl);

        if (adjacent_cell != null)
        {
            int adjacent_cell_offset = 0;
            // Side given is strictly for the main cell, it has to be adjusted for the
            // adjacent cell
            switch (side)
            {
                case 0:// above
                    adjacent_cell_offset = col_num - adjacent_cell.getColumnNumberLowestZeroBased();
                    setBorderOnOneCell(adjacent_cell, detail, 2, width, adjacent_cell_offset, rtl);
                    break;

                case 1:// left
                    // For a left neighbour, its highest column number is passed as the offset
                    // rather than a position within its span.
                    adjacent_cell_offset = adjacent_cell.getColumnNumberHighestZeroBased();
                    setBorderOnOneCell(adjacent_cell, detail, 3, width, adjacent_cell_offset, rtl);
                    break;

                case 2:// below
                    adjacent_cell_offset = col_num - adjacent_cell.getColumnNumberLowestZeroBased();
                    setBorderOnOneCell(adjacent_cell, detail, 0, width, adjacent_cell_offset, rtl);
                    break;

                case 3: // right
                    // For a right neighbour, offset 0 is its first column.
                    adjacent_cell_offset = 0;
                    setBorderOnOneCell(adjacent_cell, detail, 1, width, adjacent_cell_offset, rtl);
                    break;
            }
        }
    }

    /**
     * Copies the border's style and color with the given width onto one side of the cell; side
     * values outside 0 to 3 set nothing.
     */
    private void setBorderOnOneCell(FOTableCell cell, SideLTR detail, int side, int width, int offset, boolean rtl)
    {
        switch (side)
        {
            case 0:// above
                cell.setBorder(0, detail.style, width, detail.color, offset, rtl);
                break;
            case 1:// left
                cell.setBorder(1, detail.style, width, detail.color, offset, rtl);
                break;
            case 2:// below
                cell.setBorder(2, detail.style, width, detail.color, offset, rtl);
                break;
            case 3:// right
                cell.setBorder(3, detail.style, width, detail.color, offset, rtl);
                break;
        }
    }

    /**
     * Picks the winning candidate for one side and writes it with setBorderOnTwoAdjacentCells; an
     * empty candidate list writes a none border of width 0.
     */
    private void resolveCell(FOTableCell cell, int side, FOTableCell adjacent_cell, int col_num, boolean rtl)
    {
        // A neighbour that is the cell itself (a span) is dropped, so the border is neither halved
        // nor written twice.
        if (TypeHelper.ReferenceEquals(cell, adjacent_cell))
        {
            adjacent_cell = null;
        }

        int max_width = -1;
        _borders_having_same_max_width.clear();
        int highestStyle = 0;

        // A hidden candidate wins outright; otherwise keep the widest candidates,
        // and among equally wide ones those with the highest style.
        for (int i = 0; i < _candidates.size(); i++)
        {
            SideLTR detail = (SideLTR) _candidates.get(i);

            if (detail.getIsNone())
            {
                continue;
            }
            // A hidden candidate ends the search at once and sets width 0 on both cells,
            // regardless of width or order.
            if (detail.getIsHidden())
            {
                setBorderOnTwoAdjacentCells(cell, adjacent_cell, detail, side, 0, col_num, rtl);
                return;
            }
            // A wider candidate restarts the tie list. Example: widths 1000 then 2000 keep only
            // the 2000 one.
            if (_borders_having_same_max_width.size() == 0 || detail.width_uncollapsed > max_width)
            {
                max_width = detail.width_uncollapsed;
                _borders_having_same_max_width.clear();
                _borders_having_same_max_width.push_back(detail);
                highestStyle = detail.style;
                continue;
            }
            // At equal width, a higher style restarts the tie list and an equal style joins it, so
            // the list only ever holds candidates with the widest width and highestStyle.
            if (detail.width_uncollapsed == max_width)
            {
                if (detail.style > highestStyle)
                {
                    _borders_having_same_max_width.clear();
                    _borders_having_same_max_width.push_back(detail);
                    highestStyle = detail.style;
                }
                else if (detail.style == highestStyle)
                {
                    _borders_having_same_max_width.push_back(detail);
                }
            }
        }

        if (_borders_having_same_max_width.size() == 0)
        {
            // no candidates: no border
            SideLTR none = new SideLTR();
            setBorderOnTwoAdjacentCells(cell, adjacent_cell, none, side, 0, col_num, rtl);
            return;
        }
        // A single widest, best-styled candidate is used at its full width, halved by
        // setBorderOnTwoAdjacentCells when there is a neighbour.
        if (_borders_having_same_max_width.size() == 1)
        {
            SideLTR detail = (SideLTR) _borders_having_same_max_width.get(0);
            setBorderOnTwoAdjacentCells(cell, adjacent_cell, detail, side, detail.width_uncollapsed, col_num, rtl);
            return;
        }

        // More than one candidate with the same border width: select by style, then by source precedence
        _bordersWithBestStyle.clear();
        Iterator<SideLTR> detailitr = _borders_having_same_max_width.iterator();
        while (detailitr.hasNext())
        {
            SideLTR detail = detailitr.next();
            if (detail.style == highestStyle)
            {
                _bordersWithBestStyle.push_back(detail);
            }
        }
        if (_bordersWithBestStyle.size() == 0)
        {
            return;
        }
        if (_bordersWithBestStyle.size() == 1)
        {
            SideLTR detail = (SideLTR) _bordersWithBestStyle.get(0);
            setBorderOnTwoAdjacentCells(cell, adjacent_cell, detail, side, detail.width_uncollapsed, col_num, rtl);
            return;
        }
        boolean found_one = false;
        // Ties go to the first source in _sourcePrecedence present among the tied candidates.
        // Example: a cell (1) and a row (2) border, both 2000 wide and of equal style, give the
        // cell's border.
        for (int i = 0; i < _sourcePrecedence.length; i++)
        {
            int src = _sourcePrecedence[i];
            Iterator<SideLTR> loopDetailItr = _borders_having_same_max_width.iterator();
            while (loopDetailItr.hasNext())
            {
                SideLTR detail = loopDetailItr.next();
                if (detail.from == src)
                {
                    setBorderOnTwoAdjacentCells(cell, adjacent_cell, detail, side, detail.width_uncollapsed, col_num, rtl);
                    found_one = true;
                    break;
                }
            }
            if (found_one)
            {
                return;
            }
        }
    }

    /**
     * Builds a two-row grid for joining two parts: the upper row's cells go in grid row 0 and the
     * lower row's cells in row 1. It returns the column count, or a value below 1 when there is
     * nothing to join.
     */
    private int setupArraysFor2RowsOnly(FOTableRow header_last, FOTableRow body_first, UpperCellList upper_cells, LowerCellList lower_cells)
    {
        // The column count is the wider of the two rows, spans included.
        int max_cols = java.lang.Math.max(header_last.getHighestColumnNumberIncludingColspan(), body_first.getHighestColumnNumberIncludingColspan());

        if (max_cols < 1)
        {
            return max_cols; // nothing to do
        }

        int max_rows = 2;

        // Replacing the row map means later subset resolution with this resolver would no longer
        // see its earlier rows.
        _rows_by_row_number_map = new GenericMap();
        _rows_by_row_number_map.setObject(0, header_last);
        _rows_by_row_number_map.setObject(1, body_first);

        // Colspans
        expand_grid(max_rows, max_cols);

        // upper cells go into grid row 0
        Iterator<FOTableCell> cellitr = upper_cells.iterator();
        while (cellitr.hasNext())
        {
            FOTableCell cell = cellitr.next();

            int start_col = cell.getColumnNumberLowestZeroBased();
            int end_col = cell.getColumnNumberHighestZeroBased();

            int row_covered = 0;
            // Columns at or past max_cols are not placed.
            for (int col_covered = start_col; col_covered <= end_col && col_covered < max_cols; col_covered++)
            {
                GenericMap map_for_row = this.getGridCellsForRow(row_covered, true);
                if (map_for_row != null)
                {
                    map_for_row.setObject(col_covered, cell);
                }
            }
        }
        // lower cells go into grid row 1
        Iterator<FOTableCell> lowerCellItr = lower_cells.iterator();
        while (lowerCellItr.hasNext())
        {
            FOTableCell cell = lowerCellItr.next();

            int start_col = cell.getColumnNumberLowestZeroBased();
            int end_col = cell.getColumnNumberHighestZeroBased();

            cell.getRowspan();

            // Lower cells fill only grid row 1, whatever their rowspan.
            int row_covered = 1;
            for (int col_covered = start_col; col_covered <= end_col && col_covered < max_cols; col_covered++)
            {
                GenericMap map_for_row = this.getGridCellsForRow(row_covered, true);
                map_for_row.setObject(col_covered, cell);
            }
        }
        return max_cols;
    }

    /**
     * Resolves the seam between the header's last row and the body's first row. Each cell of row 0
     * gets its bottom border against the row and cell below, and the winner is shared with that
     * cell.
     */
    public void collapse(FOTableRow header_last, FOTableRow body_first, UpperCellList upper_cells, LowerCellList lower_cells, boolean lower_is_last_body, boolean rtl)
    {
        int max_cols = setupArraysFor2RowsOnly(header_last, body_first, upper_cells, lower_cells);
        if (max_cols < 1)
        {
            return;
        }

        // Only row 0 is walked; row 1 is reached as the neighbour, with max_rows 2 putting it in
        // range.
        int row_num = 0;
        GenericMap cell_map_for_row = this.getGridCellsForRow(row_num, false);
        FOTableRow row = (FOTableRow) _rows_by_row_number_map.getObject(row_num);
        ObjectWithAttributes row_borders = row;
        for (int col_num = 0; col_num < max_cols; col_num++)
        {
            FOTableCell cell = (FOTableCell) cell_map_for_row.getObject(col_num);
            if (cell == null)// no cell at this grid position
            {
                continue;
            }

            ObjectWithAttributes cell_borders = cell;
            // Passing false for the last-row flag keeps body, table and column bottom borders out,
            // and the footer is null with table borders not applied.
            boolean is_last_row_in_body = false;
            resolveBottomBorder(cell, is_last_row_in_body, lower_is_last_body, row_num, col_num, row_borders, cell_borders, null, 2, false, rtl);
        }
    }

    /**
     * Same as the header seam, but also weighs the upper body's bottom border and the lower body's
     * top border when joining two parts of a body.
     */
    public void collapse_merging_two_parts(FOTableBody upper_body, FOTableBody lower_body, FOTableRow upper_body_last_row, FOTableRow lower_body_first_row, UpperCellList upper_cells, LowerCellList lower_cells, boolean lower_is_last_body, boolean rtl)
    {
        int max_cols = setupArraysFor2RowsOnly(upper_body_last_row, lower_body_first_row, upper_cells, lower_cells);
        if (max_cols < 1)
        {
            return;
        }

        int row_num = 0;

        GenericMap cell_map_for_row = this.getGridCellsForRow(row_num, false);
        FOTableRow row = (FOTableRow) _rows_by_row_number_map.getObject(row_num);
        ObjectWithAttributes row_borders = row;
        for (int col_num = 0; col_num < max_cols; col_num++)
        {
            FOTableCell cell = (FOTableCell) cell_map_for_row.getObject(col_num);
            if (cell == null)// no cell at this grid position
            {
                continue;
            }

            ObjectWithAttributes cell_borders = cell;

            boolean is_last_row_in_body = false;
            // Each column of a colspanning cell is resolved separately, so its bottom border can
            // differ per column.
            resolve_bottom_border_merging_two_parts(upper_body, lower_body, cell, is_last_row_in_body, lower_is_last_body, row_num, col_num, row_borders, cell_borders, null, 2, false, rtl);
        }
    }
}
