/*
 * Splits the width evenly across the columns with integer division, so 1000 over 3 columns gives
 * 333 each and the leftover unit is not assigned. Zero columns yield an empty array.
 */
package ibex4.utils.columnwidthcalcs;

import ibex4.formattingobjects.tables.FOTable;
import ibex4.renderer.RenderingContext;

public class ColumnWidthCalculatorNoTableColumns extends ColumnWidthCalculator {

    public int [] calcColumnWidthsImpl(RenderingContext rc, FOTable table, int widthLessIndents, int colCount) {
        int possible = widthLessIndents;
        int colWidthMps [] = new int[colCount];
        if ( colCount > 0 ) {
            int width = widthLessIndents/colCount;
            for (int i=0; i< colCount; ++i) {
                colWidthMps[i] = width;
            }
        }
        return colWidthMps;
    }
}
