/*
 * Picks the column width calculator for a table from its table-column elements, its property 206
 * value and its first row's cells. It may first give the single table-column lacking property 199
 * whatever width the others leave, which can make every column carry a width. The value "fixed",
 * or widths on every column, leads to the fixed calculators. Otherwise, more than one row in total
 * with every first-row cell holding property 101 selects ColumnWidthCalculatorWidths, and anything
 * else gets automatic layout.
 */
package ibex4.utils.columnwidthcalcs;

import ibex4.collections.GenericList;
import ibex4.formattingobjects.tables.FOTable;
import ibex4.formattingobjects.tables.FOTableCell;
import ibex4.formattingobjects.tables.FOTableColumn;
import ibex4.formattingobjects.tables.FOTableRow;
import ibex4.logging.Logger;
import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;
import ibex4.utils.helpers.IntHelper;

import java.util.Iterator;

public class ColumnWidthCalculatorFactory
{
    /**
     * Returns a new calculator on each call; along the way it may add a width property to one
     * column or clear the table's column list.
     */
    public static IColumnWidthCalculator make(RenderingContext rc, FOTable table)
    {
        /*
            Look at the definitions of fo:table-columns and check those have
            set widths. If only one has no width, that one gets all the spare space.
            A proportional width anywhere disables this.
         */
        GenericList columns = table.getColumns();
        if (!GenericList.empty(columns))
        {
            int count_without_width = 0;
            FOTableColumn last_without = null;
            int cumulative = 0;
            Iterator columnitr = columns.iterator();
            while (columnitr.hasNext())
            {
                FOTableColumn column = (FOTableColumn) columnitr.next();
                if (!column.getHasProperty((short) 199))
                {
                    count_without_width++;
                    last_without = column;
                }
                else
                {

                    //check proportional column values
                    String value = column.get((short) 199).getSpecifiedWithUnits();
                    // Forcing the count to 2 is how a proportional value is excluded, since only a
                    // count of exactly 1 triggers the fill.
                    if (value != null && value.startsWith("proportional"))
                    {
                        count_without_width = 2;
                        break;
                    }

                    cumulative += column.get((short) 199).getMps(column);
                }
            }

            if (count_without_width == 1)
            {
                // The leftover is scaled by 0.001 and truncated before "pt" is appended, so 72500
                // left over becomes 72pt.
                int remainder = table.content_inline_progression_dimension - cumulative;
                // With no room left, that column stays without a width.
                if (remainder > 0)
                {
                    Property prop = rc.getFactory().makeNew(199);
                    prop.setSpecified(rc,IntHelper.stringFromLong((int)((float)remainder * 0.001F)) + "pt");
                    last_without.addProperty((short) 199,prop);
                }
            }
        }

        String layout = table.get((short) 206).getString(table);

        boolean use_fixed_layout = false;
        if("fixed".equals(layout))
        {
            use_fixed_layout = true;
        }
        else if( columns != null && columns.size() > 0)
        {
            // With no explicit "fixed" value, fixed layout still applies when every table-column
            // has property 199, including one filled in above.
            use_fixed_layout = true;
            Iterator columnitr = columns.iterator();
            while (columnitr.hasNext())
            {
                FOTableColumn column = (FOTableColumn) columnitr.next();
                if (!column.getHasProperty((short) 199))
                    use_fixed_layout = false;
            }
        }

        if(use_fixed_layout)
        {
            if (GenericList.empty(columns))
            {
                return new ColumnWidthCalculatorFixedNoTableColumns();
            }
            boolean allColumnsHaveWidth = true;
            boolean someColumnsHaveWidth = false;
            Iterator columnitr = columns.iterator();
            while (columnitr.hasNext())
            {
                FOTableColumn column = (FOTableColumn) columnitr.next();
                if (column.getHasProperty((short) 199))
                {
                    someColumnsHaveWidth = true;
                }
                else
                {
                    allColumnsHaveWidth = false;
                }
            }

            if (allColumnsHaveWidth)
                return new ColumnWidthCalculatorUsingTableColumns();

            // A mix of columns with and without widths is logged, the column list is cleared and
            // equal widths follow.
            if (someColumnsHaveWidth && !allColumnsHaveWidth)
            {
                Logger.getLogger().info("problem with table from "+ table.getXMLLocation() + " some but not all table columns have a width, using automatic layout");
                columns.clear();
                return new ColumnWidthCalculatorFixedNoTableColumns();
            }

            // Reached only when no column has a width.
            return new ColumnWidthCalculatorFixedNoTableColumns();
        }

        // Outside fixed layout a proportional width is only logged; the column goes on to
        // automatic layout unchanged.
        if( columns != null && columns.size() > 0)
        {
            Iterator columnitr = columns.iterator();
            while (columnitr.hasNext())
            {
                FOTableColumn column = (FOTableColumn) columnitr.next();
                if (column.getHasProperty((short) 199))
                {
                    String s = column.get((short) 199).getString(column);
                    if (s != null && s.startsWith("proportional-column-width"))
                    {
                        Logger.getLogger().warning("error on fo:table-column from " + column.getXMLLocation()
                                + " proportional-column-width can only be used if table-layout='fixed'");
                    }
                }


            }
        }

        // Only the first row is examined, and only when the bodies hold more than one row in
        // total.
        if (table.getRowCountInAllBodies() > 1)
        {
            FOTableRow row = table.getFirstRowInAnyBody();
            boolean all = true;

            Iterator cellitr = row.iterator();
            while (cellitr.hasNext())
            {
                FOTableCell cell = (FOTableCell) cellitr.next();
                if (!cell.getHasProperty((short) 101))
                    all = false;


            }

            if (all)
                return new ColumnWidthCalculatorWidths();
        }

        return new ColumnWidthCalculatorAuto();

    }
}
