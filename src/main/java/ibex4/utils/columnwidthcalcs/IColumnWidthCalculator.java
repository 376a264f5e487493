/*
 * Contract for strategies that compute an array of column widths for a table.
 */
package ibex4.utils.columnwidthcalcs;

import ibex4.formattingobjects.tables.FOTable;
import ibex4.renderer.RenderingContext;

public interface IColumnWidthCalculator {
  int[] calcColumnWidthsImpl(RenderingContext rc, FOTable table, int availableWidthLessIindents, int colCount);
}
