/*
 * Abstract table node that holds its table-column objects and a list of table bodies, gives the
 * columns numbers and widths, and builds its own block-progression dimension from header, body and
 * footer heights. Columns get zero-based numbers during preprocessing. The highest column number
 * is first read from the columns when the first body is added, and is recalculated through the
 * bodies before column widths are computed. Widths are recomputed only when allocation_ipd
 * changes. When the table is split, the omit-on-break properties decide whether the header and
 * footer count in each fragment, which feeds the height sums and repositioning. After layout,
 * cells in one column that share a single-character alignment value are lined up on that
 * character.
 */
package ibex4.formattingobjects.tables;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.constants.Ids;
import ibex4.destinations.pdf.writers.PDFFOTableWriter;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.BlockOrInlineLevelNode;
import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.FOLine;
import ibex4.formattingobjects.FormattingHelper;
import ibex4.interfaces.IFormattedLineOrBlock;
import ibex4.interfaces.IPDFWritable;
import ibex4.interfaces.IPDFWriter;
import ibex4.interfaces.IVisitable;
import ibex4.interfaces.IVisitor;
import ibex4.interfaces.SupportsPartialSolutions;
import ibex4.layout.LayoutManager;
import ibex4.layout.Spacing;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.Property;
import ibex4.regions.FORegion;
import ibex4.renderer.RenderingContext;
import ibex4.utils.DictionaryEntry;
import ibex4.utils.GetAreaContext;
import ibex4.utils.Justifier;
import ibex4.utils.columnwidthcalcs.AutoData;
import ibex4.utils.columnwidthcalcs.ColumnWidthCalculatorFactory;
import ibex4.utils.columnwidthcalcs.IColumnWidthCalculator;
import ibex4.utils.helpers.SeparationHelper;
import ibex4.utils.helpers.StringHelper;
import ibex4.utils.TypeHelper;

import java.util.Iterator;

import system.IEnumerable;

/**
 * Bodies live in m_bodies and are what iteration, size and the visitor walk over; header and
 * footer are reached only through getHeader and getFooter, which return null in this class.
 */
public abstract class FOTable extends BlockLevelNode
        implements SupportsPartialSolutions, IPDFWritable, IVisitable, IEnumerable {

	/**
	 * Bodies in document order; most methods also check it for null even though it starts as a new
	 * list.
	 */
	protected BodyList m_bodies = new BodyList();
	/**
	 * Sum of fixed column widths, filled as a side effect of getCanCalculateOwnWidthFromColumns
	 * and read back by getOwnWidthFromColumns.
	 */
	private int _own_width_from_columns;
	/**
	 * Largest one-based column number seen so far; every update goes through Math.max, so it never
	 * shrinks.
	 */
	private int _highest_column_number_discovered;
	/**
	 * Counter shared by all tables that hands out ids; it restarts at 0 before it comes within 100
	 * of Integer.MAX_VALUE, so the increment cannot overflow.
	 */
	private static int _table_id_seed = 677; 
	/**
	 * Copied to fragments by initialiseHead, so every piece of a split table reports the same id.
	 */
	private int _table_id;
	/**
	 * Cached property 208: 0 means not yet read, 1 means true, 2 means false.
	 */
	private int _omitHeaderOnBreak = 0;
	/**
	 * Cached property 207, with the same 0, 1, 2 encoding as _omitHeaderOnBreak.
	 */
	private int _omitFooterOnBreak = 0;
	
	/* table width (allocation_ipd) for which the column widths were last calculated; 0 if not yet calculated */
	protected int _column_widths_calculation_table_width;
	
	/**
	 * Flag kept per table and exposed through the accessors below, so a column-width warning can
	 * be recorded as already given.
	 */
	private boolean _haveWarnedAboutColumnWidths;
	/**
	 * Column objects in the order they were added; clone gives the copy its own cloned columns,
	 * whereas initialiseHead shares the source's list.
	 */
	private GenericList _columns = new GenericList();
	/**
	 * Widths from the column-width calculator, one entry per column, indexed from zero; null until
	 * the first calculation.
	 */
	protected int [] m_column_widths_mps;
	/**
	 * Sum of m_column_widths_mps, recomputed with every width calculation and compared against
	 * allocation_ipd to widen the table.
	 */
	private int m_total_column_widths; 

	// ////////////////////////////////////////////////////////////
	// constructor
	// ////////////////////////////////////////////////////////////
	public FOTable(RenderingContext rc) {
		super(rc);
		// The seed wraps before it nears the int limit, so the post-increment below cannot
		// overflow.
		if (_table_id_seed > Integer.MAX_VALUE - 100) {
			_table_id_seed = 0;
		}
		// Takes the current seed as this table's id and advances the seed for the next table.
		_table_id = _table_id_seed++;
	}

	/**
	 * Produces a copy with its own width array, a new list of cloned columns and a cloned body
	 * list whose bodies are reparented to the copy.
	 */
	public Object clone() {
		try {
			FOTable clone = (FOTable)super.clone();
			if (m_column_widths_mps != null) {
				clone.m_column_widths_mps = (int[])m_column_widths_mps.clone();

			}
			// A fresh list is built so the copy does not share the original's column list;
			// addColumn also makes each cloned column point at the copy.
			clone._columns = new GenericList();
			Iterator originalitr = _columns.iterator();
			for (; originalitr.hasNext();) {
				FOTableColumn original = (FOTableColumn)originalitr.next();
				FOTableColumn cloneColumn = (FOTableColumn)original.clone();
				clone.addColumn(cloneColumn);
			}

			if (m_bodies != null) {
				// The cloned bodies must point at the copy as their parent, not at the original
				// table.
				clone.m_bodies = (BodyList)m_bodies.clone();
				FormattingHelper.setParentOfAllChildrenInCollection(clone,
						clone.m_bodies);
			}
			return (clone);
		} catch (Throwable undeclared) {
			// Any throwable, checked ones included, is passed on unwrapped through the generic
			// trick in rethrow.
			throw rethrow(undeclared);
		}
	}

	/**
	 * Subclasses return a new instance of their own concrete type built on rc.
	 */
	public abstract FOTable createObjectOfSameClass(RenderingContext rc);

	/**
	 * The header counts unless this is a non-leading piece of a split table and the omit-header
	 * property is true; for example, split, not leading and omit true gives false.
	 */
	public boolean getDoesHeaderApplyToThisFragment() {
		return (!this.getHasBeenSplit() || this.getIsLeadingPart() || !this
				.getOmitHeaderOnBreak()) ? true : false;
	}

	/**
	 * Mirror of the header rule: only a split, non-trailing piece with omit-footer true drops the
	 * footer.
	 */
	public boolean getDoesFooterApplyToThisFragment() {
		return (!this.getHasBeenSplit() || this.getIsTrailingPart() || !this
				.getOmitFooterOnBreak()) ? true : false;
	}

	/**
	 * Null columns are ignored; otherwise the column is reparented to this table and appended.
	 */
	public void addColumn(FOTableColumn col) {
		if (col != null) {
			col.setParent(this);
			_columns.push_back(col);
		}
	}

	/**
	 * The column scan runs while the body list is still empty, even when body is null; afterwards
	 * a non-null body is appended and reparented to this table.
	 */
	public void addBody(FOTableBody body) {
		if (m_bodies == null || m_bodies.empty()) {
			/*
			 * Columns are supplied first (in the schema) but it is while adding
			 * bodies that we start processing the table, so this call is here.
			 */updateHighestColumnNumberDiscoveredFromTableColumnElements();
		}
		if (body != null) {
			m_bodies.push_back(body);
			body.setParent(this);
		}
	}

	/**
	 * Returns the field itself, so callers see later recalculations; it is null before any width
	 * calculation.
	 */
	public int[] getColWidths() {
		return m_column_widths_mps;
	}

	/**
	 * Lets the factory choose a calculator for this table and asks it for as many widths as the
	 * highest column number, then totals them; for example, widths 30000 and 20000 give a total of
	 * 50000.
	 */
	private void calcColumnWidths(RenderingContext rc, int referenceWidth) {
		int possible = referenceWidth;
		IColumnWidthCalculator calculator = ColumnWidthCalculatorFactory
				.make(rc, this);
		int col_count = getHighestColumnNumberDiscovered();
		m_column_widths_mps = calculator.calcColumnWidthsImpl(rc, this,
				referenceWidth, col_count);
		m_total_column_widths = 0;
		for (int i = 0; i < m_column_widths_mps.length; i++) {
			m_total_column_widths += m_column_widths_mps[i];
		}
	}

	public boolean getIsNoRoomConsideringHeaderAndFooter(
			GetAreaContext context) {
		// Only the space in the context is tested; zero or a negative amount means no room.
		int available = context.getMps();
		if (available <= 0){
			return true;
		}
		return false;
	}
	
	/**
	 * Runs before indents are calculated: columns get their zero-based numbers, and with collapsed
	 * borders the table's own border widths are set to zero.
	 */
	public void preprocessingBeforeCalculatingIndents(RenderingContext rc) {

		if (_columns != null) {
			assignColumnNumbers();
		}

		/*
		 * With collapsed borders the table's own border widths are zeroed.
		 */
		if (SeparationHelper.getIsCollapse(this)) {
			setBordersWidthsToZero();
		}
	}

	private void assignColumnNumbers() {
		/*
		 * Columns without a column-number attribute follow the previous
		 * column; an explicit column-number takes priority. Invalid numbers
		 * (below 1) are reported and replaced by 1.
		 */

		if (_columns == null) {
			return;
		}

		// defaultColNo starts at 0, so only the first column can fall below 1 without an explicit
		// number.
		int defaultColNo = 0; /*
								 * take columns in same order as they actually
								 * appear, regardless of column number specs;
								 * column number specs take priority but we need
								 * this as default if needed
								 */Iterator colitr = _columns.iterator();
		for (; colitr.hasNext();) {

			FOTableColumn col = (FOTableColumn)colitr.next();
			int actualColumnNumber = defaultColNo;
			if (col.getHasProperty((short) 198)) {

				Property cw = col.get((short) 198);
				actualColumnNumber = cw.getInteger(col);
				if (actualColumnNumber < 1) {

					ibex4.utils.StringBuilder buff = new ibex4.utils.StringBuilder();
					buff.append("table-column").append(" element has invalid ")
							.append(Ids.names[198])
							.append(" attribute '")
							.append(actualColumnNumber)
							.append("'");
					Logger.getLogger().warning(buff.toString());

					actualColumnNumber = 1;
				}
			} else {
				// Only an unnumbered first column reaches this, because after any column the
				// default is at least 2.
				if (actualColumnNumber < 1) {
					actualColumnNumber = 1;
				}
			}

			/*
			 * Note the decrement to make this zero based, just to save having
			 * to do it later.
			 */int zeroBased = actualColumnNumber - 1;
			col.setCorrectColumnNumberZeroBased(zeroBased);
			// Example trace: columns with no number, number 4 and no number get 1, 4 and 5
			// (zero-based 0, 3 and 4); two unnumbered columns get 1 and 2.
			defaultColNo = actualColumnNumber + 1; /*
													 * any further columns
													 * without a number will go
													 * after this one
													 */
		}
	}

	/**
	 * n is a position in the column list, not a column number; an out-of-range value gives null.
	 */
	public FOTableColumn getColumn(int n) {
		if (n >= 0 && n < _columns.size()) {

			return (FOTableColumn)_columns.get(n);
		}
		return null;
	}

	/**
	 * Returns the live list, so any change a caller makes affects this table's columns.
	 */
	public GenericList getColumns() {
		return _columns;
	}

	/*
	 * Records the highest column number given by the table-column elements.
	 */
	private void updateHighestColumnNumberDiscoveredFromTableColumnElements() {
		// calcTraits runs on each column first so its properties can be read. Each column's number
		// is then taken from property 198, or as one past the previous column's number, and the
		// largest is kept. For example, columns numbered none, 5 and none give 1, 5 and 6, so the
		// highest is 6.
		if (!GenericList.empty(_columns)) {
			int col_num_of_last_column = 0;
			Iterator colitr = _columns.iterator();
			for (; colitr.hasNext();) {
				FOTableColumn col = (FOTableColumn)colitr.next();
				col.calcTraits();
				int colno = col_num_of_last_column + 1;
				if (col.getHasProperty((short) 198)) {
					colno = col.get((short) 198).getInteger(col);
				}
				_highest_column_number_discovered = Math.max(
						_highest_column_number_discovered, colno);
				col_num_of_last_column = colno;
			}
		}
	}

	public boolean getHaveWarnedAboutColumnWidths() {

		return _haveWarnedAboutColumnWidths;
	}

	public void setHaveWarnedAboutColumnWidths(boolean b) {

		_haveWarnedAboutColumnWidths = b;
	}

	/**
	 * Header, each body and footer, in that order, set their row widths from their cells; a
	 * missing header or footer is skipped.
	 */
	protected void resetRowWidths(RenderingContext rc, AreaStack stack) {
		FORegion region = stack.getRegion();

		FOTableHeader header = getHeader();
		if (header != null) {
			header.setRowWidthToWidthOfCells(rc, region, stack, this);
		}

		Iterator child_bodyitr = m_bodies.iterator();
		for (; child_bodyitr.hasNext();) {

			FOTableBody child_body = (FOTableBody)child_bodyitr.next();

			child_body.setRowWidthToWidthOfCells(rc, region, stack, this);

		}

		FOTableFooter footer = getFooter();
		if (footer != null) {
			footer.setRowWidthToWidthOfCells(rc, region, stack, this);
		}
	}

	/**
	 * Zero until column widths have been calculated on this object; initialiseHead does not copy
	 * it.
	 */
	public int getTotalColumnWidths() {
		return m_total_column_widths;
	}

	public String getDescriptionForErrorMessages() {
		return "table";
	}

	/**
	 * Splitting down the page works on the body list only; header and footer are not among the
	 * split children.
	 */
	protected IEnumerable getChildrenDownPageForSplitting() {
		return m_bodies;
	}

	/**
	 * Uses the height that applies to this fragment, so an omitted or missing header counts as 0.
	 */
	protected int getSizeOfHeader() {
		return getPrevailingHeaderHeight();
	}

	protected int getSizeOfTrailer() {
		return getPrevailingFooterHeight();
	}

	/**
	 * Only the last row of the last body grows; with no bodies nothing happens.
	 */
	public void expandLastRowToMeetTableHeight(RenderingContext rc,
			int expansion) {
		if (m_bodies != null && m_bodies.size() > 0) {
			FOTableBody last = (FOTableBody)m_bodies.last();
			last.expandLastRowToMeetTableHeight(rc, expansion);
		}
	}

	/**
	 * Property 208 is read once and the result cached; only a specified value equal to "true"
	 * counts as omit.
	 */
	public boolean getOmitHeaderOnBreak() {

		if (_omitHeaderOnBreak == 0) {

			if (get((short) 208).getSpecifiedEquals("true")) {
				_omitHeaderOnBreak = 1;
			} else {
				_omitHeaderOnBreak = 2;
			}
		}
		return _omitHeaderOnBreak == 1;
	}

	/**
	 * Same caching scheme as getOmitHeaderOnBreak, applied to property 207.
	 */
	public boolean getOmitFooterOnBreak() {
		if (_omitFooterOnBreak == 0) {

			if (get((short) 207).getSpecifiedEquals("true")) {
				_omitFooterOnBreak = 1;
			} else {
				_omitFooterOnBreak = 2;
			}
		}
		return _omitFooterOnBreak == 1;
	}

	/**
	 * Sums body.size() over all bodies; with no bodies the count is 0.
	 */
	public int getRowCountInAllBodies() {
		int count = 0;
		if (m_bodies != null && m_bodies.size() > 0) {

			Iterator bodyitr = m_bodies.iterator();
			for (; bodyitr.hasNext();) {

				FOTableBody body = (FOTableBody)bodyitr.next();
				count += body.size();
			}
		}
		return count;
	}

	/**
	 * Returns null when no body has content; otherwise it asks the last body in the list, whether
	 * or not that body has rows.
	 */
	public FOTableRow getLastRowInLastBody() {
		if (!empty()) {
			FOTableBody body = (FOTableBody)m_bodies.last();
			if (body != null) {
				return body.getLastRow();
			}
		}
		return null;
	}

	/**
	 * Looks only at the first body, so an empty first body gives null even if later bodies have
	 * rows; getFirstRowInAnyBody skips empty bodies instead.
	 */
	public FOTableRow getFirstRowInFirstBody() {
		if (!empty()) {
			FOTableBody body = ((FOTableBody)m_bodies.first());
			if (body != null && !body.empty()) {
				return body.getFirstRow();
			}
		}
		return null;
	}

	/**
	 * Returns the first row of the first non-empty body.
	 */
	public FOTableRow getFirstRowInAnyBody() {
		if (!empty()) {

			Iterator bodyitr = m_bodies.iterator();
			for (; bodyitr.hasNext();) {

				FOTableBody body = (FOTableBody)bodyitr.next();
				if (body != null && !body.empty()) {
					return body.getFirstRow();
				}
			}
		}
		return null;
	}

	/**
	 * Each call builds a new writer object.
	 */
	public IPDFWriter getWriter() {

		return new PDFFOTableWriter();
	}

	/**
	 * Visit order is the table, then footer and header unless the visitor finds breaks or has
	 * finished, then the bodies if the visitor has still not finished; push and pop bracket the
	 * whole walk.
	 */
	public void accept(IVisitor visitor) {
		visitor.push(this);

		visitor.visit(this);

		if (!visitor.getIsaBreakFindingVisitor() && !visitor.getFinished()) {

			FOTableHeader header = this.getHeader();
			FOTableFooter footer = this.getFooter();

			/*
			 * The footer is visited before the header.
			 */if (footer != null) {
				footer.accept(visitor);
			}

			if (header != null) {

				header.accept(visitor);
			}
		}

		if (!visitor.getFinished() && m_bodies != null && !m_bodies.empty()) {

			m_bodies.accept(visitor);

		}
		visitor.pop();
	}

	/**
	 * Does nothing unless both objects exist and the given table, not this one, has collapsed
	 * borders.
	 */
	public void collapseHeaderBorders(FOTable table,
			FOTableHeaderOrFooter header) {
		if (header == null || table == null
				|| !SeparationHelper.getIsCollapse(table)) {
			return;
		}
		header.collapseBorders(table);
	}

	/**
	 * Same guard as collapseHeaderBorders, but calcTraits runs on the footer before its borders
	 * are collapsed.
	 */
	public void collapseFooterBorders(FOTable table,
			FOTableHeaderOrFooter footer) {
		if (footer == null || table == null
				|| !SeparationHelper.getIsCollapse(table)) {
			return;
		}
		footer.calcTraits();
		footer.collapseBorders(table);
	}

	/**
	 * Gives 0 when the header is omitted in this fragment or is absent; otherwise the header's
	 * allocated block-progression dimension.
	 */
	public int getPrevailingHeaderHeight() {
		if (!getDoesHeaderApplyToThisFragment()) {
			return 0;
		}

		FOTableHeader header = this.getHeader();

		if (header == null) {
			return 0;
		}
		return header.allocation_block_progression_dimension;
	}

	public int getPrevailingFooterHeight() {
		if (!getDoesFooterApplyToThisFragment()) {
			return 0;
		}
		FOTableFooter footer = this.getFooter();

		if (footer == null) {
			return 0;
		}
		return footer.allocation_block_progression_dimension;
	}

	/**
	 * Rebuilds the height from its parts: separate borders start from borders plus padding,
	 * collapsed borders from padding alone, then the applicable header, every body and the
	 * applicable footer are added. For example, under collapse, padding 2000, header 10000, bodies
	 * 30000 and 20000 and footer 8000 give 70000. setBlockProgressionDimensionIfSpecified is then
	 * called with false.
	 */
	public void recalcOwnBPDAfterLockCheck(RenderingContext rc) {
		if (SeparationHelper.getIsSeparate(this)) {
			allocation_block_progression_dimension = getBordersAndPaddingBlockProgressionDimension();

		} else {
			allocation_block_progression_dimension = amountOfBlockPDPadding();
		}
		if (getDoesHeaderApplyToThisFragment()) {
			allocation_block_progression_dimension += getPrevailingHeaderHeight();
		}

		Iterator bodyitr = m_bodies.iterator();
		while (bodyitr.hasNext()) {

			FOTableBody body = (FOTableBody)bodyitr.next();
			allocation_block_progression_dimension += body.allocation_block_progression_dimension;
		}

		if (getDoesFooterApplyToThisFragment()) {

			allocation_block_progression_dimension += getPrevailingFooterHeight();
		}
		setBlockProgressionDimensionIfSpecified(false);
	}

	public int getTableId() {
		return _table_id;
	}

	/**
	 * Relative positioning is applied to the table first, then header, each body and footer get
	 * their post-layout pass in that order.
	 */
	public void performPostLayoutExpansionAndAlignment(RenderingContext rc) {

		super.applyAnyRelativePositioning();

		FOTableHeader header = getHeader();
		if (header != null) {
			header.performPostLayoutExpansionAndAlignment(rc);
		}

		FOTableBody body;
		Iterator bodyitr = m_bodies.iterator();
		for (; bodyitr.hasNext();) {
			body = (FOTableBody)bodyitr.next();
			body.performPostLayoutExpansionAndAlignment(rc);
		}

		FOTableFooter footer = this.getFooter();
		if (footer != null) {
			footer.performPostLayoutExpansionAndAlignment(rc);
		}

	}

	public int getHighestColumnNumberDiscovered() {
		return _highest_column_number_discovered;
	}

	/**
	 * Only raises the value, so reports from rows can never shrink it; for example, 4 followed by
	 * 3 leaves 4.
	 */
	public void updateHighestColumnNumberDiscovered(int new_value) {
		_highest_column_number_discovered = Math.max(
				_highest_column_number_discovered, new_value);
	}

	/**
	 * In this class headers and footers are static, the header and footer lookups below return
	 * null, and the positioning hooks do nothing.
	 */
	public boolean getHeadersAndFootersAreDynamic() {
		return false;
	}

	public FOTableHeader getHeader() {
		return null;
	}

	protected FOTableHeader getHeaderWhichAppliesToThisRowImpl(FOTableRow row) {
		return null;
	}

	/**
	 * Fragments that omit the header get null before the row-specific lookup is even asked.
	 */
	public FOTableHeader getHeaderWhichAppliesToThisRow(FOTableRow row) {
		if (!getDoesHeaderApplyToThisFragment()) {

			return null;
		}
		return getHeaderWhichAppliesToThisRowImpl(row);
	}

	protected FOTableFooter getFooterWhichAppliesToThisRowImpl(FOTableRow row) {
		return null;
	}

	/**
	 * Fragments that omit the footer get null before the row-specific lookup is asked.
	 */
	public FOTableFooter getFooterWhichAppliesToThisRow(FOTableRow row) {
		if (!getDoesFooterApplyToThisFragment()) {
			return null;
		}
		return getFooterWhichAppliesToThisRowImpl(row);
	}

	public FOTableFooter getFooter() {
		return null;
	}

	public void positionHeader(RenderingContext rc, AreaStack stack,
			int current_column_number_zerobased) {
	}

	public void positionFooter(RenderingContext rc, AreaStack stack,
			int current_column_number_zerobased) {
	}

	/**
	 * Compares identity, not equality, so only this exact body object matches; with no bodies the
	 * answer is false.
	 */
	public boolean getIsFirstBody(FOTableBody body) {

		if (m_bodies != null && !m_bodies.empty()){
			if (TypeHelper.ReferenceEquals(m_bodies.first(), body)){
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * Identity comparison against the last body, as in getIsFirstBody.
	 */
	public boolean getIsLastBody(FOTableBody body) {
		if (m_bodies != null && !m_bodies.empty()){
			if (TypeHelper.ReferenceEquals(m_bodies.last(), body)){
				return true;
			}
			return false;
		}
		return false;
	}

	public FOTableHeader getHeaderForBorderCollapse() {
		return null;
	}

	public FOTableFooter getFooterForBorderCollapse() {
		return null;
	}

	/**
	 * Computes the part's traits, places it at the current cumulative offset, lays out its child
	 * blocks, then advances the offset by the part's height so the next part starts below it.
	 */
	protected void position(RenderingContext rc, AreaStack stack,
			FOTableHeaderOrFooter part, int current_column_number_zerobased) {

		if (part != null) {

			part.calcTraits();

			LayoutManager.position_child_block(rc, stack, part,
					cumulative_block_progression_dimension,
					current_column_number_zerobased);

			part.positionChildBlocks(rc, stack, Integer.MAX_VALUE, false,
					new Spacing(false), current_column_number_zerobased);

			cumulative_block_progression_dimension += part.allocation_block_progression_dimension;
		}
	}

	/**
	 * The cache key is allocation_ipd while the calculator receives the content width, so a change
	 * in borders or padding alone also triggers recalculation; a key of 0 means never calculated.
	 */
	protected void calculateColumnWidthsIfRequired(RenderingContext rc) {
		// recalculate only when the table width has changed since the last calculation
		if (_column_widths_calculation_table_width == 0 || 
				_column_widths_calculation_table_width != allocation_ipd) {

			// The column count is refreshed from the bodies first, so the calculator is asked for
			// the latest highest column number.
			recalculateHighestColumnNumberDiscovered();
			calcColumnWidths(m_rc,
				     content_inline_progression_dimension);
			_column_widths_calculation_table_width = allocation_ipd;
		}
		// When columns need more than the allocated width, the table grows to their total plus
		// inline borders and padding; for example, columns of 50000 in a 40000 allocation with
		// 2000 border-and-padding give 52000. allocation_ipd then differs from the recorded key,
		// so the next call recalculates.
		if (m_total_column_widths > allocation_ipd) {
			allocation_ipd = m_total_column_widths
					+ getBorderAndPaddingInline();
		}

	}

	/**
	 * Restacks the parts from offset 0 without new layout: the header at the top if it applies,
	 * each body directly below the previous part, and the footer last. The offset ends at the
	 * total height. For example, header 10000 and bodies 30000 and 20000 place the bodies at 10000
	 * and 40000 and a footer at 60000. Returns early when no body has content.
	 */
	public void repositionHeaderBodiesAndFooter() {

		if (empty()) {
			return;
		}

		cumulative_block_progression_dimension = 0;

		cumulative_block_progression_dimension = 0;

		// HEADER
		// HEADER
		// HEADER

		if (getDoesHeaderApplyToThisFragment()) {
			FOTableHeader header = this.getHeader();
			if (header != null) {
				// position_child_block call equivalent
				header.allocation_offset_top_edge = 0;
				cumulative_block_progression_dimension += header.allocation_block_progression_dimension;
			}
		}

		// BODIES
		// BODIES
		// BODIES
		FOTableBody body;

		Iterator bodyitr = m_bodies.iterator();
		for (; bodyitr.hasNext();) {

			body = (FOTableBody)bodyitr.next();
			body.allocation_offset_top_edge = cumulative_block_progression_dimension;
			cumulative_block_progression_dimension += body.allocation_block_progression_dimension;
		}

		// FOOTER
		// FOOTER
		// FOOTER
		if (getDoesFooterApplyToThisFragment()) {
			FOTableFooter footer = this.getFooter();
			if (footer != null) {
				// position_child_block call equivalent
				footer.allocation_offset_top_edge = cumulative_block_progression_dimension;
				cumulative_block_progression_dimension += footer.allocation_block_progression_dimension;
			}
		}

	}

	/**
	 * If the first child is not a body, the result keeps the values new AutoData starts with;
	 * otherwise each figure is the larger of the result's and the body's.
	 */
	public AutoData getCalculateAutoDataImpl(RenderingContext rc, int depth) {

		AutoData result = new AutoData();
		if (checkForSpecifiedWidths(result)) {

			return result; // specified widths take precedence
		}

		// only the first body is considered
		Iterator childitr = m_bodies.iterator();
		if (childitr.hasNext()) {

			Object child = childitr.next();

			BlockOrInlineLevelNode node = (BlockOrInlineLevelNode)child;
			if (node instanceof FOTableBody) {

				AutoData child_data = node.getCalculateAutoDataImpl(rc, depth);
				int border_and_padding = getBorderAndPaddingInline();

				// The table's inline borders and padding are added to the body's longest word
				// only; all_words_mps is taken as the body reports it.
				child_data.longest_word_mps += border_and_padding;

				if (child_data != null) {

					result.all_words_mps = Math.max(result.all_words_mps,
							child_data.all_words_mps);

					result.longest_word_mps = Math.max(result.longest_word_mps,
							child_data.longest_word_mps);

					result.maximum_width_specified = Math.max(
							result.maximum_width_specified,
							child_data.maximum_width_specified);

					result.minimum_width_specified = Math.max(
							result.minimum_width_specified,
							child_data.minimum_width_specified);
				}
			}
		}

		return result;
	}

	/**
	 * Only the last body is told; with no bodies nothing happens.
	 */
	public void resetRowspansAtEndOfTable() {
		FOTableBody body = last();

		if (body != null) {

			body.resetRowspansAtEndOfTable();
		}
	}

	/**
	 * Resets and accumulates _own_width_from_columns. Returns false for a column without property
	 * 199, for an empty or proportional width, or when the number of column objects differs from
	 * the highest column number. For example, columns of 30000 and 20000 with a highest number of
	 * 2 give true and 50000. After a false return the sum may cover only some columns.
	 */
	public boolean getCanCalculateOwnWidthFromColumns() {
		_own_width_from_columns = 0;
		if (GenericList.empty(_columns)) {

			return false;
		}

		Iterator columnitr = _columns.iterator();
		for (; columnitr.hasNext();) {
			FOTableColumn column = (FOTableColumn)columnitr.next();
			/* every column needs a fixed, non-proportional column-width */
			if (!column.getHasProperty((short) 199)) {

				return false;
			}

			String width = column.get((short) 199).getSpecifiedWithUnits();
			if (StringHelper.empty(width)) {
				return false;
			}
			if ((width.startsWith("proportional"))) {
				return false;
			}
			_own_width_from_columns += column.get((short) 199).getMps(this);
		}
		if (GenericList.size(_columns) != getHighestColumnNumberDiscovered()) {
			/*
			 * the table-column elements do not cover every column found
			 */return false;
		}
		return true;
	}

	/**
	 * Meaningful only after getCanCalculateOwnWidthFromColumns has returned true.
	 */
	public int getOwnWidthFromColumns() {
		return _own_width_from_columns;
	}

	protected boolean getApplyTableHeightAlgorithms() {
		return true;
	}

	public boolean getHeightPropertyAppliesToThisElement() {

		return true;
	}

	/**
	 * True only when property 193 reads as the string collapse.
	 */
	public boolean getBordersAreCollapsed() {
		String value = get((short) 193).getString(this);
		if ("collapse".equals(value)) {
			return true;
		}
		return false;
	}

	/**
	 * Works in two passes. First, cells whose text_align value, or failing that text_align_last
	 * value, is a single character are grouped by getColumnNumberHighestZeroBased. Then each
	 * column's cells are regrouped by that character and handed to alignCellsForOneCharacter.
	 */
	public void applyStringColumnAligns() {
		if (empty()) {
			return;
		}

		IntToCellListMap colno_to_cells_map = new IntToCellListMap();
		Iterator bodyitr = m_bodies.iterator();
		while (bodyitr.hasNext()) {
			FOTableBody body = (FOTableBody)bodyitr.next();
			Iterator rowitr = body.iterator();
			while (rowitr.hasNext()) {
				FOTableRow row = (FOTableRow)rowitr.next();
				Iterator cellitr = row.iterator();
				while (cellitr.hasNext()) {
					FOTableCell cell = (FOTableCell)cellitr.next();
					String use_align = "";
					String text_align = cell.get((short) 111)
							.getSpecifiedWithUnits();
					String text_align_last = cell.get((short) 112)
							.getSpecifiedWithUnits();
					// A one-character value is taken as an alignment character, and text_align
					// wins over text_align_last; longer values leave the cell out.
					if (text_align != null && text_align.length() == 1) {
						use_align = text_align;
					} else if (text_align_last != null
							&& text_align_last.length() == 1) {
						use_align = text_align_last;
					}
					if (use_align != null && use_align.length() == 1) {
						/*
						 * The code below groups together all content which wants
						 * stuff aligned on single character in a single column
						 */
						int col = cell.getColumnNumberHighestZeroBased();
						if (colno_to_cells_map.containsKeyInt(col)) {
							CellList list = (CellList)colno_to_cells_map
									.getObjectWithInt(col);
							if (list != null) {
								list.push_back(cell);
							}
						} else {
							CellList cells = new CellList();
							cells.push_back(cell);
							colno_to_cells_map.setIntObject(col, cells); 
						}
					}
				}
			}
		}
		// With no single-character alignment anywhere there is nothing to align.
		if (colno_to_cells_map.size() < 1) {
			return;
		}
		Iterator entryitr = colno_to_cells_map
			.keySet().iterator();
		while (entryitr.hasNext()) {
			DictionaryEntry entry = new DictionaryEntry();
			entry.Key = entryitr.next();
			entry.Value = colno_to_cells_map
					.get(entry.Key);
				Integer boxed = (Integer) entry.Key;
				int colno = boxed;
				// Each cell's character is derived again with the first pass's rule, so every cell
				// in the column's list lands in exactly one character group.
				CharToCellListMap cells_by_align_character = new CharToCellListMap();
				CellList list = (CellList)colno_to_cells_map.getObjectWithInt(colno);

				if (list != null) {
					Iterator cellitr = list.iterator();
					for (; cellitr.hasNext();) {
						FOTableCell cell = (FOTableCell)cellitr.next();
						String text_align = cell.get((short) 111)
								.getSpecifiedWithUnits();
						String text_align_last = cell.get((short) 112)
								.getSpecifiedWithUnits();
						String use_align = ""; // set empty if dont have
						if (text_align != null && text_align.length() == 1) {
							use_align = text_align;
						} else if (text_align_last != null
								&& text_align_last.length() == 1) {
							use_align = text_align_last;
						}
						if (use_align != null && use_align.length() == 1) {
							/*
							 * The code below further groups together all
							 * content which wants stuff aligned on single
							 * character in a single column, grouping by
							 * individual alignment characters in each cell.
							 */
							char ch = use_align.charAt(0);
							if (cells_by_align_character.containsKeyChar(ch)) {
								CellList clist 
									= (CellList)cells_by_align_character.getObjectWithChar(ch);
								clist.push_back(cell);
							} else {

								CellList clist = new CellList();
								clist.push_back(cell);
								cells_by_align_character.setCharObject(ch, clist);
							}
						}
					}
					// Alignment runs once per column, so lines are matched only against lines in
					// the same column.
					alignCellsForOneCharacter(cells_by_align_character);
				}
			
		}
	}

	/**
	 * For each character, collects the first formatted line of every non-empty cell whose first
	 * child is a block, and acts only when there are at least two such lines. The first pass runs
	 * each line through the Justifier, repositions its words and keeps the largest offset any line
	 * reports for the character. The second pass aligns every line on that offset; for example,
	 * offsets 3000 and 5000 make all lines align at 5000.
	 */
	private void alignCellsForOneCharacter(GenericMap cells_by_align_character) {

		Iterator entryitr = cells_by_align_character.keySet().iterator();
		while (entryitr.hasNext()) {
			DictionaryEntry entry = new DictionaryEntry();
			entry.Key = entryitr.next();
			entry.Value = cells_by_align_character
					.get(entry.Key);
			Character boxed = (Character) entry.Key;
			char align_char = boxed;

			Justifier just;
			LineList lines_to_align = new LineList();
			CellList xlist = (CellList)cells_by_align_character.getObjectWithChar(align_char);
			Iterator cellitr = xlist.iterator();
			for (; cellitr.hasNext();) {
				FOTableCell cell = (FOTableCell)cellitr.next();
				if (cell.empty()) {
					continue;
				}
				Object first = cell.first();/*
									 * only the first line of a leading block
									 * is aligned
									 */if (first instanceof FOBlock) {
					FOBlock first_block = (FOBlock)first;
					IFormattedLineOrBlock element 
					= first_block.firstFormattedElement();
					if (element instanceof FOLine) {
						lines_to_align.add((FOLine)element);
					}
				}
			}
			// A single line has nothing to line up against.
			if (lines_to_align.size() > 1) {

				just = new Justifier();
				int max_offset_from_right = 0;
				RenderingContext rc = getRC();

				Iterator lineitr = lines_to_align.iterator();
				for (; lineitr.hasNext();) {
					FOLine line = (FOLine)lineitr.next();
					/*
					 * Expand the words first to be to fixed edge
					 */just.expandLeaderAndSetAlignmentOffset_Right(
							rc, line.allocation_ipd, line);
					ObjectWithAttributes parent = line.getParent();
					if (parent instanceof FOBlock) {

						line.positionWords(
							rc, (FOBlock)parent,line.allocation_ipd);
					}
					max_offset_from_right 
						= Math.max(max_offset_from_right,
							   line
								.getXOffsetOfLastCharFromRight(
									align_char));
				}
				// If every line reports 0, the lines are left as the first pass set them.
				if (max_offset_from_right > 0) {
					/*
					 * Second pass: align every line on the largest offset
					 * found above.
					 */lineitr = lines_to_align.iterator();
					for (; lineitr.hasNext();) {
						FOLine line = (FOLine)lineitr.next();
						ObjectWithAttributes parent = line.getParent();
						if (parent instanceof FOBlock) {

							line.alignOnSingleCharacterFromRight(
								rc,
								(FOBlock)parent,
								align_char,
								max_offset_from_right);
						}
					}
				}
			}
		}
	}

	/**
	 * Gives null rather than failing when there are no bodies.
	 */
	public FOTableBody first() {
		if (m_bodies != null && !m_bodies.empty()){
			return((FOTableBody)m_bodies.first());
		}
		return null;
	}

	public FOTableBody last() {
		if (m_bodies != null && !m_bodies.empty()){
			return ((FOTableBody)m_bodies.last());
		}
		return null;
	}

	/**
	 * Returns null only when there is no body list; otherwise it returns whatever the list holds
	 * first.
	 */
	public Object getHorizontalChildrenWhichWouldNeedToSplitForThisToSplit() {
		if (m_bodies == null) {

			return null;
		}
		return m_bodies.first();
	}

	/**
	 * True when no body has content, so a table holding only empty bodies counts as empty while
	 * size() can still be above 0.
	 */
	public boolean empty() {
		if (m_bodies != null && !m_bodies.empty()) {
			Iterator bodyitr = this.iterator();
			for (; bodyitr.hasNext();) {
				FOTableBody body = (FOTableBody)bodyitr.next();
				if (!body.empty()) {
					return false;
				}
			}
			return true;
		}
		return true;
	}

	/**
	 * Sets up a fragment from its source table: the column list, width array, highest column
	 * number and id come from the source (the list and array by reference), so every fragment uses
	 * the same columns and widths; super.initialiseHead runs afterwards.
	 */
	public void initialiseHead(ObjectWithAttributes source) {

		FOTable src = (FOTable)source;
		_borders_are_collapsed_to_cells = src._borders_are_collapsed_to_cells;
		_columns = src._columns;
		m_column_widths_mps = src.m_column_widths_mps;
		_expansion_to_row_size = src._expansion_to_row_size;
		_highest_column_number_discovered = src._highest_column_number_discovered;
		_table_id = src._table_id;

		super.initialiseHead(source);
	}

	/**
	 * Always returns a usable iterator, over a new empty list when there is no body list.
	 */
	public Iterator iterator() {
		if (m_bodies == null) {
			return new BodyList().iterator();
		}
		return m_bodies.iterator();
	}

	/**
	 * Removes and returns the first body, or null when there is none.
	 */
	public ObjectWithAttributes remove_first() {
		if (m_bodies != null) {
			if (!m_bodies.empty()){
				return ((ObjectWithAttributes)m_bodies.remove_first());
			}
			return null;
		} else {
			return null;
		}
	}

	public void clearExpansionToRowSize() {
		_expansion_to_row_size = 0;
	}

	/**
	 * Counts bodies, empty ones included.
	 */
	public int size() {
		if (m_bodies == null) {

			return 0;
		}
		return m_bodies.size();
	}

	/**
	 * A bad index throws instead of returning null, unlike getColumn.
	 */
	public FOTableBody getAt(int index) {

		if (m_bodies != null && index >= 0 && index < m_bodies.size()) {
			return ((FOTableBody)m_bodies.getAt(index));
		}

		throw new IndexOutOfBoundsException();
	}

	/**
	 * True only once the table is completely loaded and child is the very object held as the last
	 * body.
	 */
	public boolean getShouldBreakAfterOnThisObjectBePromoted(
			ObjectWithAttributes child) {
		return getCompletelyLoaded() &&
			   (m_bodies != null && TypeHelper.ReferenceEquals(child, last()));
	}

	/**
	 * Bodies are asked in order to update the highest column number from a shared budget of 100
	 * rows, and each returns what remains; once the budget drops below 1, later bodies are not
	 * examined.
	 */
	private void recalculateHighestColumnNumberDiscovered() {
		int rows_to_consider = 100; /*
									 * limits how many rows are examined
									 */
		if (empty()) {
			return;
		}
		Iterator bodyitr = m_bodies.iterator();
		for (; bodyitr.hasNext();) {
			FOTableBody body = (FOTableBody)bodyitr.next();
			rows_to_consider = body
				.recalculateHighestColumnNumberDiscovered(
					this, rows_to_consider);
			if (rows_to_consider < 1) {
				return;
			}
		}
	}

	/**
	 * T is inferred as an unchecked type, so a checked throwable can be thrown without being
	 * declared; the erased cast lets the original object propagate unchanged, and the return type
	 * lets callers write throw rethrow(x).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
