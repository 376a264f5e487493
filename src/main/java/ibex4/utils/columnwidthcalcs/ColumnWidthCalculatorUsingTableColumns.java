/*
 * Derives column widths from table-column elements once every column has a width. Fixed widths are
 * placed at each column's resolved number, and that number is also stored on the column.
 * Proportional columns, plus any slot left without a positive width, then share whatever the fixed
 * widths leave, in proportion to their factors. If the fixed widths exceed the space, a warning is
 * given at most once per table, and the proportional columns get zero.
 */
package ibex4.utils.columnwidthcalcs;

import ibex4.collections.GenericList;
import ibex4.constants.Ids;
import ibex4.formattingobjects.tables.FOTable;
import ibex4.formattingobjects.tables.FOTableColumn;
import ibex4.logging.Logger;
import ibex4.properties.Property;
import ibex4.regularex.RegexWrapper;
import ibex4.renderer.RenderingContext;
import ibex4.utils.Convert;
import ibex4.utils.MathHelper;
import ibex4.utils.helpers.ByteHelper;

import java.util.Iterator;

public class ColumnWidthCalculatorUsingTableColumns implements IColumnWidthCalculator
{
    public int[] calcColumnWidthsImpl(RenderingContext rc, FOTable table, int widthLessIndents, int colCount)
    {
        // The capture group holds the factor, so one pattern both classifies a width and extracts
        // its factor.
        RegexWrapper proportionalRegex = rc.getRegexWrapperFactory().make("proportional-column-width\\((.*)\\)");
        int possible = widthLessIndents;

        GenericList columns = table.getColumns();

        GenericList fixedWidthCols = new GenericList();
        GenericList proportionals = new GenericList();
        int[] colWidthMps = new int[colCount];
        int totalFixedWidth = 0;
        int defaultColNo = 1;
        Iterator colitr = columns.iterator();
        while (colitr.hasNext())
        {
            FOTableColumn col = (FOTableColumn) colitr.next();
            Property propWidth = col.get((short) 199);
            String width = propWidth.getString(col);
            // An unnumbered column takes the number after the previous column.
            int actualColumnNumber = defaultColNo;
            if (col.getHasProperty((short) 198))
            {
                Property cw = col.get((short) 198);
                actualColumnNumber = cw.getInteger(col);
            }
            // A missing width is logged and the column goes to slot 1. The 3cm string only steers
            // the proportional test below; the stored width is still read from propWidth.
            if (width == null)
            {
                ibex4.utils.StringBuilder buff = new ibex4.utils.StringBuilder();
                buff.append("table-column").append(" element has no ");
                buff.append(Ids.names[199]).append(" attribute");
                Logger.getLogger().warning(buff.toString());
                actualColumnNumber = 1;
                width = "3cm";
            }
            if (actualColumnNumber < 1 || actualColumnNumber > colCount)
            {
                ibex4.utils.StringBuilder buff = new ibex4.utils.StringBuilder();
                buff.append("table-column").append(" element has invalid ");
                buff.append(Ids.names[198]).append(" attribute '");
                buff.append(actualColumnNumber).append("'");
                Logger.getLogger().warning(buff.toString());
                actualColumnNumber = 1;
            }
            int zeroBased = actualColumnNumber - 1;

            // The stored zero-based number lets later passes match columns to slots, including the
            // proportional sizing at the end.
            col.setCorrectColumnNumberZeroBased(zeroBased);

            if (proportionalRegex.getIsMatch(width))
            {
                proportionals.push_back(col);
            }
            else
            {
                int widthMps = propWidth.getMps(col);
                totalFixedWidth += widthMps;
                // A second column with the same number overwrites this slot, but both widths stay
                // in totalFixedWidth.
                colWidthMps[zeroBased] = widthMps;
                fixedWidthCols.push_back(col);
            }

            defaultColNo = actualColumnNumber + 1;
        }


        // Every slot without a positive width is sent to proportional sizing: the column numbered
        // for it is listed once, and if no column has that number, a new column with
        // proportional-column-width(1) is made. Example: three slots with only the first two given
        // fixed widths leave slot 2 as a new factor-1 column that takes all the spare width.
        for (int i = 0; i < colWidthMps.length ; i++)
        {
            if (colWidthMps[i] <= 0)
            {
                boolean added = false;
                int correctColNo = i;
                Iterator colitr1 = columns.iterator();
                while (colitr1.hasNext())
                {
                    FOTableColumn col = (FOTableColumn) colitr1.next();
                    if (col.getCorrectColumnNumberZeroBased() == correctColNo)
                    {
                        if (!proportionals.contains(col))
                            proportionals.push_back(col);
                        added = true;
                        break;
                    }
                }
                if (!added)
                {
                    FOTableColumn newie = new FOTableColumn(rc);
                    newie.setCorrectColumnNumberZeroBased(correctColNo);
                    proportionals.push_back(newie);
                    Property prop = rc.getFactory().makeNew(199);
                    prop.setSpecified(rc,"proportional-column-width(1)");
                    newie.addProperty((short) 199,prop);
                }
            }
        }

        // The table's flag limits the warning to once per table, and the setting can silence it;
        // the cm figures come from scaling the totals.
        if (totalFixedWidth > possible)
        {
            if (!table.getHaveWarnedAboutColumnWidths())
            {
                table.setHaveWarnedAboutColumnWidths(true);
                if (rc.Settings.WarnIfColumnsWiderThanTable)
                {
                    Logger.getLogger().warning(table.getXMLLocation()+" fo:table element has fixed width fo:table-column attributes equalling '" + MathHelper.Round((float)totalFixedWidth * 0.00003528F,4)+ "cm', available space is only '"+ MathHelper.Round((float)possible * 0.00003528F,4) +"cm"+ "'");
                }
            }
            boolean scale = false;

            if (scale)
            {
                float proportion = (float) possible / (float) totalFixedWidth;
                Iterator colitr1 = fixedWidthCols.iterator();
                while (colitr1.hasNext())
                {
                    FOTableColumn col = (FOTableColumn) colitr1.next();
                    Property prop = col.get((short) 199);
                    int widthMps = prop.getMps(col);
                    totalFixedWidth -= widthMps;

                    widthMps = (int)((float)widthMps * proportion);
                    int correct = col.getCorrectColumnNumberZeroBased();
                    if (correct >= 0 && correct < colWidthMps.length)
                        colWidthMps[correct] = widthMps;

                    totalFixedWidth += widthMps;

                    prop.setMps(widthMps);
                }
            }
        }

        // A negative remainder is logged and clamped to zero when proportional columns exist, so
        // those columns get zero width.
        int availableForProportionalColumns = possible - totalFixedWidth;

        if (availableForProportionalColumns < 0 && proportionals.size() > 0)
        {
            Logger.getLogger().warning("table element has fixed width table-column attributes equalling '" + totalFixedWidth + "', available space is only '"+ possible + "' and proportional width columns have no available space");
            availableForProportionalColumns = 0;
        }

        // Factors are parsed from each width string and stored on the column; a string that fails
        // to parse is logged and adds nothing to the factor total.
        if (proportionals.size() > 0)
        {
            float totalPropAmounts = 0F;
            Iterator colitr1 = proportionals.iterator();
            while (colitr1.hasNext())
            {
                FOTableColumn col = (FOTableColumn) colitr1.next();

                String width = col.get((short) 199).getString(col);
                try
                {
                    String value = proportionalRegex.execute(width).value(0,1);
                    float proportion = Convert.ToSingle(value,ByteHelper.NZFormat);
                    col.setProportion(proportion);
                    totalPropAmounts += proportion;
                }
                catch (Exception e)
                {
                    Logger.getLogger().severe("Failed to extract column proportion from '" + width + "'");
                }
            }

            // Each column gets its factor over the factor total times the spare width, truncated;
            // factors 1 and 3 with 80000 spare give 20000 and 60000. Columns numbered past the
            // array are skipped.
            if (totalPropAmounts > 0F)
            {
                Iterator colitr2 = proportionals.iterator();
                while (colitr2.hasNext())
                {
                    FOTableColumn col = (FOTableColumn) colitr2.next();
                    float pro = col.getProportion();
                    float part = (float) pro / (float) totalPropAmounts;
                    if (col.getCorrectColumnNumberZeroBased() < colWidthMps.length)
                        colWidthMps[col.getCorrectColumnNumberZeroBased()] = (int)(part * availableForProportionalColumns);
                }
            }
        }

        return colWidthMps;
    }

}
