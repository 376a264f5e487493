/*
 * Derives table column widths from the cells of the table's first body, then turns them into
 * columns on that same table and returns whatever ColumnWidthCalculatorUsingTableColumns computes
 * from them. A table with no first row goes to ColumnWidthCalculatorAuto instead. One KnownWidth
 * per column collects widths row by row, while a counter array tracks the columns still occupied
 * by cells that span rows from above.
 */
package ibex4.utils.columnwidthcalcs;

import ibex4.formattingobjects.tables.FOTable;
import ibex4.formattingobjects.tables.FOTableBody;
import ibex4.formattingobjects.tables.FOTableCell;
import ibex4.formattingobjects.tables.FOTableColumn;
import ibex4.formattingobjects.tables.FOTableRow;
import ibex4.properties.generated.InlineProgressionDimensionProperty;
import ibex4.renderer.RenderingContext;
import ibex4.utils.Convert;
import ibex4.utils.helpers.ByteHelper;

import java.util.Iterator;

/**
 * Calculates table column widths from the widths specified on the cells of
 * the first table body. Rows are scanned until every column has a width taken
 * from a single-column cell; widths of cells spanning several columns are
 * divided evenly among those columns. Table columns are then created from the
 * widths found and the final calculation is delegated to
 * {@link ColumnWidthCalculatorUsingTableColumns}.
 */
public class ColumnWidthCalculatorWidths implements IColumnWidthCalculator {
  public int[] calcColumnWidthsImpl(RenderingContext rc, FOTable table, int availableWidthLessIindents, int colCount) {

    FOTableRow first = table.getFirstRowInFirstBody();
    // With no first row there are no cells to measure, so the automatic calculator handles the
    // whole table.
    if (first == null) {
      ColumnWidthCalculatorAuto spaz = new ColumnWidthCalculatorAuto();
      return spaz.calcColumnWidthsImpl(rc, table, availableWidthLessIindents, colCount);
    }
    // The column count used is the larger of colCount and the sum of the first row's colspans;
    // e.g. cells spanning 2 and 1 with colCount 2 give 3 columns.
    int calculatedColCount = 0;
    Iterator cellitr = first.iterator();
    while (cellitr.hasNext()) {
      FOTableCell cell = (FOTableCell) cellitr.next();
      calculatedColCount += cell.getColspan();
    }
    colCount = Math.max(calculatedColCount, colCount);

    // danglingRowspanCells[i] counts the rows in which column i is still covered by a cell from an
    // earlier row; a width of -1 marks a column with no width found yet.
    int[] danglingRowspanCells = new int[colCount];
    KnownWidth[] knownWidths = new KnownWidth[colCount];
    for (int i = 0; i < colCount; i++) {
      knownWidths[i] = new KnownWidth();
      danglingRowspanCells[i] = 0;
      knownWidths[i].width = -1;
      knownWidths[i].fragment = -1;
    }
    int rownum = 0;
    // only the first body is examined
    for (Iterator bodyitr = table.iterator(); bodyitr.hasNext();) {
      FOTableBody body = (FOTableBody) bodyitr.next();
      for (Iterator rowitr = body.iterator(); rowitr.hasNext();) {
        FOTableRow row = (FOTableRow) rowitr.next();
        FOTableCell[] cellsArray = new FOTableCell[colCount];
        int insertionIndex = 0;

        for (Iterator cellitr2 = row.iterator(); cellitr2.hasNext();) {
          FOTableCell cell = (FOTableCell) cellitr2.next();

          // colCount is at least the first row's colspan total, so the first row's cells fit in
          // the array without a bounds check.
          if (rownum == 0) {
            // no rowspanning possible yet
            for (int c = 0; c < cell.getColspan(); c++) {
              cellsArray[insertionIndex] = cell;
              insertionIndex++;
            }
          } else {
            // find free column for this cell
            while (insertionIndex < colCount && danglingRowspanCells[insertionIndex] > 0) {
              insertionIndex++;
            }

            // place the cell in all necessary columns
            for (int c = 0; c < cell.getColspan() && insertionIndex < colCount; c++) {
              cellsArray[insertionIndex] = cell;
              insertionIndex++;
            }
          }
        }

        for (int i = 0; i < colCount; i++) {
          // A width from a single-column cell is final. A spanning cell's full width is stored in
          // every column it covers, tagged with its colspan, and a later spanning cell replaces
          // it.
          if (knownWidths[i].fragment != 1) {
            if (cellsArray[i] != null && cellsArray[i].getHasProperty((short) 101)
                && !cellsArray[i].get((short) 101).getIsAuto(cellsArray[i])) {
              InlineProgressionDimensionProperty property = (InlineProgressionDimensionProperty) cellsArray[i]
                  .get((short) 101);
              int cellWidth = property.get((short) 287).getMps(cellsArray[i]);
              int colspan = cellsArray[i].getColspan();
              if (colspan == 1) {
                knownWidths[i].width = cellWidth;
                knownWidths[i].fragment = 1;
              } else {
                if (knownWidths[i].fragment != 1) {
                  knownWidths[i].width = cellWidth;
                  knownWidths[i].fragment = colspan;
                }
              }
            }
          }
        }

        // Counters are decremented first and then reset to rowspan - 1 for the columns filled in
        // this row, so a rowspan of 1 frees the column for the next row.
        for (int i = 0; i < colCount; i++) {
          danglingRowspanCells[i]--;
        }
        for (int i = 0; i < colCount; i++) {
          if (cellsArray[i] != null) {
            danglingRowspanCells[i] = cellsArray[i].getRowspan() - 1;
          }
        }

        // Scanning stops once every column holds a width from a single-column cell.
        boolean finished = true;
        for (int i = 0; i < colCount; i++) {
          if (knownWidths[i].fragment != 1 || knownWidths[i].width == -1) {
            finished = false;
            break;
          }
        }

        rownum++;
        if (finished) {
          break;
        }
      }
      // The loop leaves after the first body whether or not all widths were found.
      break;
    }
    int remaining = table.allocation_ipd;
    // Spanning widths are split evenly with integer division: 30000 over 3 columns gives 10000
    // each, and 10000 over 3 gives 3333.
    for (int i = 0; i < colCount; i++) {
      if (knownWidths[i].fragment > 1) {
        knownWidths[i].width /= knownWidths[i].fragment;
        knownWidths[i].fragment = 1;
      }
    }
    int[] widths = new int[colCount];
    for (int i = 0; i < colCount; i++) {
      widths[i] = knownWidths[i].width;
    }

    // now create table columns
    for (int i = 0; i < colCount; i++) {
      FOTableColumn column = new FOTableColumn(rc);
      column.setProperty((short) 174, "1");
      // Columns still at -1 get a proportional width of 1. Widths are in thousandths of a point,
      // so 10000 is written as 10 followed by pt.
      if (widths[i] < 0) {
        column.setProperty((short) 199, "proportional-column-width(1)");
      } else {
        String s = Convert.toString(widths[i] * 0.001f, ByteHelper.NZFormat);
        column.setProperty((short) 199, s + "pt");
      }
      table.addColumn(column);
    }
    // The delegate works on the table that now carries the added columns, and its widths are
    // returned as this method's result.
    ColumnWidthCalculatorUsingTableColumns inner = new ColumnWidthCalculatorUsingTableColumns();
    int[] results = inner.calcColumnWidthsImpl(rc, table, availableWidthLessIindents, colCount);
    return results;
  }
}
