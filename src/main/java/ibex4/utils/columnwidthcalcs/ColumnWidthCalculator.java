/*
 * Takes the column count from the highest column number the table has found, and passes it with
 * the width left after indents to the subclass's calculation.
 */
package ibex4.utils.columnwidthcalcs;

import ibex4.formattingobjects.tables.FOTable;
import ibex4.renderer.RenderingContext;

public abstract class ColumnWidthCalculator {

    public abstract int [] calcColumnWidthsImpl(RenderingContext rc, FOTable table, int widthLessIndents, int colCount);

    public int [] calcColumnWidths(RenderingContext rc, FOTable table, int widthLessIndents) {
        int colCount = table.getHighestColumnNumberDiscovered();
        return calcColumnWidthsImpl(rc, table, widthLessIndents, colCount);
    }

}
