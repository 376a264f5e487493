/*
 * Holds the rows of a table body and lays them out, splits them across page breaks and resolves
 * their borders. While the body is read, rows arrive through addRow, and
 * updateRowspansAfterReadingAllCellsInRow keeps a countdown of cells whose rowspan still covers
 * later rows. positionChildElementsImpl first assigns cells to columns for every row, then clears
 * or collapses borders, positions each row and tracks rowspanning cells in a
 * cell-to-remaining-rows map, so that each such cell is stretched in the row where it ends. When a
 * page break falls inside the body, splitting is delegated to SolutionHelper through an adaptor,
 * and splitCell cuts each rowspanning cell that crosses the break into a leading and a trailing
 * piece, adding empty holder cells where one side gets no content. Rows left unformatted after an
 * early stop are ignored by the height and width recalculations, which stop at the first row whose
 * formatted flag is false.
 */
package ibex4.formattingobjects.tables;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.destinations.pdf.writers.LowerCellList;
import ibex4.destinations.pdf.writers.PDFFOTableBodyWriter;
import ibex4.destinations.pdf.writers.UpperCellList;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.FormattingHelper;
import ibex4.interfaces.AnObjectWithBorders;
import ibex4.interfaces.IPDFWritable;
import ibex4.interfaces.IPDFWriter;
import ibex4.interfaces.IVisitable;
import ibex4.interfaces.IVisitor;
import ibex4.interfaces.SupportsPartialSolutions;
import ibex4.intermediateformat.FooterIterator;
import ibex4.intermediateformat.HeaderIterator;
import ibex4.intermediateformat.IntermediateFormat;
import ibex4.intermediateformat.SubsetIterator;
import ibex4.layout.LayoutManager;
import ibex4.layout.PositionAndSplitHelper;
import ibex4.layout.RegionSplittingSolution;
import ibex4.layout.Solution;
import ibex4.layout.SolutionEvaluator;
import ibex4.layout.SolutionHelper;
import ibex4.layout.SolutionHelperAdaptor;
import ibex4.layout.SolutionTree;
import ibex4.layout.Spacing;
import ibex4.logical.ObjectWithAttributes;
import ibex4.reading.ps.FlowReader;
import ibex4.reading.ps.MultiFlowReader;
import ibex4.regions.FORegion;
import ibex4.regions.LimitedRegion;
import ibex4.renderer.RenderingContext;
import ibex4.utils.DictionaryEntry;
import ibex4.utils.GetAreaContext;
import ibex4.utils.borderresolvers.CollapsedBorderResolver;
import ibex4.utils.borderresolvers.CollapsedBorderResolverLTR;
import ibex4.utils.borderresolvers.CollapsedBorderResolverRTL;
import ibex4.utils.columnwidthcalcs.AutoData;
import ibex4.utils.helpers.IntHelper;
import ibex4.utils.helpers.SeparationHelper;
import ibex4.utils.TypeHelper;
import ibex4.xml.XMLContext;

import java.util.Iterator;

import system.IEnumerable;

public class FOTableBody extends BlockLevelNode implements AnObjectWithBorders, Cloneable, SupportsPartialSolutions, IPDFWritable, IVisitable
      ,IEnumerable
{
   public boolean is_first_body;
  
   public boolean is_last_body;
   
   /**
    * Rows in document order. Every row added through addRow or addFirst gets this body as its
    * parent, and clone re-parents the cloned rows to the clone.
    */
   private RowCollection m_rows = new RowCollection();
  
   /**
    * Cells from earlier rows whose rowspan still covers rows not yet read, each with a countdown
    * of rows left. Created lazily, so it stays null until the first cell with a rowspan above 1 is
    * seen.
    */
   private PendingRowspanList m_pending_rowspans;

   public FOTableBody(RenderingContext rc)
   {
      super(rc);
   }
   
   public Object clone()
   {
      // The pending-rowspan list and the row collection are cloned as well. The cloned rows are
      // then handed to FormattingHelper together with the clone, so that their parent is the clone
      // rather than the original body.
      FOTableBody clone = (FOTableBody)super.clone();
      
      if(m_pending_rowspans != null) clone.m_pending_rowspans = (PendingRowspanList)m_pending_rowspans.clone();
      
      if( m_rows != null )
      {
         clone.m_rows = (RowCollection)m_rows.clone();
         FormattingHelper.setParentOfAllChildrenInCollection(clone, clone.m_rows);
      }
      else clone.m_rows = new RowCollection();
      
      return clone;
   }

   /**
    * Decides whether layout may stop reading rows because this row already lies far below the
    * page. It never stops when overflow is being logged, when the body is rotated relative to the
    * region, inside a LimitedRegion, or when there is no region. Tables with variable headers stop
    * once the row's top edge passes the configured read-ahead multiple of the region height. Other
    * tables stop once the row's bottom edge passes five region heights: with a region of 700, a
    * row top of 3400 and a height of 200, 3600 > 3500 gives true.
    */
   private boolean getCanStopBecauseOffPage(RenderingContext rc, FORegion region, AreaStack stack, FOTable table, FOTableRow row, int minFormattingDepth, int row_cumulative_degrees_from_region, int body_cumulative_offset_from_regionV)
   {
      if( rc.Settings.LogOverflow ) return false;
      
      if( row_cumulative_degrees_from_region != 0 ) return false;
      if( region instanceof LimitedRegion ) return false;
      
      int multiplier = 0;
      // The row's top is measured from the region: the body's vertical offset plus the row's
      // offset inside the body.
      int offset_of_row_from_region = body_cumulative_offset_from_regionV + row.allocation_offset_top_edge;
      
      if( region == null ) return false;
      
      if( table instanceof FOTableWithVariableHeaders )
      {
         multiplier = rc.Settings.VariableTableReadAheadMultiplier;
         if(offset_of_row_from_region > region.allocation_block_progression_dimension * multiplier) return true;
      }
      else
      {
         multiplier = 5;
         if(offset_of_row_from_region + row.allocation_block_progression_dimension > region.allocation_block_progression_dimension * multiplier) return true;
      }
      return false;
   }

   public void addRow(FOTableRow row)
   {
      // A null row is ignored.
      if( row != null ) 
      {
         m_rows.push_back(row);
         row.setParent(this);
      }
   }

   public void updateRowspansAfterReadingAllCellsInRow(FOTableRow new_row)
   {
      // The new row receives the pending list as it stands before this call updates it, that is,
      // the cells from earlier rows that still span down into it.
      if( m_pending_rowspans != null ) new_row.setPendingRowspansAtCreationTime(m_pending_rowspans);

      // Nothing is counted until a row exists. The cells examined below come from the last row in
      // the collection.
      if (m_rows.size() > 0)
      {
         FOTableRow row = (FOTableRow) m_rows.last();

         // Each pending entry loses one row, and entries that reach zero are removed in place. The
         // index only advances when nothing was removed, so the entry shifted into that slot is
         // not skipped.
         if (!PendingRowspanList.empty(m_pending_rowspans))
         {
            int index = 0;
            while ( index < m_pending_rowspans.size())
            {
               PendingRowspan pr = (PendingRowspan)m_pending_rowspans.get(index);
               pr.rows_pending--;
               if (pr.rows_pending <= 0)
               {
                  m_pending_rowspans.remove_at(index);
               } 
               else index++;
            }
         }
         for(Iterator cellitr=row.iterator();cellitr.hasNext();)
         {
        	FOTableCell cell = (FOTableCell )cellitr.next();
            int rowspan = cell.getRowspan();

            // A cell spanning N rows adds an entry with N-1 rows pending. For example, a rowspan
            // of 3 stays listed through the next call and is removed on the second one after it.
            if( rowspan > 1 )
            {
               PendingRowspan pr = new PendingRowspan();
               pr.cell = cell;
               pr.rows_pending = rowspan - 1;

               if (m_pending_rowspans == null) m_pending_rowspans = new PendingRowspanList();

               m_pending_rowspans.push_back(pr);
            }
         }
      }
   }

   public PendingRowspanList getRowspans()
   {
      return m_pending_rowspans;
   }

   public void addFirst(FOTableRow row)
   {
      if (row != null)
      {
         m_rows.push_front(row);
         row.setParent(this);
      }
   }

   /**
    * Asks each row in turn to recompute its own block-progression dimension.
    */
   public void postSplitCalcRowHeightThenExpandCellsToRowHeight(RenderingContext rc)
   {
      for(Iterator itr=iterator();itr.hasNext();)
      {
         FOTableRow row = (FOTableRow)itr.next();
         row.recalculateOwnBlockProgressionDimension(rc);
      }
   }

   /**
    * Lays out the rows in order. Returns false when it stops early because the rows already run
    * well past the page, leaving the remaining rows unformatted.
    */
   public boolean positionChildElementsImpl(RenderingContext rc, AreaStack stack, int bpd_limit, boolean discardOverflow, Spacing spacing, int current_column_number_zerobased)
   {
      boolean fully_formatted = true;
      FORegion region = stack.getRegion();

      // Maps each cell whose rowspan is still open to the number of further rows it covers. This
      // is how the row in which each rowspanning cell ends is found.
      GenericMap dangling = new GenericMap();

      int minFormattingDepth = rc.getMinFormattingDepth();

      if (!empty())
      {
         FOTable table = getContainingTable();

         int body_cumulative_degrees_from_region = getCumulativeRotationDegreesFromRegion();
         int body_cumulative_offset_from_regionV = getCumulativeOffsetFromRegionV(stack);
         // Headers and footers skip all border handling here; formatPrevailingHeaderOrFooter
         // collapses their borders instead.
         boolean update_borders = !(this instanceof FOTableHeaderOrFooter);

         boolean local_is_first_body = false;
         boolean local_is_last_body = false;
         
         boolean collapse_borders = false;
         CollapsedBorderResolver collapsed_border_resolver = null;
         FOTableHeader header_for_collapsing = null;
         FOTableFooter footer_for_collapsing = null;

         if (update_borders)
         {
            local_is_first_body = table.getIsFirstBody(this);
            local_is_last_body = table.getIsLastBody(this);
            
            collapse_borders = SeparationHelper.getIsCollapse(table);

            // The resolver's direction comes from the table. The table header is only used for the
            // first body, and the table footer only for the last body.
            if (collapse_borders)
            {
               boolean rtl = table.getRTL();
               if(rtl) collapsed_border_resolver = new CollapsedBorderResolverRTL(rc, table.getParent(),table,this);
               else    collapsed_border_resolver = new CollapsedBorderResolverLTR(rc, table.getParent(),table,this);
                  
               if (local_is_first_body) header_for_collapsing = table.getHeaderForBorderCollapse();
               if (local_is_last_body) footer_for_collapsing = table.getFooterForBorderCollapse();
            }
         }
         
         int row_index = 0;

         // Columns are assigned for every row before any row is laid out, because the collapse
         // resolver is given the whole row collection plus an index rather than a single row.
         for(Iterator rowitr=iterator();rowitr.hasNext();)
         {
            FOTableRow row = (FOTableRow)rowitr.next();
            row.assignCellsToColumns(table);
         }
         for(Iterator rowitr=iterator();rowitr.hasNext();)
         {
            FOTableRow row = (FOTableRow)rowitr.next();

            row.calcTraits();

            // This is the last row of this body, not of the whole table. On that row every
            // still-open rowspanning cell is treated as finishing.
            boolean is_last_row_in_table = row_index + 1 == size();

            row.setIsLastRowInTable(is_last_row_in_table);
            

            if (update_borders)
            {
               if (!collapse_borders) 
                  row.clearBorders();
               else
               {
                  FOTableHeader applicable_header = null;
                  // The header's borders can only meet the first row. The footer is passed on
                  // every row, along with the last-body flag, and the resolver works out the rest.
                  if (row_index == 0) applicable_header = header_for_collapsing;

                  if(collapsed_border_resolver!=null)
                     collapsed_border_resolver.collapse(m_rows, row_index, applicable_header, footer_for_collapsing, local_is_first_body, local_is_last_body);
               }
            }

            // The row is positioned at cumulative_block_progression_dimension, the summed height
            // of the rows already laid out in this call.
            LayoutManager.position_child_block(rc, stack, row, cumulative_block_progression_dimension, current_column_number_zerobased);

            Spacing spacing_child = spacing.spawnChild(row);

            int limit = row.getBlockProgressionDimensionLimit();
            boolean discard = row.getDiscardOverflow(rc);

            row.positionChildBlocks(rc, stack, limit, discard, spacing_child, current_column_number_zerobased);
            row.formatted = true;

            spacing.absorbSpaceAfterFromLastChild(rc, spacing_child, row);

            // Counts are decremented before this row's own cells are added, so a cell is not
            // counted down in the row where it starts. Trace for a rowspan of 3 starting in row 0:
            // it is added as 2, becomes 1 after row 1 and 0 after row 2, where it is returned as a
            // finisher and resized, and it is removed while row 3 is processed.
            reduceCountOnExistingDanglingCells(dangling);

            addNewDanglingCells(dangling, row);

            GenericList finishers = getDanglingCellsFinishingInThisRow(dangling, is_last_row_in_table);
            if (finishers != null && !finishers.empty())
            {
               row.resizeCellsFinishingInThisRow(rc, this, row_index, finishers);
            }

            // The running offset grows by this row's height only after any finishing cells have
            // been resized in this row.
            cumulative_block_progression_dimension += row.allocation_block_progression_dimension;

            // Headers and footers never stop early. On a stop, this row is already marked
            // formatted, but the rows after it keep formatted false, which ends the loops in
            // recalcOwnBPDAfterLockCheck and setRowWidthToWidthOfCells.
            if (!(this instanceof FOTableHeaderOrFooter) && getCanStopBecauseOffPage(rc, region, stack, table, row, minFormattingDepth, body_cumulative_degrees_from_region, body_cumulative_offset_from_regionV))
            {
               fully_formatted = false;
               break;
            }

            // In tables with variable headers, each row of an ordinary body causes the header and
            // footer to be re-read from the intermediate format, with this row as the last row for
            // markers. They are stored on the row and formatted at the current offset with no
            // height limit.
            if (table instanceof FOTableWithVariableHeaders && !(this instanceof FOTableHeader) && !(this instanceof FOTableFooter))
            {
               FOTableWithVariableHeaders variable_table = (FOTableWithVariableHeaders) table;

               FOTableHeader header = reloadHeaderFromXMLToGetNewMarkers(rc, stack, variable_table, row);

               if (header != null)
               {
                  formatPrevailingHeaderOrFooter(rc, stack, cumulative_block_progression_dimension, Integer.MAX_VALUE, false, variable_table, header, current_column_number_zerobased);
               }

               FOTableFooter footer = reloadFooterFromXMLToGetNewMarkers(rc, stack, variable_table, row);

               if (footer != null)
               {
                  formatPrevailingHeaderOrFooter(rc, stack, cumulative_block_progression_dimension, Integer.MAX_VALUE, false, variable_table, footer, current_column_number_zerobased);
               }
            }
            row_index++;
         }
      }

      // The body's own height is recomputed even when the loop stopped early.
      recalculateOwnBlockProgressionDimension(rc);

      return fully_formatted;
   }

   private FOTableHeader reloadHeaderFromXMLToGetNewMarkers(RenderingContext rc, AreaStack stack, FOTableWithVariableHeaders table, FOTableRow row)
   {
      // The result is recorded on the row even when it is null, which clears any header the row
      // had.
      FOTableHeader header = (FOTableHeader) reloadHeaderOrFooterFromXMLToGetNewMarkers(rc, stack, table, row, true);

      row.setApplicableHeader(header);

      return header;
   }

   private FOTableFooter reloadFooterFromXMLToGetNewMarkers(RenderingContext rc, AreaStack stack, FOTableWithVariableHeaders table, FOTableRow row)
   {
      FOTableFooter footer = (FOTableFooter) reloadHeaderOrFooterFromXMLToGetNewMarkers(rc, stack, table, row, false);

      row.setApplicableFooter(footer);

      return footer;
   }

   /**
    * Rebuilds a header or footer from its saved byte offset in the intermediate format's temporary
    * file; an offset of 0 means the table has none, and null is returned. The new item is pushed
    * onto the stack while the current flow reader advances over that subset, and popped
    * afterwards. When there is no reader, the item is returned without any content read into it.
    */
   public FOTableHeaderOrFooter reloadHeaderOrFooterFromXMLToGetNewMarkers(RenderingContext rc, AreaStack stack, FOTableWithVariableHeaders table, FOTableRow row, boolean is_header)
   {
      long offset = 0;

      if (is_header) offset = table.getHeaderByteOffset();
      else offset = table.getFooterByteOffset();

      if (offset == 0) return null;

      FOTableHeaderOrFooter item = null;

      if (is_header) item = new FOTableHeader(rc);
      else item = new FOTableFooter(rc);

      item.setParent(table);
      // Markers for the rebuilt item are taken relative to this row.
      item.setLastRowForMarkers(row);
      
      XMLContext context = new XMLContext();
      // A fresh XMLContext is used, so the stored header or footer attributes are applied with no
      // context from the surrounding read.
      if( is_header )   item.setProperties_ZOrder_Parent( table.getHeaderAttributes(), context, false);
      else  item.setProperties_ZOrder_Parent( table.getFooterAttributes(), context, false);

      IntermediateFormat iform = rc.getIntermediateFormat();
      SubsetIterator itr = null;

      if (is_header)
      {
         String path = iform.getTempFileFullPath();
         itr = new HeaderIterator(iform, offset, path);
      }
      else
      {
         itr = new FooterIterator(iform, offset, iform.getTempFileFullPath());
      }

      MultiFlowReader mfr = rc.getCurrentMultiFlowReader();
      FlowReader reader = mfr.getReader();

      if (reader != null)
      {
         stack.push(item);
         reader.advanceWithNewContext(rc, itr, true, stack);
         stack.pop();
      }

      return item;
   }


   public void performPostLayoutExpansionAndAlignment(RenderingContext rc)
   {
      // Relative positioning is applied to the body first; then every row expands and aligns its
      // own contents.
      this.applyAnyRelativePositioning();

      getContainingTable();

      for(Iterator rowitr=iterator();rowitr.hasNext();)
      {
         FOTableRow row = (FOTableRow)rowitr.next();
         row.performPostLayoutExpansionAndAlignment(rc);
      }
   }

   /**
    * Sets each formatted row's inline width to its start and end border-and-padding plus the
    * allocated widths of its cells. For example, 2 + 2 plus cells of 100 and 150 gives 254.
    */
   public void setRowWidthToWidthOfCells(RenderingContext rc, FORegion region, AreaStack stack, FOTable table)
   {
      int unused = getCumulativeRotationDegreesFromRegion();

      unused = getCumulativeOffsetFromRegionV(stack);

      unused = rc.getMinFormattingDepth();

      for(Iterator rowitr=iterator();rowitr.hasNext();)  
      {
       FOTableRow row = (FOTableRow)rowitr.next();

         // Rows after an early stop were never laid out, so their cell widths are not used.
         if (!row.formatted) break;

         // Calculate row width
         int rowWidth = 0;

         rowWidth += row.getBorderAndPaddingStart();
         rowWidth += row.getBorderAndPaddingEnd();

         for(Iterator cellitr=row.iterator();cellitr.hasNext();)  
         {
          FOTableCell cell = (FOTableCell)cellitr.next();
            rowWidth += cell.allocation_ipd;
         }

        row.allocation_ipd = rowWidth;
      }
   }

   protected IEnumerable getChildrenDownPageForSplitting()
   {
      // Splitting walks the rows through this body's own iterator.
      return this;
   }

   public Object getHorizontalChildrenWhichWouldNeedToSplitForThisToSplit()
   {
      // Returns the first row, or null when there is no collection.
      if (m_rows == null) return null;
      return m_rows.first();
   }

   /**
    * Adds the extra height to the body's allocation and content sizes, then passes the same amount
    * to the last row, which redoes its expansion and alignment. With no rows, only the body grows.
    */
   public void expandLastRowToMeetTableHeight(RenderingContext rc, int expansion)
   {
      allocation_block_progression_dimension += expansion;
      content_block_progression_dimension += expansion;

      if (m_rows != null && m_rows.size() > 0)
      {
         FOTableRow last =(FOTableRow)m_rows.last();
         
         last.expandLastRowToMeetTableHeight(rc, expansion);
         last.performPostLayoutExpansionAndAlignment(rc);
      }
   }

   /**
    * The body height starts as its block-direction padding in the separate border model, or as its
    * borders plus padding otherwise. The heights of the leading formatted rows are then added:
    * padding 10 and rows of 40 and 60 followed by an unformatted row give 110. Finally, any
    * specified height is applied.
    */
   public void recalcOwnBPDAfterLockCheck(RenderingContext rc)
   {
      allocation_block_progression_dimension = 0;

      if(SeparationHelper.getIsSeparate(this))allocation_block_progression_dimension = amountOfBlockPDPadding();
      else allocation_block_progression_dimension = getBordersAndPaddingBlockProgressionDimension();

      // With no rows the method returns here, so setBlockProgressionDimensionIfSpecified is not
      // reached.
      if (m_rows.empty()) return;

      int unused = rc.getMinFormattingDepth();

      for(Iterator rowitr=iterator();rowitr.hasNext();)
      {
         FOTableRow row = (FOTableRow)rowitr.next();

         if (!row.formatted) break;

         allocation_block_progression_dimension += row.allocation_block_progression_dimension;
      }

      setBlockProgressionDimensionIfSpecified(false);
   }
   
   public IPDFWriter getWriter()
   {
	   return new PDFFOTableBodyWriter();
   }
   
   /**
    * Removes up to count rows starting at index after. Each removal shifts the later rows down, so
    * the same index is used every time.
    */
   protected void deleteRows(int after, int count)
   {
      if( m_rows != null )
      {
         for(int i=0;i<count;i++)
         {
            if( i < m_rows.size() ) m_rows.remove_at(after);
         }
      }
   }
   
   protected void deleteRow(FOTableRow row)
   {
      if( m_rows != null ) m_rows.Remove(row);
   }
   
   /**
    * The visitor sees this body, then its rows unless it reports finished. pop runs in both cases,
    * so push and pop stay paired.
    */
   public void accept(IVisitor visitor)
   {
      visitor.push(this);
      visitor.visit(this);

      if( !visitor.getFinished() )  if( m_rows != null ) m_rows.accept(visitor);

      visitor.pop();
   }
   
   public void getPartialSolutionsImpl(RenderingContext rc, AreaStack stack, Solution sol, GetAreaContext context, int current_column_number)
   {
         // Both splitting entry points wrap this body in the same adaptor, so the generic
         // vertical-layout helper treats its rows as the blocks to place or split.
         SolutionHelperAdaptor ad = new SolutionHelperAdaptor_FOTableBody(this);
         SolutionHelper helper = new SolutionHelper();
         helper.createPartialSolutionsForVerticalLayout(rc, stack, sol, context, ad, current_column_number);
   }
   
   public BlockLevelNode splitImpl(RenderingContext rc, AreaStack stack, FORegion region, Solution best, GenericList regionUnpositionedBlocks, int current_column_number)
   {
      SolutionHelperAdaptor ad = new SolutionHelperAdaptor_FOTableBody(this);
      SolutionHelper helper = new SolutionHelper();
      return helper.splitForVerticalLayout(rc, stack, region, best, ad, regionUnpositionedBlocks, current_column_number);
   }

   /**
    * Decides whether the row right after the accepted and keep-with-next rows should itself be
    * split; for example, 3 accepted rows and 1 kept with next point at row index 4. If no such row
    * exists, or the row has no cells, the answer is false.
    */
   public boolean shouldTryAndSplitRow(RenderingContext rc, int acceptedBlocks, int blocksWithKeepWithNext, int availableExcludingHeader, GetAreaContext context)
   {
     boolean tryAndSplitThisRow = false;

     if (m_rows != null && m_rows.size() > 0)
     {
        tryAndSplitThisRow = true;
        FOTableRow row = null;
        int splitee_index = acceptedBlocks + blocksWithKeepWithNext;
        if(splitee_index>=m_rows.size()) tryAndSplitThisRow = false;
        else
        {
           row = (FOTableRow)m_rows.getAt(splitee_index);
           if(row.getCellCount()==0) return false;
           if(row.getKeepTogetherInPageOrColumn(rc, availableExcludingHeader))  
           {
              // a kept-together row is only split when it is the first row at the top of the page,
              // so a row taller than the page does not loop
              if( acceptedBlocks > 0) tryAndSplitThisRow = false;
              else
              {
                 if(!context.getAtTopOfPage())
                    tryAndSplitThisRow = false;
              }
           }
        }
     }
     return tryAndSplitThisRow;
   }
   
   /**
    * Splits every cell in the dangling map that runs from the head body across the break into this
    * overflow body, optionally skipping cells that start in the head's last row. The map value is
    * the rowspan the trailing piece still needs, and when it exceeds the cell's rowspan after the
    * split, the rowspan is raised to it. Afterwards the leading pieces and any empty holders are
    * stretched to end in the head's last row.
    */
   public void splitCellsPassingThroughLastRow(RenderingContext rc, AreaStack stack, FORegion region, GenericMap dangling, FOTableBody head, boolean ignore_cells_starting_in_this_row, int current_column_number)
   {
     // Nothing is done unless both bodies have rows and at least one cell crosses the break.
     if (head == null || head.size() == 0 || this.size() == 0 || dangling == null || dangling.empty()) return;

     FOTableRow last_row_in_head = head.getLastRow();
     FOTableRow first_row_in_overflow = this.getFirstRow();

     GenericList cells_to_expand_in_last_row = new GenericList();
     GenericList created_empty_holder_cells = new GenericList();

     for(Iterator cellitr=dangling.keySet().iterator();cellitr.hasNext();) 
     {
      FOTableCell cell = (FOTableCell)cellitr.next();

        if(ignore_cells_starting_in_this_row && last_row_in_head.contains(cell)) continue;

        // The full region height is passed as the height against which the split solutions are
        // judged.
        splitCell(rc, stack, region.allocation_block_progression_dimension, region, head, cell, last_row_in_head, first_row_in_overflow, cells_to_expand_in_last_row, false, current_column_number, created_empty_holder_cells);

        int remaining_rowspan = IntHelper.intFromObject(dangling.get(cell));

        if (remaining_rowspan > 0 && remaining_rowspan > cell.getRowspan())
        {
           cell.setRowspan(remaining_rowspan);
        }
     }

     int last_row_index = head.size() - 1;

     last_row_in_head.resizeCellsFinishingInThisRow(rc, head, last_row_index, cells_to_expand_in_last_row);
     last_row_in_head.resizeCellsFinishingInThisRow(rc, head, last_row_index, created_empty_holder_cells);
   }

   /**
    * Handles cells that end exactly in the head's last row. Only those spanning more than one row
    * are split, with cellFinishesInThisRow set, so any trailing piece gets a rowspan of 1.
    */
   public void splitRowspanCellsEndingInLastRow(RenderingContext rc, AreaStack stack, FORegion region, FOTableBody head, GenericList cellsWhichFinishedInTheLastRowOfHead, int current_column_number)
   {
      if (GenericList.empty(cellsWhichFinishedInTheLastRowOfHead)) return;
      if (head == null || head.size() < 1 || this.size() < 1) return;

      FOTableRow headLastRow = head.getLastRow();
      FOTableRow thisFirstRow = this.getFirstRow();

      GenericList cellsToExpandInLastRow = new GenericList();
      GenericList createdEmptyHolderCells = new GenericList();


      for(Iterator cellitr=cellsWhichFinishedInTheLastRowOfHead.iterator();cellitr.hasNext();) 
      {
       FOTableCell cell = (FOTableCell)cellitr.next();
         if (cell.getRowspan() > 1)
         {
            splitCell(rc, stack, region.allocation_block_progression_dimension, region, head, cell, headLastRow, thisFirstRow, cellsToExpandInLastRow, true, current_column_number, createdEmptyHolderCells);
         }
      }

      int headLastRowIndex = head.size() - 1;

      headLastRow.resizeCellsFinishingInThisRow(rc, head, headLastRowIndex, cellsToExpandInLastRow);
   }


   /**
    * Cuts one cell at the break between head and this body, and adds the pieces that must be
    * stretched in the head's last row to the given lists. The best split solution selects one of
    * three outcomes: the whole cell fits, part of it fits (a leading piece from cell.split), or
    * nothing fits.
    */
   private void splitCell(RenderingContext rc, AreaStack stack, int real_region_height, FORegion working_region, FOTableBody head, FOTableCell cell, FOTableRow headLastRow, FOTableRow thisFirstRow, GenericList cellsToExpandInLastRow, boolean cellFinishesInThisRow, int current_column_number, GenericList created_empty_holder_cells)
   {
      int offset_to_bottom_of_head = head.allocation_block_progression_dimension;

      boolean cell_had_been_split_before = cell.getHasBeenSplit();

      ObjectWithAttributes cellParent = cell.getParent();

      FOTableRow rowCellStartsIn = (FOTableRow)cellParent;

      // we need to recalc the height of head body
      head.recalculateOwnBlockProgressionDimension(rc);

      // Space left for the cell in the head is the head height minus the cell's offset within the
      // body; for example, 500 - 320 gives 180.
      int offset_to_start_of_cell = cell.getCumulativeOffsetFromTableBody(null);

      int height_available = head.allocation_block_progression_dimension - offset_to_start_of_cell;

      GetAreaContext childContext = new GetAreaContext();
      childContext.setAtTopOfPage(false).setAtTopOfColumn(false).setMps(height_available);

      PositionAndSplitHelper posh = new PositionAndSplitHelper();

      FOTableCell headOfCell = null;

      // this will perform child splitting
      SolutionTree tree = posh.splitCell(rc, stack, working_region, cell, height_available, current_column_number);

      if (GenericList.empty(tree.solutions))
      {
      }

      SolutionEvaluator se = new SolutionEvaluator();
      // The best solution is judged against the real region height, not against the space left in
      // the head.
      tree.best = se.chooseBest(rc, real_region_height, working_region, tree.solutions, true);

      // we need to descend down to the best leaf node
      se.trim(tree.best);

      boolean wholeCellFits = false;

      // A RegionSplittingSolution with exactly one fully accepted block counts as the whole cell
      // fitting; otherwise its first sub-solution drives the split. Any other best solution leaves
      // headOfCell null, which is the nothing-fits case.
      if (tree.best instanceof RegionSplittingSolution)
      {
         if (tree.best.fully_accepted_blocks_collection.size() == 1)
         {
            wholeCellFits = true;
         }
         else if (tree.best.getSubSolutionCount() > 0)
         {
            GenericList subs = tree.best.getSubSolutions();
            tree.best = (Solution)subs.first();
            
            headOfCell = (FOTableCell)cell.split(rc, stack, working_region, tree.best, null, current_column_number);
         }
      }

      if (wholeCellFits)
      {
         // the whole cell stays in the head; an empty trailing holder goes into the first row of the overflow
         FOTableCell holder = new FOTableCell(rc);

         holder.setFlagsColspanEtcFrom(cell);

         holder.setParent(rowCellStartsIn);

         holder.appendAttributesFrom(cell);

         // get area fields and colors
         holder.setAreaFieldsAndColorsFrom(cell, false, true);

         // The trailing holder gets part 3. The cell kept in the head gets part 1 if it had been
         // split before, and part 2 otherwise.
         holder.setPart(3);
         holder.setBordersToCloneOf(cell);
         holder.suppressTopBorderOfTrailingPart();

         thisFirstRow.insertInColumnNumberPosition(holder,true);

         if (cell.getHasBeenSplit()) cell.setPart(1);
         else cell.setPart(2);
            	
         cell.suppressBottomBorderOfLeadingPart();
         int originalrs = cell.getRowspan();
         // Counts the rows the cell covers inside the head, from its starting row to the head's
         // end, minus one when the head's last row is itself a split row. For example, 4 such rows
         // with a split last row give 3, so a rowspan of 5 leaves the holder with 2.
         int rowsActuallySpanned = head.getRowsToEndOfTable(rowCellStartsIn);

         FOTableRow lastRowInHead = head.getLastRow();

         if (lastRowInHead != null && lastRowInHead.getHasBeenSplit())
         {
            rowsActuallySpanned--;
         }

         // example: if originalrs = 4 and rowsActuallySpanned = 3 then the value of rowspan for the new cell must be 1

         holder.setRowspan(Math.max(1, originalrs - rowsActuallySpanned));

         // The cell kept in the head is stretched down to the head's last row by the caller.
         cellsToExpandInLastRow.push_back(cell);
      }
      else if (headOfCell == null)
      {
         // nothing fits: an empty leading holder replaces the cell in the head and the cell moves to the overflow
         FOTableCell holder = new FOTableCell(rc);
         // Collected separately, so splitCellsPassingThroughLastRow can also stretch the holder in
         // the head's last row.
         created_empty_holder_cells.push_back(holder);

         holder.setFlagsColspanEtcFrom(cell);
         holder.setParent(rowCellStartsIn);
         holder.appendAttributesFrom(cell);

         holder.setAreaFieldsAndColorsFrom(cell, false, true);

         if (holder.getHasBeenSplit()) holder.setPart(1);
         else holder.setPart(2);
                
         holder.setBordersToCloneOf(cell);
         holder.suppressBottomBorderOfLeadingPart();

         // The holder takes the cell's place in its starting row, while the cell itself moves, as
         // part 3, into the first row of this body.
         rowCellStartsIn.replace(cell, holder);

         cell.setPart(3);

         cell.suppressTopBorderOfTrailingPart();

         cell.setExpansionForRowSpan(0);

         // the holder keeps one row in the head, the cell takes the remaining rows
         int prev_rowspan = holder.getRowspan();

         // For example, a rowspan of 3 becomes a holder of rowspan 1 in the head and a cell of
         // rowspan 2 in the overflow. A rowspan of 1 is left unchanged on both.
         if (prev_rowspan > 1)
         {
            holder.setRowspan(1);
            cell.setRowspan(prev_rowspan - 1);
            holder.setExpansionForRowSpan(0);
            holder.recalcOwnBPDAfterLockCheck(rc);
         }

         thisFirstRow.insertInColumnNumberPosition(cell, true);
      }
      else
      {
         // need to replace cell with headOfCell
         rowCellStartsIn.replace(cell, headOfCell);

         // The leading piece gets part 2 on a first split and part 1 when the cell had been split
         // before.
         if (!cell_had_been_split_before) headOfCell.setPart(2);
         else headOfCell.setPart(1);

         headOfCell.setFlagsColspanEtcFrom(cell);
         headOfCell.setParent(rowCellStartsIn);
         headOfCell.appendAttributesFrom(cell);

         headOfCell.setExpansionForRowSpan(0);
         headOfCell.suppressBottomBorderOfLeadingPart();

         // The leading piece's height is recomputed after its expansion is reset, so that it
         // reflects only its own content.
         headOfCell.recalculateOwnBlockProgressionDimension(rc);

         cell.setPart(3);
			    
         cell.suppressTopBorderOfTrailingPart();

         cell.setExpansionForRowSpan(0);

         // A cell that ended in the head's last row continues only into the first overflow row.
         // Otherwise it keeps the rows it did not cover in the head.
         if (cellFinishesInThisRow)
         {
            cell.setRowspan(1);
         }
         else
         {
            int originalrs = cell.getRowspan();
            int rowsActuallySpanned = head.getRowsToEndOfTable(rowCellStartsIn);

            // example: if originalrs = 4 and rowsActuallySpanned = 3 then the value of rowspan for the new cell must be 1
            // example: if originalrs = 3 and rowsActuallySpanned = 3 then the value of rowspan for the new cell must be 0

            cell.setRowspan(originalrs - rowsActuallySpanned);
         }

         thisFirstRow.insertInColumnNumberPosition(cell, true);
         // The leading piece is stretched to the head's last row by the caller, while the trailing
         // cell is placed by column position in the first overflow row.
         cellsToExpandInLastRow.push_back(headOfCell);
      }
   }

   /**
    * Counts rows from the given row, matched by identity, to the end of this body, inclusive. Rows
    * A, B, C, D with B give 3; a row not in this body gives 0.
    */
   private int getRowsToEndOfTable(FOTableRow row_cell_start_in)
   {
      if (m_rows == null || m_rows.empty()) return 0;

      int count = 0;
      boolean counting = false;

      for(Iterator rowitr=m_rows.iterator();rowitr.hasNext();) 
      {
       FOTableRow row = (FOTableRow)rowitr.next();
         if (TypeHelper.ReferenceEquals(row, row_cell_start_in)) counting = true;

         if (counting) count++;
      }
      return count;
   }

   public FOTableRow getFirstRow()
   {
      if (m_rows.size() > 0) return (FOTableRow)m_rows.first();
      return null;
   }

   public FOTableRow getLastRow()
   {
      if (m_rows.size() > 0) return (FOTableRow)m_rows.last();
      return null;
   }


   /**
    * Called once per row, before that row's cells are added. Counts above 0 drop by one, and a
    * count already at 0, meaning the cell ended in the previous row, is removed.
    */
   private void reduceCountOnExistingDanglingCells(GenericMap dangling)
   {
      if (dangling == null || dangling.empty()) return;

      CellList keys = new CellList();

      keys.add_range(dangling.keySet());

      for(Iterator cellitr=keys.iterator();cellitr.hasNext();)   // must copy keys array to avoid concurrency problems
      {
       FOTableCell cell = (FOTableCell)cellitr.next();
         Object value = dangling.getObject(cell);

         if (value != null)
         {
            int count = IntHelper.intFromObject(value);

            if (count < 1)
            {
               dangling.remove(cell);
            }
            else
            {
               dangling.put(cell, count - 1);
            }
         }
      }
   }

   /**
    * Records each cell of the row that spans more than one row, with the number of rows it covers
    * below this one.
    */
   private void addNewDanglingCells(GenericMap dangling, FOTableRow row)
   {
      for(Iterator cellitr=row.iterator();cellitr.hasNext();)
      {
       FOTableCell cell = (FOTableCell)cellitr.next();
         int rs = cell.getRowspan();
         if (rs > 1)
         {
            dangling.put(cell, rs - 1);
         }
      }
   }

   /**
    * Returns the cells whose count has reached 0, meaning they end in the current row. On the
    * body's last row every open cell is returned, since no later row exists.
    */
   private GenericList getDanglingCellsFinishingInThisRow(GenericMap dangling, boolean is_last_row_in_table)
   {
      GenericList finishers = new GenericList();

      if (dangling == null || dangling.empty()) return finishers;


      for(Iterator entryitr=dangling.keySet().iterator();entryitr.hasNext();)
      {
       DictionaryEntry entry = new DictionaryEntry();
       entry.Key = entryitr.next();
       entry.Value = dangling.get(entry.Key);
         
         int count = IntHelper.intFromObject(entry.Value);

         if (count != 0 && !is_last_row_in_table) continue;

         finishers.push_back(entry.Key);
      }

      return finishers;
   }
   
   public ObjectWithAttributes remove_first()
   {
      if(m_rows==null || m_rows.empty()) return null;
      ObjectWithAttributes row = (ObjectWithAttributes)m_rows.remove_first();
      return row;
   }

   public boolean empty()
   {
      // A missing collection counts as empty.
      if (m_rows == null || m_rows.empty()) return true;
      return false;
   }

   public FOTableFooter getFooterFromLastRow()
   {
      // Returns the footer recorded on the last row during variable-header layout, or null when
      // none was recorded or the body is empty.
      if (empty()) return null;

      FOTableRow last_row = (FOTableRow) m_rows.last();
      if (last_row != null)
      {
         return last_row.getApplicableFooter();
      }
      
      return null;
   }

   public FOTableHeader getHeaderFromLastRow()
   {
      if (empty()) return null;

      FOTableRow last_row = (FOTableRow)m_rows.last();
      if (last_row != null)
      {
         return last_row.getApplicableHeader();
      }
      
      return null;
   }

   
   /**
    * Lays out a header or footer in the middle of this body's own layout. The top of the stack is
    * popped first, so the item is positioned in the enclosing context, and this body is then
    * pushed back; the popped entry is therefore expected to be this body. A null item leaves the
    * stack untouched.
    */
   public FOTableBody formatPrevailingHeaderOrFooter(RenderingContext rc, AreaStack stack, int cumulative_b_p_d, int bpd_limit, boolean discardOverflow, FOTable table, FOTableHeaderOrFooter header_or_footer, int current_column_number_zerobased)
   {
      if (header_or_footer == null) 
         return this;
      else
      { 
         stack.pop();

         header_or_footer.calcTraits();

         // The table collapses the item's borders according to whether it is a header or a footer.
         if(header_or_footer instanceof FOTableHeader) table.collapseHeaderBorders(table,(FOTableHeader)header_or_footer);
         else                                          table.collapseFooterBorders(table,(FOTableFooter)header_or_footer);

         LayoutManager.position_child_block(rc, stack, header_or_footer, cumulative_b_p_d, current_column_number_zerobased);

         header_or_footer.positionChildBlocks(rc, stack, header_or_footer.getBlockProgressionDimensionLimit(), header_or_footer.getDiscardOverflow(rc), new Spacing(false), current_column_number_zerobased);

         stack.push(this);

         return this;
      }
   }

   public void preprocessingBeforeCalculatingIndents(RenderingContext rc)
   {
      // In the collapse border model, the body's own border widths are set to zero before indents
      // are calculated.
      if(SeparationHelper.getIsCollapse(this))
      {
         setBordersWidthsToZero();
      }
   }

   public int getAdditionalCostIfLastElementOnPage(boolean head_is_leading_part)
   {
      // An empty body adds no cost; otherwise the cost comes from the last row.
      if (empty()) return 0;

      FOTableRow last_row = getLastRow();

      return last_row.getAdditionalCostIfLastElementOnPage(head_is_leading_part);
   }
   
   public String getDescriptionForErrorMessages(){return "table-body";}
   
   /**
    * Computes width hints for automatic column layout. Explicitly specified widths return at once.
    * Otherwise only the first AutoLayoutBodyRowsToConsider rows are read, each row's longest word
    * grows by the body's inline border and padding, and every field keeps the maximum over the
    * rows. For example, longest words of 40 and 60 with 4 of border and padding give 64.
    */
   public AutoData getCalculateAutoDataImpl(RenderingContext rc, int depth)
   {
      AutoData result = new AutoData();
      if(checkForSpecifiedWidths(result)) return result;

      int rowcount = 0;

      for(Iterator rowitr=iterator();rowitr.hasNext();)
      {
       FOTableRow row = (FOTableRow)rowitr.next();
         rowcount++;

         if(rowcount>rc.Settings.AutoLayoutBodyRowsToConsider) break;

         AutoData child_data = row.getCalculateAutoDataImpl(rc, depth);

         int border_and_padding = getBorderAndPaddingInline();
         child_data.longest_word_mps += border_and_padding;
         if(child_data!=null)
         {
            result.all_words_mps = Math.max(result.all_words_mps, child_data.all_words_mps);

            result.longest_word_mps = Math.max(result.longest_word_mps, child_data.longest_word_mps);
            result.maximum_width_specified = Math.max(result.maximum_width_specified, child_data.maximum_width_specified);
            result.minimum_width_specified = Math.max(result.minimum_width_specified, child_data.minimum_width_specified);
         }
      }
      return result;
   }

    /**
     * Clamps each cell's rowspan so it cannot reach past this body's last row. The limit is the
     * number of rows from the cell's row to the end: in a 5-row body, a cell in the fourth row
     * with rowspan 4 becomes 2.
     */
    public void resetRowspansAtEndOfTable()
    {
        if (empty()) return;
        int rows_including_current_one = m_rows.size();
        
        for(Iterator rowitr=iterator();rowitr.hasNext();) 
        {
         FOTableRow row = (FOTableRow)rowitr.next();
           
            for(Iterator cellitr=row.iterator();cellitr.hasNext();)
            {
                FOTableCell cell = (FOTableCell)cellitr.next();
                int existing_rowspan = cell.getRowspan();
                if (existing_rowspan > rows_including_current_one)
                {
                    cell.setRowspan(rows_including_current_one);
                }
            }
            rows_including_current_one--;
        }
    }
    
    public int getCountOfChildren()
    {
      if(m_rows==null) return 0;
      return m_rows.size();
    }

    public LowerCellList getCellsStartingInFirstRow()
    {
        // Returns null for an empty body; otherwise returns the first row's cells.
        if (empty()) return null;

        FOTableRow first_row = getFirstRow();
        if (first_row == null) return null;

        LowerCellList cells = new LowerCellList();
        cells.add_range(first_row);
        return cells;
    }

   /**
    * Collects the cells whose bottom edge lies in the last row. If the last row's own cells
    * already reach the table's highest discovered column, they are returned directly; for example,
    * with highest column 3, four cells pass because 4 - 1 >= 3.
    */
   public UpperCellList getCellsEndingInLastRow()
   {
      if (empty()) return null;

      FOTable table = getContainingTable();
      if (table == null) return null;

      int hi_col = table.getHighestColumnNumberDiscovered();

      FOTableRow last_row = getLastRow();
      if (last_row == null) return null;

      UpperCellList cells = new UpperCellList();

      cells.add_range(last_row);
      
      if (cells.size()-1 >= hi_col) return cells;

      // the last row alone does not cover every column, so collect all cells
      // whose rowspan reaches the last row of this table-body

      int row_count = size();
      // Every cell whose row index plus rowspan reaches the row count is taken. In a 4-row body
      // that includes a cell in row 1 with rowspan 3 (1 + 3 = 4) and every cell of row 3.
      int current_row_number = 0;
      cells.clear();
      
      for(Iterator rowitr=iterator();rowitr.hasNext();)
      {
       FOTableRow row = (FOTableRow)rowitr.next();    
         
         for(Iterator cellitr=row.iterator();cellitr.hasNext();)
         {
          FOTableCell cell = (FOTableCell)cellitr.next();
            if (cell.getRowspan() + current_row_number >= row_count) cells.push_back(cell);
         }
         current_row_number++;
      }
      return cells;
   }

    public int size(){ if( m_rows==null) return 0; return m_rows.size();}
    
    public Iterator iterator()
    { 
       // An empty iterator stands in for a missing collection, so callers need no null check.
       if(m_rows==null) return new GenericList().iterator();
       return m_rows.iterator();
    }
    
    public FOTableRow getAt(int index)
    {
       // Throws IndexOutOfBoundsException when there is no collection or the index is at or past
       // the row count.
       if( m_rows != null && m_rows.size() > index ) return (FOTableRow)m_rows.getAtUntyped(index);
       throw new IndexOutOfBoundsException();
    }

    /**
     * Returns up to the requested number of rows immediately before target, in body order. A
     * target at index 5 with 3 requested gives indices 2, 3 and 4; a target at index 1 gives only
     * index 0. An unknown target gives an empty collection.
     */
    public RowCollection getNPreceedingRows(FOTableRow target, int number_of_rows_to_fetch) 
    {
        RowCollection results = new RowCollection();
        if(m_rows==null) return results;
        if(m_rows.empty()) return results;
        
        int target_index = m_rows.find(target);

        if(target_index<0) return results;

        int size_of_returned_set = Math.min(target_index, number_of_rows_to_fetch);

        for(int i=target_index-size_of_returned_set;i>=0 && (i<m_rows.size()) && (results.size()< size_of_returned_set);i++) results.push_back((FOTableRow)m_rows.getAt(i));

        return results;
   }
    public RowCollection getRowCollection()
    {
      // Returns the body's own collection, so changes made through it change this body.
      return m_rows;
    }
    
    /**
     * Resolves collapsed borders for the whole body outside normal layout, treating it as the only
     * body of the table: no header or footer, and both first- and last-body flags set. Direction
     * comes from this body's getRTL, and all rows get traits and column assignments before any row
     * is collapsed.
     */
    public void collapseBorders(FOTable table)
    { 
       if(table==null) return;
       if(!SeparationHelper.getIsCollapse(table)) return;

       calcTraits();

       CollapsedBorderResolver collapsed_border_resolver=null;

       boolean rtl = getRTL();
       if(rtl) collapsed_border_resolver = new CollapsedBorderResolverRTL(m_rc, table.getParent(), table,this);
       else    collapsed_border_resolver = new CollapsedBorderResolverLTR(m_rc, table.getParent(), table,this);

       
       for(Iterator rowitr=iterator();rowitr.hasNext();)
       {
        FOTableRow row = (FOTableRow)rowitr.next();
           row.calcTraits();
           row.assignCellsToColumns(table);
       }
       int row_index=0;
       for(;row_index<size();row_index++)
       {
          collapsed_border_resolver.collapse(m_rows, row_index, null, null, true, true);
       }
    }
    
    public boolean getShouldBreakAfterOnThisObjectBePromoted(ObjectWithAttributes child)
    {
       // True only for this body's last row, matched by identity, and only once the body is
       // completely loaded.
       return getCompletelyLoaded() && m_rows!=null && TypeHelper.ReferenceEquals(child, m_rows.last());
    }
    
    /**
     * Lets rows update the table's highest column number until the row budget is used, and returns
     * the unused budget so the caller can carry it to the next body; a budget of 10 over a 4-row
     * body returns 6. When the body has rows, at least one is processed even with a budget of 0 or
     * less.
     */
    public int recalculateHighestColumnNumberDiscovered(FOTable table, int rows_to_consider)
    {
      if(!empty())
      {
         for(Iterator rowitr=m_rows.iterator();rowitr.hasNext();)
         {
          FOTableRow row = (FOTableRow)rowitr.next();
            row.recalculateHighestColumnNumberDiscovered(table);
            rows_to_consider--;
            if(rows_to_consider < 1) break;
         }
      }
      return rows_to_consider;
    }

    /**
     * Sorts the cells of a head body at a break. A cell whose rowspan equals the rows from its row
     * to the end finishes in the last row. A larger rowspan goes into the map: in a 5-row body, a
     * cell in the fourth row with rowspan 4 has 2 rows remaining and is stored with 4 - 2 - 1 = 1.
     */
    public void findDanglingRowspans2(GenericMap cells_extending_beyond_head, GenericList cells_which_finished_in_last_row)
    {
       int rowsRemaining = this.getRowCollection().size();

       for(Iterator rowitr=iterator();rowitr.hasNext();)
       {
        FOTableRow row = (FOTableRow) rowitr.next(); 
          
          for(Iterator cellitr=row.iterator();cellitr.hasNext();)
          {
           FOTableCell cell = (FOTableCell) cellitr.next();                        
              int rs = cell.getRowspan();

              if( rs==rowsRemaining )cells_which_finished_in_last_row.push_back(cell);
              else if( rs > rowsRemaining )cells_extending_beyond_head.setObject(cell, (rs-rowsRemaining)-1);
          }
          rowsRemaining --;
       }
    }
    
}
