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

/**
 * Resolves collapsed table borders for right-to-left tables. It builds a grid that maps row number
 * to column number to cell, then writes the winning border onto each cell side. Rows are processed
 * in batches of SUBSET_SIZE.
 */
public class CollapsedBorderResolverRTL extends CollapsedBorderResolver {

	// constant for how many rows to process in a batch.
	private static final int SUBSET_SIZE = 30;

	private RenderingContext _myrc;
	private FOTable _table;

	/**
	 * Order in which border sources win a tie of width and style:
	 * cell (1), row (2), column (3), body (4), table (5).
	 */
	private static int[] _sourcePrecedence = { 1, 2, 3, 4, 5 };

	/**
	 * These scratch lists are shared by every resolve call, so one instance resolves one edge at a
	 * time.
	 */
	private GenericList _borders_having_same_max_width = new GenericList();
	private GenericList m_candidates = new GenericList();
	private GenericList _bordersWithBestStyle = new GenericList();
	private GenericMap _columns = new GenericMap();

	// counter to localise processing to smaller subsets of rows.
	private int _count_of_rows_already_resolved;

	private ObjectWithAttributes _table_borders;
	private ObjectWithAttributes _body_borders;

	private FOTableBody _body;
	private int _highest_column_number_discovered;
	private GenericMap _grid = new GenericMap(); // Map of Map
	private GenericMap _rows_by_row_number_map = new GenericMap();
	int _total_rows_in_current_body;

	/**
	 * Before processing a table we must first set its borders.
	 * 
	 * @param rc
	 *            Same old RenderingContext that is passed to all FOs.
	 * @param table_parent
	 *            The Table that contains all the FO objects.
	 * @param table
	 *            usually the same as "tablepart" - but not always - depends on
	 *            whether the table originates from an "html" element or an "XSL
	 *            FO" element.
	 * @param body
	 *            The "part" of the table that is currently being processed.
	 */
	public CollapsedBorderResolverRTL(RenderingContext rc,
			ObjectWithAttributes table_parent, FOTable table,
			FOTableBody body) {
		_myrc = rc;
		_table = table;
		_body = body;

		// set up traits to include all up the ancestry
		if (table_parent != null) {
			// Traits are calculated only when a parent is passed; the three-argument constructor
			// never does this.
			_table.calcTraits();
		}

		// The table object doubles as the source of table borders, rank 5.
		_table_borders = _table; // Table contains both table-borders and
		// columns
		_highest_column_number_discovered = _table
				.getHighestColumnNumberDiscovered();
		_columns.clear();

		if (_table != null) {
			GenericList columns = _table.getColumns();
			if (!GenericList.empty(columns)) {
				Iterator columnitr = columns.iterator();
				while (columnitr.hasNext()) {
					FOTableColumn column = (FOTableColumn) columnitr.next();
					// Columns are keyed by zero-based number, so a later column with the same
					// number replaces an earlier one.
					int colno = column.getCorrectColumnNumberZeroBased();
					_columns.put(colno, column);
				}
			}
		}

		_body_borders = _body;
		// This is fixed at construction; resolve compares against it to find the body's last row.
		_total_rows_in_current_body = _body.size();

	}

	/**
	 * Before processing a table we must first set its borders.
	 * 
	 * @param rc
	 *            Same old RenderingContext that is passed to all FO's.
	 * @param table
	 *            usually the same as "tablepart" - but not always - depends on
	 *            whether the table originates from an "html" element or an "XSL
	 *            FO" element.
	 * @param body
	 *            The "part" of the table that is currently being processed.
	 */
	public CollapsedBorderResolverRTL(RenderingContext rc, FOTable table,
			FOTableBody body) {
		_myrc = rc;
		_table = table;
		_body = body;

		_table_borders = _table; // Table contains both table-borders and
		// columns
		_highest_column_number_discovered = _table
				.getHighestColumnNumberDiscovered();
		_columns.clear();

		if (_table != null) {
			GenericList columns = _table.getColumns();
			if (!GenericList.empty(columns)) {
				Iterator columnitr = columns.iterator();
				while (columnitr.hasNext()) {
					FOTableColumn column = (FOTableColumn) columnitr.next();
					int colno = column.getCorrectColumnNumberZeroBased();
					_columns.put(colno, column);
				}
			}
		}

		_body_borders = _body;
		_total_rows_in_current_body = _body.size();

	}

	/**
	 * Resolves the collapsed borders for a batch of rows starting at
	 * row_index.
	 * 
	 * @param rows
	 *            rows of the body
	 * @param row_index
	 *            0-based index of the first row of the batch
	 * @param header
	 *            table header, if any
	 * @param footer
	 *            table footer, if any
	 * @param is_first_body
	 *            whether this is the first body of the table
	 * @param is_last_body
	 *            whether this is the last body of the table
	 */
	public void collapse(RowCollection rows, int row_index,
			FOTableHeader header, FOTableFooter footer, boolean is_first_body,
			boolean is_last_body) {
		FOTableRow row = (FOTableRow) rows.getAt(row_index);
		// return if already done ( we should not need this if caller logic is
		// good;)
		if (row_index < _count_of_rows_already_resolved) {
			return;
		}

		setupArrays(rows, row_index);
		resolve(rows, row_index, header, footer, is_first_body, is_last_body);
		_count_of_rows_already_resolved += SUBSET_SIZE - 1;
		_table.setBordersCollapsedToCells(true);
	}

	/**
	 * Adds an empty column map for each missing row up to new_max_rows. It never shrinks, so rows
	 * from earlier batches keep their cells.
	 */
	private void expand_grid(int new_max_rows, int max_cols) {
		int old_length_in_rows = _grid.size();
		if (old_length_in_rows < new_max_rows) {
			for (int i = _grid.size(); i < new_max_rows; i++) {
				_grid.setObject(i, new GenericMap());
			}
		}
	}

	/**
	 * Fills the grid of cells for the current batch of rows.
	 * 
	 * @param rows
	 * @param row_index
	 */
	private void setupArrays(RowCollection rows, int row_index) {
		_body.setBordersCollapsedToCells(true);

		int max_cols = _highest_column_number_discovered;
		// The batch ends SUBSET_SIZE rows past the counter but never past the body. For example, a
		// counter of 29 in a 40-row body gives 40.
		int max_rows = Math.min(_count_of_rows_already_resolved + SUBSET_SIZE,
				_body.size());

		// map row numbers to the rows of this batch
		int count_added = 0;
		int ptr = row_index;
		while (ptr < rows.size() && count_added < SUBSET_SIZE) {

			FOTableRow row = (FOTableRow) rows.getAt(ptr);
			// Rows are keyed by the resolved-row counter plus their position in the batch, not by
			// ptr. The grid and resolve look them up by these numbers.
			_rows_by_row_number_map.setObject(
					_count_of_rows_already_resolved + count_added, row);
			row.calcTraits();

			ptr++;
			count_added++;
		}

		// expand grid if necessary
		expand_grid(max_rows, max_cols);

		// fill the grid from the cells
		int iterations = max_rows;

		// Rows are read only up to the original max_rows. max_rows itself may grow below, so that
		// a cell spanning past the batch is also marked on later grid rows.
		for (int row = row_index; row < iterations; row++) {
			FOTableRow the_row = (FOTableRow) _rows_by_row_number_map
					.getObject(row);
			if (the_row != null) {
				Iterator cellitr = the_row.iterator();
				while (cellitr.hasNext()) {
					FOTableCell cell = (FOTableCell) cellitr.next();

					cell.calcTraits();
					// mark cell graphically on map
					int start_col = cell.getColumnNumberLowestZeroBased();
					int end_col = cell.getColumnNumberHighestZeroBased();
					int cell_rowspan = cell.getRowspan();
					int end_row = row + cell_rowspan - 1;
					if (end_row >= max_rows) {
						// extend grid for all rows.
						expand_grid(end_row + 1, max_cols);
						max_rows = end_row + 1;
					}
					// store rows covered in cell
					cell.setRowNumberOfFirstRow(row);
					cell.setRowNumberOfLastRow(row + cell.getRowspan() - 1);

					// Only rows below max_rows and columns below _highest_column_number_discovered
					// are marked.
					for (int row_covered = row; row_covered <= end_row
							&& row_covered < max_rows; row_covered++) {
						for (int col_covered = start_col; col_covered <= end_col
								&& col_covered < max_cols; col_covered++) {
							GenericMap map_for_row = getGridCellsForRow(
									row_covered, true);
							map_for_row.setObject(col_covered, cell);
						}
					}
				}// each cell
			}
		} // each row
	}

	/**
	 * Returns the column map of a grid row. With insert false a missing row gives null instead of
	 * being created. A negative row always gives null.
	 */
	private GenericMap getGridCellsForRow(int row_covered, boolean insert) {
		if (row_covered < 0) {
			return null;
		}
		GenericMap map_for_row = (GenericMap) _grid.getObject(row_covered);
		if (map_for_row == null) {
			if (!insert) {
				return null;
			}
			map_for_row = new GenericMap();
			_grid.setObject(row_covered, map_for_row);
		}
		return map_for_row;
	}

	/**
	 * For each cell of the batch resolves the top border where no cell lies
	 * above, the bottom border in the cell's last row, the right border where
	 * the cell starts and the left border at the cell's last column.
	 * 
	 * @param rows
	 * @param row_index
	 * @param header
	 * @param footer
	 * @param is_first_body
	 * @param is_last_body
	 */
	private void resolve(RowCollection rows, int row_index,
			FOTableHeader header, FOTableFooter footer, boolean is_first_body,
			boolean is_last_body) {
		int max_cols = _highest_column_number_discovered;
		int max_rows = Math.min(_count_of_rows_already_resolved + SUBSET_SIZE,
				_body.size());

		// for each row
		for (int row_num = row_index; row_num < max_rows; row_num++) {
			GenericMap cell_map_for_row = getGridCellsForRow(row_num, false);

			// The table's after border counts when the table is unsplit, when this is its trailing
			// part, or when it retains the after border on split.
			boolean table_bottom_border_applies = _table
					.getRetainAfterBorderOnSplit()
					|| _table.getIsTrailingPart() || !_table.getHasBeenSplit();

			FOTableRow row = (FOTableRow) _rows_by_row_number_map
					.getObject(row_num);

			// These flags use grid row numbers counted across batches, so only the body's very
			// first and very last rows qualify.
			boolean is_first_row = row_num == 0;
			boolean is_last_row = row_num + 1 == _total_rows_in_current_body;

			row.setBordersCollapsedToCells(true);
			ObjectWithAttributes row_borders = row;

			// for each column
			for (int col_num = 0; col_num < max_cols; col_num++) {
				FOTableCell cell = (FOTableCell) cell_map_for_row
						.getObject(col_num);
				if (cell != null) {

					ObjectWithAttributes cell_borders = cell;

					boolean treat_as_first_row = false;
					boolean resolve_the_top_border = false;

					// The top border is resolved here only at grid row 0, or where no cell
					// occupies this column in the prior row. Otherwise the cell above has already
					// set it while resolving its bottom border against this cell.
					if (row_num == 0) {
						resolve_the_top_border = true;
						treat_as_first_row = true;
					} else {
						GenericMap cell_map_for_prior_row = getGridCellsForRow(
								row_num - 1, false);
						if (cell_map_for_row == null) {
							resolve_the_top_border = true;
						} else if (cell_map_for_prior_row.getObject(col_num) == null) {
							resolve_the_top_border = true;
						}
					}

					if (resolve_the_top_border) {

						resolveTopBorder(cell, is_first_body,
								treat_as_first_row, row_borders, cell_borders,
								header, col_num);
					}
					// For a spanning cell the bottom border is resolved only in its last row, so
					// it lands on the edge below the whole span.
					boolean cell_ends_in_this_row = false;
					int row_span = cell.getRowspan();
					if (row_span == 1) {
						cell_ends_in_this_row = true;
					} else if (row_num == cell.getRowNumberOfLastRow()) {
						cell_ends_in_this_row = true;
					}

					if (cell_ends_in_this_row) {

						resolveBottomBorder(cell, is_last_row, is_last_body,
								row_num, col_num, row_borders, cell_borders,
								footer, max_rows, table_bottom_border_applies);
					}

					// The side 3 border is resolved only in the cell's first row, and only at
					// column 0 or beside an empty grid position. Where a cell sits in column
					// col_num - 1, that cell's resolveLeft already wrote this edge.
					boolean resolve_right = false;
					if (row_num == cell.getRowNumberOfFirstRow()) {
						if (col_num == 0) {
							resolve_right = true;
						} else if (cell_map_for_row.getObject(col_num - 1) == null) {
							resolve_right = true;
						}
					}

					if (resolve_right) {
						resolveRightBorder(cell, row_num, col_num, row_borders,
								cell_borders, max_rows, max_cols, row,
								cell_map_for_row);
					}
					// left border at the cell's last column
					if (cell.getColumnNumberHighestZeroBased() == col_num) {
						// The cell in the next column receives the same result on its side 3, so
						// each shared vertical edge is resolved once.
						resolveLeft(cell, row_num, col_num, row_borders,
								cell_borders, max_rows, max_cols,
								cell_map_for_row);
					}

				} // if cell_map content
			}

		}// for each row
	}

	/**
	 * Returns the cell's border for the required side, taken from the cell.
	 * 
	 * @param required
	 * @param cell_borders
	 * @return
	 */
	private SideRTL getCellBorderForRotatedCell(int required,
			ObjectWithAttributes cell_borders) {

		switch (required) {
		case 0:
			return new SideRTL(cell_borders, 0, 1);

		case 1:
			return new SideRTL(cell_borders, 1, 1);

		case 2:
			return new SideRTL(cell_borders, 2, 1);

		case 3:
			return new SideRTL(cell_borders, 3, 1);

		// An unknown side number falls back to side 1.
		default:
			// allow default.
		}

		return new SideRTL(cell_borders, 1, 1);
	}

	/**
	 * Returns the cell's border for the required side, taken from the cell.
	 * 
	 * @param required
	 * @param cell_borders
	 * @param column_offset
	 *            Adjustment for a cell originating in an earlier column e.g.
	 *            containing this cell.
	 * @return
	 */
	private SideRTL getCellBorderForRotatedCell(int required,
			ObjectWithAttributes cell_borders, int column_offset) {

		// Only sides 0 and 2 take the column offset, because top and bottom are stored per column
		// of a spanning cell.
		switch (required) {
		case 0:
			return new SideRTL(cell_borders, 0, 1, column_offset);

		case 1:
			return new SideRTL(cell_borders, 1, 1);

		case 2:
			return new SideRTL(cell_borders, 2, 1, column_offset);

		case 3:
			return new SideRTL(cell_borders, 3, 1);

		default:
			// allow default.
		}
		return new SideRTL(cell_borders, 1, 1);
	}

	private void resolveTopBorder(FOTableCell cell, boolean is_first_body,
			boolean is_first_row, ObjectWithAttributes row_borders,
			ObjectWithAttributes cell_borders,
			ObjectWithAttributes header_borders, int colNum) {
		m_candidates.clear();

		addSideIfNotNone_TopOrBottom(new SideRTL(_body_borders, 0, 4));

		if (is_first_body) {
			// The table border takes part only when table padding_top is 0 and the table is
			// unsplit, its leading part, or retains the before border. It is also excluded when a
			// header exists and this body is not that header, and whenever the body is a footer.
			if (_table_borders.padding_top == 0) {
				boolean consider_table = true;
				if (_table.getHasBeenSplit() && !_table.getIsLeadingPart()
						&& !_table.getRetainBeforeBorderOnSplit()) {
					consider_table = false;
				}
				if (!(_body instanceof FOTableHeader)) {
					if (_table.getHeaderForBorderCollapse() != null) {
						consider_table = false;
					}
				}
				if (_body instanceof FOTableFooter) {
					consider_table = false;
				}
				if (consider_table) {
					/**
					 * If there is a table header we ignore the table border.
					 */

					if (is_first_row) {
						addSideIfNotNone_TopOrBottom(new SideRTL(
								_table_borders, 0, 5));
					}
				}

			}

			// Column before borders compete only in the first body.
			if (_columns != null) {

				FOTableColumn column = (FOTableColumn) _columns
						.getObject(colNum);
				if (column != null) {
					addSideIfNotNone_TopOrBottom(new SideRTL(column, 0, 3));
				}
			}

		}

		if (header_borders != null) {
			// The header's after border, side 2, meets this top edge and competes with rank 2.
			addSideIfNotNone_TopOrBottom(new SideRTL(header_borders, 2, 2));
		}

		if (row_borders.padding_top == 0) {
			addSideIfNotNone_TopOrBottom(new SideRTL(row_borders, 0, 2));
		}

		addSideIfNotNone_TopOrBottom(getCellBorderForRotatedCell(0,
				cell_borders));
		// No adjacent cell is passed, because a top border is resolved only where nothing lies
		// above in the grid.
		resolveCell(cell, 0, null, colNum);
	}

	/**
	 * Resolves only the after borders of one row, treated as the last row of the last body,
	 * against the footer. It runs once per column the cell covers, so every per-column segment is
	 * set. The cell's block-progression dimension is recomputed after each change.
	 */
	public void resolveAfterBorderOnly(FOTableRow row, FOTableFooter footer,
			boolean table_border_is_repeated, boolean rtl) {
		if (row.empty()) {
			return;
		}
		Iterator cellitr = row.iterator();
		while (cellitr.hasNext()) {
			FOTableCell cell = (FOTableCell) cellitr.next();
			// now handle each column onwards from here
			for (int col_num = cell.getColumnNumberLowestZeroBased(); col_num <= cell
					.getColumnNumberHighestZeroBased(); col_num++) {
				resolveBottomBorder(cell, true,
						true, 0, col_num, row, cell, footer, 0,
						table_border_is_repeated);
				cell.recalculateOwnBlockProgressionDimension(_myrc);
			}
		}
	}

	/**
	 * Resolves only the before borders of one row, treated as the first row of the first body,
	 * against the header. It runs once per covered column and recomputes the cell's
	 * block-progression dimension after each change.
	 */
	public void resolveBeforeBorderOnly(FOTableRow row,
			FOTableHeader header, boolean table_border_is_repeated, boolean rtl) {
		if (row.empty()) {
			return;
		}
		Iterator cellitr = row.iterator();
		while (cellitr.hasNext()) {
			FOTableCell cell = (FOTableCell) cellitr.next();
			// now handle each column onwards from here
			for (int col_num = cell.getColumnNumberLowestZeroBased(); col_num <= cell
					.getColumnNumberHighestZeroBased(); col_num++) {

				resolveTopBorder(cell, true,
						true, row, cell, header, col_num);
				cell.recalculateOwnBlockProgressionDimension(_myrc);
			}
		}
	}

	private void resolveBottomBorder(FOTableCell cell,
			boolean is_last_row_in_body, boolean is_last_body, int row_num,
			int col_num, ObjectWithAttributes row_borders,
			ObjectWithAttributes cell_borders,
			ObjectWithAttributes footer_borders, int max_rows,
			boolean table_border_is_repeated) {

		m_candidates.clear();

		if (is_last_row_in_body) {

			addSideIfNotNone_TopOrBottom(new SideRTL(_body_borders, 2, 4));

			// The table's after border needs the last body, table_border_is_repeated, table
			// padding_bottom 0, no footer or this body being the footer, and a body that is not
			// the header.
			if (is_last_body) {
				/**
				 * The table border is used only when there is no footer or
				 * this body is the footer itself.
				 */
				if (table_border_is_repeated) {
					if (_table_borders.padding_bottom == 0) {
						if ((footer_borders == null)
								|| (true == (_body instanceof FOTableFooter))) {
							if (!(_body instanceof FOTableHeader)) {
								addSideIfNotNone_TopOrBottom(new SideRTL(
										_table_borders, 2, 5));
							}
						}
					}

				}
			}

			if (_columns != null) {
				if (_columns.size() > 0) {
					FOTableColumn column = (FOTableColumn) _columns
							.getObject(col_num);
					if (column != null) {
						addSideIfNotNone_TopOrBottom(new SideRTL(column, 2, 3));
					}
				}
			}

		}

		if (row_borders.padding_bottom == 0) {
			addSideIfNotNone_TopOrBottom(new SideRTL(row_borders, 2, 2));
		}

		/**
		 * When a cell split happens, if the cell being processed IS not a
		 * leading part, always use it, even for the case where the cell ISN'T
		 * multi-rowed, just spanned.
		 */

		if (!cell.getHasBeenSplit()) {
			addSideIfNotNone_TopOrBottom(getCellBorderForRotatedCell(
					2, cell_borders));
		} else {
			if (!cell.getIsLeadingPart())
			{
				addSideIfNotNone_TopOrBottom(getCellBorderForRotatedCell(
						2, cell_borders));
			} else if (cell.getRetainAfterBorderOnSplit()) {
				addSideIfNotNone_TopOrBottom(getCellBorderForRotatedCell(
						2, cell_borders));
			}
		}
		FOTableCell cell_below_current_one = null;

		// With max_rows 0, as passed from resolveAfterBorderOnly, no next row is consulted.
		if (row_num + 1 < max_rows) {
			FOTableRow next_row = (FOTableRow) _rows_by_row_number_map
					.getObject(row_num + 1);
			if (next_row != null) {
				// The next row's before border and the before border of the cell below compete.
				// The cell below then receives the result on side 0 at its own column offset.
				addSideIfNotNone_TopOrBottom(new SideRTL(next_row, 0, 2));

				GenericMap cell_map_for_next_row = getGridCellsForRow(
						row_num + 1, false);
				if (cell_map_for_next_row != null) {
					// cell covering the same column on the next row if any
					cell_below_current_one = (FOTableCell) cell_map_for_next_row
							.getObject(col_num);
					if (cell_below_current_one != null) {
						int cell_below_offset = col_num
								- cell_below_current_one
										.getColumnNumberLowestZeroBased();
						addSideIfNotNone_TopOrBottom(getCellBorderForRotatedCell(
								0, cell_below_current_one,
								cell_below_offset));
					}
				}
			}
		}
		resolveCell(cell, 2, cell_below_current_one, col_num);
	}
	
	/**
	 * Works like resolveBottomBorder, except that the upper body's after border and the lower
	 * body's before border also compete, both with rank 4.
	 */
	private void resolve_bottom_border_merging_two_parts(
			FOTableBody upper_body, FOTableBody lower_body,

			FOTableCell cell, boolean is_last_row_in_body, boolean is_last_body,
			int row_num, int col_num, ObjectWithAttributes row_borders,
			ObjectWithAttributes cell_borders,
			ObjectWithAttributes footer_borders, int max_rows,
			boolean table_border_is_repeated, boolean rtl) { 

		m_candidates.clear();

		if (upper_body != null) {
			addSideIfNotNone_TopOrBottom(new SideRTL(upper_body, 2, 4));
		}
		if (lower_body != null) {
			addSideIfNotNone_TopOrBottom(new SideRTL(lower_body, 0, 4));
		}

		if (is_last_row_in_body) {

			addSideIfNotNone_TopOrBottom(new SideRTL(_body_borders, 2, 4));

			if (is_last_body) {
				/**
				 * The table border is used only when there is no footer or
				 * this body is the footer itself.
				 */
				if (table_border_is_repeated) {
					if (_table_borders.padding_bottom == 0) {
						if ((footer_borders == null)
								|| (true == (_body instanceof FOTableFooter))) {
							if (!(_body instanceof FOTableHeader)) {
								addSideIfNotNone_TopOrBottom(new SideRTL(
										_table_borders, 2, 5));
							}
						}
					}

				}
			}

			if (_columns != null) {
				if (_columns.size() > 0) {
					FOTableColumn column = (FOTableColumn) _columns
							.getObject(col_num);
					if (column != null) {
						addSideIfNotNone_TopOrBottom(new SideRTL(column, 2, 3));
					}
				}
			}

		}

		if (row_borders.padding_bottom == 0) {
			addSideIfNotNone_TopOrBottom(new SideRTL(row_borders, 2, 2));
		}

		/**
		 * When a cell split happens, if the cell being processed IS not a
		 * leading part, always use it, even for the case where the cell ISN'T
		 * multi-rowed, just spanned.
		 */

		if (!cell.getHasBeenSplit()) {
			addSideIfNotNone_TopOrBottom(getCellBorderForRotatedCell(
					2, cell_borders));
		} else {
			if (!cell.getIsLeadingPart())
			{
				addSideIfNotNone_LeftOrRight(getCellBorderForRotatedCell(
						2, cell_borders));
			} else if (cell.getRetainAfterBorderOnSplit()) {
				addSideIfNotNone_TopOrBottom(getCellBorderForRotatedCell(
						2, cell_borders));
			}
		}
		FOTableCell cell_below_current_one = null;

		if (row_num + 1 < max_rows) {
			FOTableRow next_row = (FOTableRow) _rows_by_row_number_map
					.getObject(row_num + 1);
			if (next_row != null) {
				addSideIfNotNone_TopOrBottom(new SideRTL(next_row, 0, 2));

				GenericMap cell_map_for_next_row = getGridCellsForRow(
						row_num + 1, false);
				if (cell_map_for_next_row != null) {
					// cell covering the same column on the next row if any
					cell_below_current_one = (FOTableCell) cell_map_for_next_row
							.getObject(col_num);
					if (cell_below_current_one != null) {
						int cell_below_offset = col_num
								- cell_below_current_one
										.getColumnNumberLowestZeroBased();
						addSideIfNotNone_TopOrBottom(getCellBorderForRotatedCell(
								0, cell_below_current_one,
								cell_below_offset));
					}
				}
			}
		}
		resolveCell(cell, 2, cell_below_current_one, col_num);
	}


	/**
	 * Null and none sides are dropped here, so resolveCell weighs only real borders. A hidden side
	 * still enters and wins outright.
	 */
	private void addSideIfNotNone_TopOrBottom(SideRTL side) {
		if (side != null) {
			if (!side.getIsNone()) {
				m_candidates.push_back(side);
				return;
			}
		}
	}

	private void addSideIfNotNone_LeftOrRight(SideRTL side) {
		if (side != null) {
			if (!side.getIsNone()) {
				m_candidates.push_back(side);
				return;
			}
		}

	}

	/**
	 * When an adjacent cell shares the edge, each cell gets half the width. For example, 5 gives 2
	 * to each side, because integer division drops the remainder. Sides 0 and 2 of the main cell
	 * map to sides 2 and 0 of the adjacent cell; sides 1 and 3 map to 3 and 1.
	 */
	private void setBorderOnTwoAdjacentCells(FOTableCell main_cell,
			FOTableCell adjacent_cell, SideRTL detail, int side, int width,
			int col_num) {
		if (adjacent_cell != null) {
			width = width / 2;
		}
		// Top and bottom borders are stored per column of a spanning cell, so the offset is the
		// column's position inside the cell. For example, column 4 of a cell starting at column 2
		// gives offset 2.
		int main_cell_offset = col_num
				- main_cell.getColumnNumberLowestZeroBased();
		setBorderOnOneCell(main_cell, detail, side, width, main_cell_offset);
		if (adjacent_cell != null) {
			int adjacent_cell_offset = 0;
			switch (side) {
			case 0:
				adjacent_cell_offset = col_num
						- adjacent_cell.getColumnNumberLowestZeroBased();
				setBorderOnOneCell(adjacent_cell, detail, 2, width,
						adjacent_cell_offset);
				break;
			case 2:
				adjacent_cell_offset = col_num
						- adjacent_cell.getColumnNumberLowestZeroBased();
				setBorderOnOneCell(adjacent_cell, detail, 0, width,
						adjacent_cell_offset);
				break;
			case 1:
				adjacent_cell_offset = 0;
				setBorderOnOneCell(adjacent_cell, detail, 3, width,
						adjacent_cell_offset);
				break;
			case 3:
				adjacent_cell_offset = adjacent_cell
						.getColumnNumberHighestZeroBased();
				setBorderOnOneCell(adjacent_cell, detail, 1, width,
						adjacent_cell_offset);
				break;
			}
		}
	}

	private void setBorderOnOneCell(FOTableCell cell, SideRTL detail,
			int side, int width, int offset) {

		switch (side) {
		case 0:
			cell.setBorder(0, detail.style, width, detail.color, offset,
					true);
			break;
		case 2:
			cell.setBorder(2, detail.style, width, detail.color,
					offset, true);
			break;
		case 1:
			cell.setBorder(1, detail.style, width, detail.color,
					offset, true);
			break;
		case 3:
			cell.setBorder(3, detail.style, width, detail.color,
					offset, true);
			break;
		}
	}

	/**
	 * Picks the winning border among m_candidates and writes it to the cell, and to adjacent_cell
	 * when that cell shares the edge. A hidden candidate wins at once with width 0. Otherwise the
	 * widest wins, then the higher style value, then the source listed earliest in
	 * _sourcePrecedence. For example, a row border and a body border that both have width 2 and
	 * equal style go to the row, because source 2 comes before source 4.
	 */
	private void resolveCell(FOTableCell cell, int side,
			FOTableCell adjacent_cell, int col_num) {
		// A cell that spans into the neighbouring row or column is its own neighbour. Clearing it
		// here stops the border from being halved against itself.
		if (TypeHelper.ReferenceEquals(cell, adjacent_cell)) {
			adjacent_cell = null;
		}

		int max_width = -1;
		_borders_having_same_max_width.clear();
		SideRTL detail;
		int i;
		int highestStyle = 0;

		for (i = 0; i < m_candidates.size(); i++) {
			detail = (SideRTL) m_candidates.get(i);
			if (detail.getIsNone()) {
				continue;
			}
			if (detail.getIsHidden()) {
				setBorderOnTwoAdjacentCells(cell, adjacent_cell, detail, side,
						0, col_num);
				return;
			} else {
				if ((_borders_having_same_max_width.size() == 0)
						|| (detail.width_uncollapsed > max_width)) {
					max_width = detail.width_uncollapsed;
					_borders_having_same_max_width.clear();
					_borders_having_same_max_width.push_back(detail);
					highestStyle = detail.style;
				} else if (detail.width_uncollapsed == max_width) {
					if (detail.style > highestStyle) {
						_borders_having_same_max_width.clear();
						_borders_having_same_max_width.push_back(detail);
						highestStyle = detail.style;
					} else if (detail.style == highestStyle) {
						_borders_having_same_max_width.push_back(detail);
					}
				}
			}
		}

		if (_borders_having_same_max_width.size() == 0) {
			SideRTL none = new SideRTL();
			setBorderOnTwoAdjacentCells(cell, adjacent_cell, none, side, 0,
					col_num);
			return;
		}

		if (_borders_having_same_max_width.size() == 1) {
			detail = (SideRTL) _borders_having_same_max_width.get(0);
			setBorderOnTwoAdjacentCells(cell, adjacent_cell, detail, side,
					detail.width_uncollapsed, col_num);
			return;
		}

		// build set having best style
		_bordersWithBestStyle.clear();
		Iterator detailitr = _borders_having_same_max_width.iterator();

		while (detailitr.hasNext()) {
			detail = (SideRTL) detailitr.next();
			if (detail.style == highestStyle) {
				_bordersWithBestStyle.push_back(detail);
			}
		}

		// This should never happen!
		if (_bordersWithBestStyle.size() == 0) {
			return;
		}

		if (_bordersWithBestStyle.size() == 1) {
			detail = (SideRTL) _bordersWithBestStyle.get(0);
			setBorderOnTwoAdjacentCells(cell, adjacent_cell, detail, side,
					detail.width_uncollapsed, col_num);
			return;
		}

		// process conflict of style!
		int src;
		boolean found_one = false;

		// Width and style are tied here, so the first source in _sourcePrecedence that appears
		// among the tied borders decides. At most one border is written.
		for (i = 0; i < _sourcePrecedence.length; i++) {
			src = _sourcePrecedence[i];
			Iterator detailitr1 = _borders_having_same_max_width.iterator();
			while (detailitr1.hasNext()) {
				detail = (SideRTL) detailitr1.next();
				if (detail.from == src) {
					setBorderOnTwoAdjacentCells(cell, adjacent_cell, detail,
							side, detail.width_uncollapsed, col_num);
					found_one = true;
					break;
				}
			}
			if (found_one) {
				break;
			}
		}
	}

	/**
	 * Builds a two-row grid: row 0 holds the upper cells and row 1 the lower cells. Each cell is
	 * marked only across its columns, and rowspan is ignored. The row map is replaced, which drops
	 * any earlier batch rows. A column count below 1 means there is nothing to resolve.
	 */
	private int setupArraysFor2RowsOnly(FOTableRow header_last,
			FOTableRow body_first, UpperCellList upper_cells,
			LowerCellList lower_cells) {
		int max_cols = Math.max(
				header_last.getHighestColumnNumberIncludingColspan(),
				body_first.getHighestColumnNumberIncludingColspan());
		if (max_cols < 1) {
			return max_cols;
		}

		int max_rows = 2;
		_rows_by_row_number_map = new GenericMap(); // map row number to FORow
		_rows_by_row_number_map.setObject(0, header_last);
		_rows_by_row_number_map.setObject(1, body_first);

		// expand grid if necessary
		expand_grid(max_rows, max_cols);

		Iterator cellitr = upper_cells.iterator();
		while (cellitr.hasNext()) {
			FOTableCell cell = (FOTableCell) cellitr.next();

			int start_col = cell.getColumnNumberLowestZeroBased();
			int end_col = cell.getColumnNumberHighestZeroBased();
			int row_covered = 0;
			for (int col_covered = start_col; col_covered <= end_col
					&& col_covered < max_cols; col_covered++) {
				GenericMap map_for_row = getGridCellsForRow(row_covered, true);
				if (map_for_row != null) {
					map_for_row.setObject(col_covered, cell);
				}
			}
		}

		cellitr = lower_cells.iterator();
		while (cellitr.hasNext()) {
			FOTableCell cell = (FOTableCell) cellitr.next();

			// mark cell graphically on map
			int start_col = cell.getColumnNumberLowestZeroBased();
			int end_col = cell.getColumnNumberHighestZeroBased();
			cell.getRowspan();
			int row_covered = 1;
			for (int col_covered = start_col; col_covered <= end_col
					&& col_covered < max_cols; col_covered++) {
				GenericMap map_for_row = getGridCellsForRow(row_covered, true);
				map_for_row.setObject(col_covered, cell);
			}
		}
		return max_cols;
	}

	/**
	 * Resolves only the edge between the two rows. Each upper cell's after border competes with
	 * row 1's before border and the lower cell below it. Passing false for the last-row flag and
	 * no footer keeps body, table and column borders out.
	 */
	public void collapse(FOTableRow header_last, FOTableRow body_first,
			final UpperCellList upper_cells, final LowerCellList lower_cells,
			boolean lower_is_last_body, final boolean rtl) {

		int max_cols = setupArraysFor2RowsOnly(header_last, body_first,
				upper_cells, lower_cells);
		if (max_cols < 1) {
			return;
		}
		int row_num = 0;
		GenericMap cell_map_for_row = getGridCellsForRow(row_num, false);
		FOTableRow row = (FOTableRow) _rows_by_row_number_map.getObject(row_num);
		ObjectWithAttributes row_borders = row;

		for (int col_num = 0; col_num < max_cols; col_num++) {
			FOTableCell cell = (FOTableCell) cell_map_for_row.getObject(col_num);
			if (cell != null) {

				ObjectWithAttributes cell_borders = cell;
				 boolean is_last_row_in_body = false;

				resolveBottomBorder(cell, is_last_row_in_body,
						lower_is_last_body, row_num, col_num, row_borders,
						cell_borders, null, 2, false);
			}

		}
	}
	
	
	public void collapse_merging_two_parts(
			FOTableBody upper_body,
			FOTableBody lower_body,
			FOTableRow upper_body_last_row, 
			FOTableRow lower_body_first_row,
			final UpperCellList upper_cells, 
			final LowerCellList lower_cells, 
			boolean lower_is_last_body, 
			final boolean rtl){

		int max_cols = setupArraysFor2RowsOnly(upper_body_last_row,
				lower_body_first_row, upper_cells, lower_cells);
		if (max_cols < 1) {
			return;
		}
		int row_num = 0;
		GenericMap cell_map_for_row = getGridCellsForRow(row_num, false);
		FOTableRow row = (FOTableRow) _rows_by_row_number_map.getObject(row_num);
		ObjectWithAttributes row_borders = row;

		for (int col_num = 0; col_num < max_cols; col_num++) {
			FOTableCell cell = (FOTableCell) cell_map_for_row.getObject(col_num);
			if (cell != null) {

				ObjectWithAttributes cell_borders = cell;
				 boolean is_last_row_in_body = false;

				 resolve_bottom_border_merging_two_parts(
					 upper_body,
					 lower_body,
					 cell,
					 is_last_row_in_body,
					lower_is_last_body, row_num, col_num, row_borders,
					cell_borders, null, 2, false, rtl);
			}

		}
	}

	/*
	 * Resolves the left border of the cell at col_num. In the last column the
	 * body, table and row borders take part; otherwise the right border of the
	 * cell in the next column is a candidate and gets the result as well.
	 */
	public void resolveLeft(FOTableCell cell, int row_num, int col_num,
			ObjectWithAttributes row_borders, ObjectWithAttributes cell_borders,
			int max_rows, int max_cols, GenericMap cell_map_for_row) {
		m_candidates.clear();
		// Body, table and row borders apply only at the outer edge, when the cell ends in the last
		// column. The table and row borders additionally need their padding_left to be 0.
		if ((cell.getColumnNumberHighestZeroBased() + 1) == max_cols) {
			addSideIfNotNone_LeftOrRight(new SideRTL(_body_borders, 1, 4));

			if (_table_borders.padding_left == 0) {

				addSideIfNotNone_LeftOrRight(new SideRTL(_table_borders, 1, 5));
			}

			if (row_borders.padding_left == 0) {

				addSideIfNotNone_LeftOrRight(new SideRTL(row_borders, 1, 2));
			}

		}

		{
			if (!GenericMap.empty(_columns)) {
				FOTableColumn column = (FOTableColumn) _columns
						.getObject(col_num);
				if (column != null) {

					addSideIfNotNone_LeftOrRight(new SideRTL(column, 1, 3));
				}
			}
		}

		addSideIfNotNone_LeftOrRight(getCellBorderForRotatedCell(1, cell_borders));
		FOTableCell cell_in_next_column = null;

		// The cell in the next column competes with its side 3 and is passed as the adjacent cell,
		// so it receives the result too.
		if ((col_num + 1) < max_cols) {
			cell_in_next_column = (FOTableCell) cell_map_for_row
					.getObject(col_num + 1);

			// the same cell in the next column is not a neighbour
			if (TypeHelper.ReferenceEquals(cell, cell_in_next_column)) {
				cell_in_next_column = null;
			}

			// The check needs the styles and colour of cell to the right.
			if (cell_in_next_column != null) {
				addSideIfNotNone_LeftOrRight(new SideRTL(cell_in_next_column, 3, 1));
			}
		}

		resolveCell(cell, 1, cell_in_next_column, col_num);
	}

	/*
	 * Resolves the right border of the cell at col_num. Column borders always
	 * take part; the body, table and row borders only when the cell starts in
	 * the first column.
	 */
	public void resolveRightBorder(FOTableCell cell, int row_num, int col_num,
			ObjectWithAttributes row_borders, ObjectWithAttributes cell_borders,
			int max_rows, int max_cols, FOTableRow row,
			GenericMap cell_map_for_row) {
		m_candidates.clear();

		{
			if (!GenericMap.empty(_columns)) {
				FOTableColumn column = (FOTableColumn) _columns
						.getObject(col_num);
				if (column != null) {
					addSideIfNotNone_LeftOrRight(new SideRTL(column, 3, 3));
				}

				// This column's side 3 border and the next column's side 1 border both compete.
				column = (FOTableColumn) _columns.getObject(col_num + 1);
				if (column != null) {
					addSideIfNotNone_LeftOrRight(new SideRTL(column, 1, 3));
				}
			}
		}

		// The outer-edge borders of body, table and row apply only when the cell starts at column
		// 0.
		if (cell.getColumnNumberLowestZeroBased() == 0) {

			addSideIfNotNone_LeftOrRight(new SideRTL(_body_borders, 3, 4));

			if (_table_borders.padding_right == 0) {
				addSideIfNotNone_LeftOrRight(new SideRTL(_table_borders, 3, 5));
			}

			if (row_borders.padding_right == 0) {
				addSideIfNotNone_LeftOrRight(new SideRTL(row_borders, 3, 2));
			}
		}

		addSideIfNotNone_LeftOrRight(new SideRTL(cell_borders, 3, 1));
		// No adjacent cell is passed: when called from resolve, column col_num - 1 is empty or
		// absent.
		resolveCell(cell, 3, null, col_num);
	}

}
