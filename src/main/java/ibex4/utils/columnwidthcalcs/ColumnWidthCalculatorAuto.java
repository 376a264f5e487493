/*
 * Chooses column widths for an automatic table layout from measured cell content.
 * calcColumnWidthsImpl has calculateData build one AutoData per column, seeded from table-column
 * widths and widened by header and body rows through consider. It then starts each column at its
 * minimum and grows the columns whose text needs more room. Spare width is shared equally, and
 * overflow is cut back from the widest columns. When no usable result comes out, the shared
 * m_abort_auto_format_use_proportional flag turns the outcome into equal shares of the available
 * width.
 */
package ibex4.utils.columnwidthcalcs;

import ibex4.collections.GenericList;
import ibex4.constants.Ids;
import ibex4.formattingobjects.tables.FOTable;
import ibex4.formattingobjects.tables.FOTableBody;
import ibex4.formattingobjects.tables.FOTableCell;
import ibex4.formattingobjects.tables.FOTableColumn;
import ibex4.formattingobjects.tables.FOTableHeader;
import ibex4.formattingobjects.tables.FOTableRow;
import ibex4.logging.Logger;
import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

import java.util.Iterator;

public class ColumnWidthCalculatorAuto implements IColumnWidthCalculator
{
    /**
     * calcColumnWidthsImpl resets this flag on entry. calculateData stops reading rows while it is
     * set, and at the end it forces equal column widths.
     */
    private boolean m_abort_auto_format_use_proportional;

    /**
     * Per-column measurements indexed by zero-based column number; each calculateData call
     * replaces the array with one of col_count entries.
     */
    private AutoData[] m_data;

    public ColumnWidthCalculatorAuto(){}

    /**
     * Writes fixed widths from table-column elements into m_data as both the minimum and the
     * maximum specified width. A column without property 198 takes the number after the previous
     * column, so with three unnumbered columns the widths land on indexes 0, 1 and 2.
     */
    private void getValuesFromTableColumns(GenericList columns, int col_count, FOTable table)
    {
        int defaultColNo = 1;
        Iterator colitr = columns.iterator();
        while (colitr.hasNext())
        {
            FOTableColumn col = (FOTableColumn) colitr.next();
            int actualColumnNumber = defaultColNo;
            if (col.getHasProperty((short) 198))
            {
                Property cw = col.get((short) 198);
                actualColumnNumber = cw.getInteger(col);
            }
            // An out-of-range number is logged and mapped to column 1, so the width lands in
            // column 1 and does not index past m_data.
            if (actualColumnNumber < 1 || actualColumnNumber > col_count)
            {
                ibex4.utils.StringBuilder buff = new ibex4.utils.StringBuilder();
                buff.append("table-column").append(" element has invalid ");
                buff.append(Ids.names[198]).append(" attribute '");
                buff.append(actualColumnNumber).append("'");
                Logger.getLogger().warning(buff.toString());
                actualColumnNumber = 1;
            }
            int zeroBased = actualColumnNumber - 1;

            if (col.getHasProperty((short) 199))
            {
                Property propWidth = col.get((short) 199);
                // Auto or absent widths leave the column to content-based sizing.
                if (propWidth == null || propWidth.getIsAuto(col))
                {
                    //do nothing
                }
                else if (zeroBased < 0 || zeroBased >= m_data.length)
                {
                    //do nothing
                }
                else
                {
                    m_data[zeroBased].maximum_width_specified = propWidth.getMps(table);
                    m_data[zeroBased].minimum_width_specified = m_data[zeroBased].maximum_width_specified;
                }

            }
            // The next unnumbered column follows this one, even when this one was reset to 1.
            defaultColNo = actualColumnNumber + 1;
        }
    }

    /**
     * Every column starts with maximum_width equal to the full available width before specified
     * widths and cell data are merged in. One body-row budget is shared across all bodies: each
     * consider call gets only what is left, and reading stops once the budget is spent.
     */
    private void calculateData(RenderingContext rc, FOTable table, int widthLessIndents, int col_count)
    {
        m_data = new AutoData[col_count];
        for (int i = 0; i < col_count ; i++)
        {
            m_data[i] = new AutoData();
            m_data[i].maximum_width  = widthLessIndents;
        }


        GenericList columns = table.getColumns();
        if (!GenericList.empty(columns))
        {
            getValuesFromTableColumns(columns,col_count,table);

        }


        if (rc.Settings.AutoLayoutHeaderRowsToConsider > 0)
        {
            FOTableHeader header = table.getHeader();
            if (header != null)
            {
                consider(rc,header,rc.Settings.AutoLayoutHeaderRowsToConsider);
            }
        }

        if (m_abort_auto_format_use_proportional)
            return;

        int rowsconsidered = 0;

        Iterator bodyitr = table.iterator();
        while (bodyitr.hasNext())
        {
            FOTableBody body = (FOTableBody) bodyitr.next();
            body.calcTraits();

            // Example: with a budget of 10 and 6 rows read from the first body, the second body
            // can add at most 4.
            rowsconsidered += consider(rc,body,rc.Settings.AutoLayoutBodyRowsToConsider - rowsconsidered);

            if (rowsconsidered >= rc.Settings.AutoLayoutBodyRowsToConsider)
                return;

            if (m_abort_auto_format_use_proportional)
                return;
        }
    }


    /**
     * Each column starts at the largest of three values: its specified minimum, its longest word,
     * and the configured minimum in points times 1000. Columns whose full text is wider are then
     * grown toward that text width, each in proportion to its share of all text.
     */
    public int[] calcColumnWidthsImpl(RenderingContext rc, FOTable table, int available_width_less_indents, int colCount)
    {
        m_abort_auto_format_use_proportional = false;

        int[] column_widths_mps = new int[colCount];

        int sum_of_min_widths = 0;
        int sum_of_all_words_mps = 0;

        if (!m_abort_auto_format_use_proportional)
        {
            calculateData(rc, table, available_width_less_indents, colCount);

            for (int i =0; i < colCount; i++)
            {
                int min = 0;
                min = Math.max(min,m_data[i].minimum_width_specified);
                min = Math.max(min,m_data[i].longest_word_mps);
                column_widths_mps[i] = Math.max(min,rc.Settings.AutoLayoutMinWidthPts * 1000);

                // At this point the sum holds only the specified minimums; it is recomputed from
                // the starting widths before expansion.
                sum_of_min_widths += m_data[i].minimum_width_specified;
                sum_of_all_words_mps += m_data[i].all_words_mps;
            }
        }

        if ((m_data == null) || (m_data.length == 0))
        {
            m_abort_auto_format_use_proportional = true;
        }

        boolean allCellHaveFixedWithInAnyRow = false;
        // If any single row has every cell at a fixed width with colspan 1, expansion is skipped
        // and the starting widths are returned, unless the fallback applies.
        if (!m_abort_auto_format_use_proportional && (sum_of_min_widths < available_width_less_indents) && (table.getRowCountInAllBodies() > 0))
        {
            Iterator bodyitr = table.iterator();
            while (bodyitr.hasNext())
            {
                FOTableBody body = (FOTableBody) bodyitr.next();
                if (allCellHaveFixedWithInAnyRow) break;

                Iterator rowitr = body.iterator();
                while (rowitr.hasNext())
                {
                    FOTableRow row = (FOTableRow) rowitr.next();
                    if (allCellHaveFixedWithInAnyRow) break;

                    allCellHaveFixedWithInAnyRow = row.allCellsHaveFixedWidthColspanEqualsOne();
                    if (allCellHaveFixedWithInAnyRow) break;
                }
            }
        }

        if (!m_abort_auto_format_use_proportional && (sum_of_min_widths < available_width_less_indents) && !allCellHaveFixedWithInAnyRow)
        {
            sum_of_min_widths = 0;
            // A column is marked to expand when its full text exceeds its starting width. Both
            // branches add the starting width, so the sum becomes the total of the starting
            // widths.
            for (int i = 0; i < m_data.length ; i++)
            {
                if (m_data[i].all_words_mps > column_widths_mps[i])
                {
                    sum_of_min_widths += column_widths_mps[i];
                    m_data[i].expand = true;
                }
                else
                {
                    sum_of_min_widths += column_widths_mps[i];
                    m_data[i].expand = false;
                }
            }

            int diff = available_width_less_indents - sum_of_min_widths;
            for (int i = 0; i < colCount ; i++)
            {
                if (m_data[i].expand)
                {
                    // The spare width is shared by text share and each column is capped at its own
                    // text width. Example: diff 60000, with 30000 of a 120000 text total, gives
                    // 0.25, so the column grows by 15000 unless it would pass 30000.
                    float proportion = (float) m_data[i].all_words_mps / (float) sum_of_all_words_mps;
                    int expand_to = (int)((float) diff * proportion) + column_widths_mps[i];
                    if (expand_to > m_data[i].all_words_mps)
                        expand_to = m_data[i].all_words_mps;

                    column_widths_mps[i] = expand_to;
                }
            }



            int remainder = available_width_less_indents;

            for (int i = 0; i < column_widths_mps.length ; i++)
            {
                remainder -= column_widths_mps[i];
            }

            // A surplus is split equally and integer division drops the rest: 1003 over 4 columns
            // adds 250 to each.
            if ((remainder > 0) && column_widths_mps.length != 0)
            {
                remainder /= column_widths_mps.length;
                for (int i = 0; i < column_widths_mps.length ; i++)
                {
                    column_widths_mps[i] += remainder;
                }
            }
            else if ( remainder < 0)
            {


                // On overflow, each pass cuts every column wider than the threshold percentage of
                // the total by up to a quarter, never by more than the overflow that remains. If
                // no column passes the threshold, the threshold drops by 1; falling below 2, or
                // reaching 100 passes, gives up.
                float percentage_threshold = rc.Settings.AutoLayoutOnOverflowReduceIfWiderThanPct;

                int attempts = 0;
                while (true)
                {
                    int sum_of_allocated = 0;
                    for (int i = 0; i < column_widths_mps.length; i++)
                    {
                        sum_of_allocated += column_widths_mps[i];
                    }

                    int overflow = sum_of_allocated - available_width_less_indents;

                    if (overflow <= 0)
                        break;

                    GenericList indexes = new GenericList();
                    for (int i = 0; i < column_widths_mps.length; i++)
                    {
                        float proportion = (float) column_widths_mps[i] / (float) sum_of_allocated * 100F;
                        if (proportion > percentage_threshold)
                        {
                            indexes.push_back(i);
                        }
                    }

                    if (!indexes.empty())
                    {
                        for (int ix = 0; ix < indexes.size() ; ix++)
                        {
                            int colno = indexes.getInt(ix);
                            // Example: a 40000 column facing 6000 of overflow would lose 10000, so
                            // the cut is limited to 6000 and the pass ends.
                            int proposed_reduction = (int) ((float)column_widths_mps[colno] * 0.25F);
                            if (proposed_reduction > overflow)
                            {
                                proposed_reduction = overflow;
                            }
                            column_widths_mps[colno] -= proposed_reduction;
                            overflow -= proposed_reduction;
                            if (overflow <= 0)
                            {
                                break;
                            }
                        }
                    }
                    else
                    {
                        percentage_threshold -= 1F;
                        if (percentage_threshold < 2F)
                        {
                            m_abort_auto_format_use_proportional = true;
                            break;
                        }
                    }

                    attempts +=1;
                    if (attempts >= 100)
                    {
                        m_abort_auto_format_use_proportional = true;
                        break;
                    }
                }

                // Any column shrunk below property 66 of the table, times the configured
                // multiplier, sends the result to the equal split.
                int min = table.get((short) 66).getMps(table);
                min *= rc.Settings.AutoFormatMinWidthMultipler;

                for (int i = 0; i < column_widths_mps.length; i++)
                {
                    if (column_widths_mps[i] < min)
                        m_abort_auto_format_use_proportional = true;
                }
            }
        }

        // Each column gets the same integer share, for example 1000 over 3 columns gives 333 each;
        // a zero column count skips the division.
        if (m_abort_auto_format_use_proportional)
        {
            int diff = available_width_less_indents;
            if (colCount == 0)
                diff = 0;
            else
                diff /= colCount;
            for (int i =0; i < colCount; i++)
            {
                column_widths_mps[i] = diff;
            }
        }

        return column_widths_mps;

    }


    /**
     * Spreads a spanning cell's measurements over its columns by integer division, so all_words
     * 9001 over 3 columns becomes 3000; a colspan of 1 or less changes nothing.
     */
    public static void divideAutoDataByColspan(AutoData cell_data, int colspan)
    {
        if (colspan > 1)
        {
            cell_data.all_words_mps /= colspan;
            cell_data.longest_word_mps /= colspan;
            cell_data.maximum_width_specified /= colspan;
            cell_data.minimum_width_specified /= colspan;
        }
    }

    /**
     * Merges each cell's AutoData into m_data, keeping the largest value of each field for every
     * column the cell spans. It returns the number of rows read, stopping after a row whose cells
     * all have a fixed width and colspan 1; that row still counts. A limit of zero or less reads
     * no cells.
     */
    private int consider(RenderingContext rc, FOTableBody body, int maxRowsToConsider)
    {
        int rowsconsidered = 0;
        Iterator rowitr = body.iterator();
        while (rowitr.hasNext())
        {
            FOTableRow row = (FOTableRow) rowitr.next();
            row.calcTraits();
            if (rowsconsidered >= maxRowsToConsider)
                break;
            rowsconsidered++;

            Iterator cellitr = row.iterator();
            while (cellitr.hasNext())
            {
                FOTableCell cell = (FOTableCell) cellitr.next();
                int col_no = cell.getColumnNumberLowestZeroBased();
                int colspan = cell.getColspan();
                if (col_no < 0 || col_no >= m_data.length)
                {
                    continue;
                }
                AutoData cell_data = cell.getCalculateAutoData(rc,0);
                int border_and_padding = cell.getBorderAndPaddingInline();
                // Border and padding are added before the colspan division, so they are shared
                // across the spanned columns.
                cell_data.longest_word_mps += border_and_padding;
                colspan = Math.max(1,colspan);

                divideAutoDataByColspan(cell_data, colspan);


                // The m_data.length bound clips spans that run past the last column.
                for (int column = col_no; column < m_data.length && column < col_no + colspan; column++)
                {
                    m_data[column].maximum_width_specified = Math.max(m_data[column].maximum_width_specified,cell_data.maximum_width_specified);
                    m_data[column].minimum_width_specified = Math.max(m_data[column].minimum_width_specified,cell_data.minimum_width_specified);
                    m_data[column].all_words_mps = Math.max(m_data[column].all_words_mps,cell_data.all_words_mps);
                    m_data[column].longest_word_mps = Math.max(m_data[column].longest_word_mps,cell_data.longest_word_mps);
                }
            }


            boolean all_have_width = row.allCellsHaveFixedWidthColspanEqualsOne();
            if (all_have_width)
            {
                break;
            }
        }
        return rowsconsidered;
    }
}
