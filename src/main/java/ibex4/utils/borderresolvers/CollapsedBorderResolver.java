/*
 * Declares one abstract collapse operation over a RowCollection, taking the column count, header,
 * footer, a vertical-only flag and a direction flag.
 */
package ibex4.utils.borderresolvers;

import ibex4.formattingobjects.tables.FOTableFooter;
import ibex4.formattingobjects.tables.FOTableHeader;
import ibex4.formattingobjects.tables.RowCollection;

public abstract class CollapsedBorderResolver
{
    public abstract void collapse(RowCollection rows, int currentColumns, FOTableHeader header, FOTableFooter footer,
                         boolean verticalOnly, boolean ltr_direction);
}
