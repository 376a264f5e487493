package ibex4.destinations.pdf.writers;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.collections.TransformationStack;
import ibex4.destinations.WriterAdapter;
import ibex4.destinations.pdf.TransformationHelper;
import ibex4.formattingobjects.tables.FOTable;
import ibex4.formattingobjects.tables.FOTableBody;
import ibex4.formattingobjects.tables.FOTableCell;
import ibex4.formattingobjects.tables.FOTableFooter;
import ibex4.formattingobjects.tables.FOTableHeader;
import ibex4.formattingobjects.tables.FOTableRow;
import ibex4.interfaces.IPDFWriter;
import ibex4.renderer.RenderingContext;
import ibex4.utils.borderresolvers.CollapsedBorderResolverLTR;
import ibex4.utils.borderresolvers.CollapsedBorderResolverRTL;

import java.util.Iterator;

/**
 * The Class PDFFOTableWriter.
 */
public class PDFFOTableWriter extends IDCollector implements IPDFWriter {

    /**
     * Write.
     *
     * @param adapter the adapter
     * @param stack the area stack
     * @param tstack the transformation stack
     * @param writee the table
     * @param add_objects should we add objects when created
     * @param pass_type the pass type
     */
    public void write(WriterAdapter adapter, AreaStack stack, TransformationStack tstack, Object writee, boolean add_objects, final int pass_type) {

        // A null table writes nothing and pushes no transform, so the caller's transformation
        // stack stays balanced.
        if (writee == null)
            return;

        RenderingContext rc = adapter.getRC();

        FOTable table = (FOTable) writee;

        // Header and footer stay null when they do not apply to this fragment. That drops them
        // from border merging, from the cell grid and from all three passes below.
        FOTableHeader header = null;
        FOTableFooter footer = null;

        // only use the header and footer if they apply to this fragment
        if (table.getDoesHeaderApplyToThisFragment())
            header = table.getHeader();

        if (table.getDoesFooterApplyToThisFragment())
            footer = table.getFooter();

        // merge borders between header, bodies and footer
        if (table.getBordersAreCollapsed()) {
            // Adjacent-cell links and the reset of per-cell border flags are done before any
            // border in this fragment is merged.
            if (table.getRTL()) {
                updateAdjacentCellPointersRTL(table, header, footer);
            } else {
                updateAdjacentCellPointers(table, header, footer);
            }

            // The header is joined to the first body and the last body to the footer. After that,
            // each pair of consecutive bodies is merged in the loop below.
            mergeBorderOnHeader(rc, table, header);

            mergeBorderOnFooter(rc, table, footer);

            if (!table.empty()) {

                FOTableBody prior = null;

                int count = 0;
                for (Iterator bodyitr = table.iterator(); bodyitr.hasNext(); ) {
                    FOTableBody body = (FOTableBody) bodyitr.next();

                    // compare each part with the next on the list
                    if (prior != null) {
                        // count is the index of the lower body of the pair. With three bodies, the
                        // pair (1, 2) has count 2 and passes true.
                        boolean lower_is_last_body = (count + 1) == table.size();
                        merge_borders_on_two_parts(rc, table, prior, body, lower_is_last_body, table.getRTL());
                    }
                    prior = body;
                    count++;
                }
            }
        }

        // Ids and index keys are collected before either table transform is pushed.
        collectIdsAndIndexKeys(adapter, stack, tstack, table, add_objects);

        // Two transforms are pushed here, allocation then content. The pop after the passes
        // removes the content transform, so table borders are written under the allocation
        // transform only.
        tstack.push(TransformationHelper.makeAllocationTransform(tstack, table));

        // a background for the table
        adapter.writeBackground(stack, tstack, table, true, add_objects);

        // Header, bodies and footer are all written inside the content transform.
        tstack.push(TransformationHelper.makeContentTransform(tstack, table));

        // three passes over header, bodies and footer, each with its own pass type
        for (int pass = 0; pass < 3; pass++) {

            // The passes run with pass types 1, 0, 2 in that order. In every pass the header is
            // written first, then each body, then the footer.
            int effective_pass_type = 0;
            switch (pass) {
                case 0:
                    effective_pass_type = 1;
                    break;
                case 1:
                    effective_pass_type = 0;
                    break;
                case 2:
                    effective_pass_type = 2;
                    break;
            }

            // non body parts
            if (header != null) {
                WriterFactory.write(adapter, stack, tstack, header, add_objects, effective_pass_type);
            }

            // handle body
            // special code just run on the first pass
            if (pass == 0) {
                // The flags are set on the first pass, before any body is written, so all three
                // passes see them. They are cleared first so values from an earlier call do not
                // survive. A single body is both first and last.
                int count = table.size();
                int i = 0;
                for (Iterator bodyitr = table.iterator(); bodyitr.hasNext(); ) {
                    FOTableBody body = (FOTableBody) bodyitr.next();

                    // mark the first and last bodies
                    body.is_first_body = false;
                    body.is_last_body = false;

                    if (i == 0)
                        body.is_first_body = true;
                    if (i + 1 == count)
                        body.is_last_body = true;

                    i++;
                }
            }

            for (Iterator bodyitr = table.iterator(); bodyitr.hasNext(); ) {
                FOTableBody body = (FOTableBody) bodyitr.next();
                WriterFactory.write(adapter, stack, tstack, body, add_objects, effective_pass_type);
            }

            if (footer != null) {
                WriterFactory.write(adapter, stack, tstack, footer, add_objects, effective_pass_type);
            }

        }

        // Pops the content transform pushed before the passes.
        tstack.pop();

        if (!BorderEval.getIsBackgroundOnly(stack, table)) {
            adapter.writeBorders(stack, tstack, table, add_objects);
        }

        // Pops the allocation transform, so the stack is as it was on entry.
        tstack.pop();

    }

    /**
     * Merge border on header.
     * 
     * Merge the bottom of the header with the top of the first body.
     *
     * @param rc the rendering context
     * @param table the table
     * @param header the table header
     */
    private void mergeBorderOnHeader(RenderingContext rc, FOTable table, FOTableHeader header) {

        // Each guard leaves the header border unmerged. An empty table has no first body to join.
        if (header == null)
            return;
        if (table == null)
            return;

        if (!table.getBordersAreCollapsed())
            return;

        if (table.empty())
            return;

        FOTableBody first_body = table.first();
        // The first body is also the last when it is the only one.
        boolean lower_is_last_body = table.size() == 1;

        merge_borders_on_two_parts(rc, table, header, first_body, lower_is_last_body, table.getRTL());
    }

    /**
     * Builds a grid of all rows in header, bodies and footer, with each cell filling every slot it
     * spans. Each cell is then linked to the cell below each of its columns and to the cell
     * directly on its right.
     */
    private void updateAdjacentCellPointers(FOTable table, FOTableHeader header, FOTableFooter footer) {
        // links all the cells together creating a matrix

        // turn two dimensional into one dimensional
        // so we can do left to right ordering
        GenericList all_rows = new GenericList();
        // Rows go header first, then bodies, then footer, so grid rows run top to bottom and
        // below-links cross part boundaries.
        addRowsFromFragment(all_rows, header);

        for (Iterator bodyitr = table.iterator(); bodyitr.hasNext(); ) {
            FOTableBody body = (FOTableBody) bodyitr.next();
            addRowsFromFragment(all_rows, body);
        }

        addRowsFromFragment(all_rows, footer);

        // used whenever a row line doesn't reach all the way to the right
        int max_cols = 0;
        for (final Iterator rowitr = all_rows.iterator(); rowitr.hasNext(); ) {
            FOTableRow row = (FOTableRow) rowitr.next();
            // The grid is as wide as the widest row including column spans. Shorter rows leave
            // null slots.
            max_cols = Math.max(max_cols, row.getHighestColumnNumberIncludingColspan());
        }

        // With no columns this returns before any cell has its border flags reset or its
        // below-links cleared.
        if (max_cols < 1)
            return;

        // calculate the matrix
        FOTableCell[][] matrix = new FOTableCell[all_rows.size()][max_cols];
        boolean[][] bmatrix = new boolean[all_rows.size()][max_cols];

        int row_num = 0;
        for (final Iterator rowitr = all_rows.iterator(); rowitr.hasNext(); ) {
            FOTableRow row = (FOTableRow) rowitr.next();
            for (Iterator cellitr = row.iterator(); cellitr.hasNext(); ) {
                FOTableCell cell = (FOTableCell) cellitr.next();

                // beware of table cell reuse - top border
                cell.top_border_rendered_already = false;

                // beware of table cell reuse - left border
                cell.left_border_rendered_already_across_n_rows = 0;

                // end beware of table cell reuse

                int start_col = cell.getColumnNumberLowestZeroBased();
                int end_col = cell.getColumnNumberHighestZeroBased();

                // A cell in row 2 with rowspan 3 over columns 1..2 fills slots [2..4][1..2]. A
                // later cell written to the same slot overwrites it.
                int rows_covered = cell.getRowspan();

                for (int rowspan = 0; rowspan < rows_covered; rowspan++) {

                    // cell entry duplicated over the columns it spans
                    // for rowspan number of rows
                    for (int i = start_col; i <= end_col; i++) {
                        // A rowspan that reaches past the last row is clipped instead of indexing
                        // out of the grid.
                        if (row_num + rowspan < all_rows.size())
                            matrix[row_num + rowspan][i] = cell;
                    }

                }

                // clear one dimensional arrays for links between rows (the
                // spanning lists
                cell.initialiseCellsBelow();

            }
            row_num++;

        }

        // Maps each cell to the columns already handled for it, so each column's below-link is set
        // once even when a rowspan puts the cell in several grid rows.
        GenericMap cells_to_lists = new GenericMap();

        // use the matrix to make column based
        // and row based links
        for (int row_no = 0; row_no < all_rows.size(); row_no++) {
            for (int column_number = 0; column_number < max_cols; column_number++) {
                FOTableCell cell = matrix[row_no][column_number];

                if (cell != null) {

                    // create the list - if not already existing
                    // allows for row based indexing that is faster than looping
                    // through all the cells
                    // again and again

                    boolean cells_below_have_been_set = false;

                    // A cell with rowspan 2 at column 3 is seen at rows r and r+1. Only the first
                    // sighting sets the link, using row r + rowspan.
                    if (cells_to_lists.contains(cell)) {
                        GenericList list = (GenericList) cells_to_lists.getObject(cell);

                        if (list.contains((Object) column_number))
                            cells_below_have_been_set = true;
                        else
                            list.push_back(column_number);

                    } else {
                        GenericList list = new GenericList();
                        list.push_back(column_number);
                        cells_to_lists.setObject(cell, list);
                    }

                    // do nothing if the entry already exists in the map
                    if (!cells_below_have_been_set) {

                        // set the cell below the current cell
                        int rowspan = cell.getRowspan();

                        // The offset counts from the cell's first column. A cell spanning columns
                        // 2..4, seen at column 3, stores its below-link at offset 1.
                        int column_offset = column_number - cell.getColumnNumberLowestZeroBased();

                        // A cell that reaches the last grid row gets no below-link for that
                        // column.
                        if (row_no + rowspan < all_rows.size())
                            cell.setCellBelow(column_offset, matrix[row_no + rowspan][column_number]);
                    }

                    // set cell on RIGHT
                    // we should only set the cell if it *is* a cell on the
                    // right
                    // (immediately)

                    if (column_number == cell.getColumnNumberHighestZeroBased() && column_number + 1 < max_cols) {
                        // Only a cell's last column looks right. The neighbour is linked only if
                        // it starts exactly at the next column, not if its span began earlier.
                        FOTableCell cell_on_right = matrix[row_no][column_number + 1];
                        if (cell_on_right != null) {

                            if (cell.getColumnNumberHighestZeroBased() + 1 == cell_on_right.getColumnNumberLowestZeroBased()) {
                                cell.setCellOnRight(cell_on_right);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds the rows from fragment.
     * 
     * @param all_rows list of all rows
     * @param fragment the fragment - header etc
     */
    private void addRowsFromFragment(GenericList all_rows, FOTableBody fragment) {

        // An absent header or footer adds no rows.
        if (fragment == null)
            return;
        for (Iterator rowitr = fragment.iterator(); rowitr.hasNext(); ) {
            FOTableRow row = (FOTableRow) rowitr.next();
            all_rows.push_back(row);
        }
    }

    /**
     * Merge border on footer.
     * 
     * Merge the bottom of the last body with the top of the footer.
     *
     * @param rc the RenderingContext
     * @param table the table
     * @param footer the table footer
     */
    private void mergeBorderOnFooter(RenderingContext rc, FOTable table, FOTableFooter footer) {

        if (footer == null)
            return;
        if (table == null)
            return;

        // collapsible ?
        if (!table.getBordersAreCollapsed())
            return;

        if (table.empty())
            return;

        // The footer always joins the last body, and the flag passed is always true here.
        FOTableBody last_body = table.last();
        boolean rtl = table.getRTL();

        merge_borders_on_two_parts(rc, table, last_body, footer, true, rtl);
    }

    /**
     * Merge borders on two parts.
     * 
     * Calls collapse_merging_two_parts on a collapsed border resolver to do the work.
     *
     * @param rc the rendering context
     * @param table the table
     * @param upper_body the upper table body (rows)
     * @param lower_body the lower table body (rows)
     * @param lower_is_last_body whether the lower body is the last body
     * @param rtl the rtl
     */
    private void merge_borders_on_two_parts(RenderingContext rc, FOTable table, FOTableBody upper_body, FOTableBody lower_body, boolean lower_is_last_body, boolean rtl) {

        // A missing part, cell list or boundary row skips the merge without any error.
        if (upper_body == null || lower_body == null)
            return;

        UpperCellList upper_cells = upper_body.getCellsEndingInLastRow();
        LowerCellList lower_cells = lower_body.getCellsStartingInFirstRow();

        if (upper_cells == null || lower_cells == null)
            return;

        FOTableRow upper_body_last_row = upper_body.getLastRow();
        FOTableRow lower_body_first_row = lower_body.getFirstRow();

        if (upper_body_last_row == null || lower_body_first_row == null)
            return;

        if (rtl) {
            // The resolver is built for the lower part, and its class follows the writing
            // direction.
            CollapsedBorderResolverRTL collapsed_border_resolver = new CollapsedBorderResolverRTL(rc, table, lower_body);

            collapsed_border_resolver.collapse_merging_two_parts(upper_body, lower_body, upper_body_last_row, lower_body_first_row, upper_cells, lower_cells, lower_is_last_body, rtl);
        } else {
            CollapsedBorderResolverLTR collapsed_border_resolver = new CollapsedBorderResolverLTR(rc, table, lower_body);

            collapsed_border_resolver.collapse_merging_two_parts(upper_body, lower_body, upper_body_last_row, lower_body_first_row, upper_cells, lower_cells, lower_is_last_body, rtl);
        }

    }

    /**
     * Builds the same grid and below-links as updateAdjacentCellPointers. Only the choice of the
     * cell set as on-right differs.
     */
    private void updateAdjacentCellPointersRTL(FOTable table, FOTableHeader header, FOTableFooter footer) {
        // links all the cells together creating a matrix

        // turn two dimensional into one dimensional
        // so we can do left to right ordering
        GenericList all_rows = new GenericList();
        addRowsFromFragment(all_rows, header);

        for (Iterator bodyitr = table.iterator(); bodyitr.hasNext(); ) {
            FOTableBody body = (FOTableBody) bodyitr.next();
            addRowsFromFragment(all_rows, body);
        }

        addRowsFromFragment(all_rows, footer);

        // used whenever a row line doesn't reach all the way to the right
        int max_cols = 0;
        for (final Iterator rowitr = all_rows.iterator(); rowitr.hasNext(); ) {
            FOTableRow row = (FOTableRow) rowitr.next();
            max_cols = Math.max(max_cols, row.getHighestColumnNumberIncludingColspan());
        }

        if (max_cols < 1)
            return;

        // calculate the matrix
        FOTableCell[][] matrix = new FOTableCell[all_rows.size()][max_cols];
        boolean[][] bmatrix = new boolean[all_rows.size()][max_cols];

        int row_num = 0;
        for (final Iterator rowitr = all_rows.iterator(); rowitr.hasNext(); ) {
            FOTableRow row = (FOTableRow) rowitr.next();
            for (Iterator cellitr = row.iterator(); cellitr.hasNext(); ) {
                FOTableCell cell = (FOTableCell) cellitr.next();

                // beware of table cell reuse - top border
                cell.top_border_rendered_already = false;

                // beware of table cell reuse - left border
                cell.left_border_rendered_already_across_n_rows = 0;

                // end beware of table cell reuse

                int start_col = cell.getColumnNumberLowestZeroBased();
                int end_col = cell.getColumnNumberHighestZeroBased();

                int rows_covered = cell.getRowspan();

                for (int rowspan = 0; rowspan < rows_covered; rowspan++) {

                    // cell entry duplicated over the columns it spans
                    // for rowspan number of rows
                    for (int i = start_col; i <= end_col; i++) {
                        if (row_num + rowspan < all_rows.size())
                            matrix[row_num + rowspan][i] = cell;
                    }

                }

                // clear one dimensional arrays for links between rows (the
                // spanning lists
                cell.initialiseCellsBelow();

            }
            row_num++;

        }

        GenericMap cells_to_lists = new GenericMap();

        // use the matrix to make column based
        // and row based links
        for (int row_no = 0; row_no < all_rows.size(); row_no++) {
            for (int column_number = 0; column_number < max_cols; column_number++) {
                FOTableCell cell = matrix[row_no][column_number];

                if (cell != null) {

                    // create the list - if not already existing
                    // allows for row based indexing that is faster than looping
                    // through all the cells
                    // again and again

                    boolean cells_below_have_been_set = false;

                    if (cells_to_lists.contains(cell)) {
                        GenericList list = (GenericList) cells_to_lists.getObject(cell);

                        if (list.contains((Object) column_number))
                            cells_below_have_been_set = true;
                        else
                            list.push_back(column_number);

                    } else {
                        GenericList list = new GenericList();
                        list.push_back(column_number);
                        cells_to_lists.setObject(cell, list);
                    }

                    // do nothing if the entry already exists in the map
                    if (!cells_below_have_been_set) {

                        // set the cell below the current cell
                        int rowspan = cell.getRowspan();

                        int column_offset = column_number - cell.getColumnNumberLowestZeroBased();

                        if (row_no + rowspan < all_rows.size())
                            cell.setCellBelow(column_offset, matrix[row_no + rowspan][column_number]);
                    }

                    // set cell on LEFT
                    // set as cell on right
                    // means "on right in the same file direction" in this case

                    if (column_number == cell.getColumnNumberHighestZeroBased() && column_number + 1 < max_cols) {
                        // Here the link is taken from the cell's highest column to the slot at
                        // column + 1. It is set only when that neighbour's lowest column is
                        // exactly one past this cell's highest.
                        FOTableCell cell_on_right = matrix[row_no][column_number + 1];
                        if (cell_on_right != null) {

                            if (cell.getColumnNumberHighestZeroBased() + 1 == cell_on_right.getColumnNumberLowestZeroBased()) {
                                cell.setCellOnRight(cell_on_right);
                            }
                        }
                    }

                }
            }
        }
    }

}
