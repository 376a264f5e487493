/*
 * Places a table with its caption beside it at the end side, both starting at block offset 0. The
 * table is laid out first with the caption's width reserved at its end. The caption is then
 * limited to the space left after the table's width and shifted past the table. Iteration and the
 * layout helpers treat the pair horizontally, with the table first.
 */
package ibex4.formattingobjects.tableandcaption;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.layout.Solution;
import ibex4.layout.SolutionHelper;
import ibex4.layout.SolutionHelperAdaptor;
import ibex4.layout.Spacing;
import ibex4.regions.FORegion;
import ibex4.renderer.RenderingContext;
import ibex4.utils.GetAreaContext;

import java.util.Iterator;

import system.IEnumerable;

public final class FOTableAndCaption_End extends FOTableAndCaption_Horizontal implements IEnumerable
{
    public FOTableAndCaption_End(RenderingContext rc)
    {
        super(rc);
    }

    /// <summary>
    /// <para>Returns an enumerator over the children of this element. The table is always first and
    /// the caption second.
    /// </para>
    /// </summary>
    public Iterator iterator()
    {
        // Builds a new two-item list on each call, in table-then-caption order.
        GenericList kids = GenericList.make2ObjectList(m_table, _caption);
        return kids.iterator();
    }

    public boolean positionChildElementsImpl(RenderingContext rc, AreaStack stack, int bpd_limit, boolean discardOverflow, Spacing spacing, int current_column_number_zerobased)
    {
        int table_intrusion = 0;

        // Caption width is computed before the table is placed, so the table can reserve it as end
        // encroachment.
        int capwidth = getCaptionWidth(rc);
        if (m_table != null)
        {
            m_table.end_encroachment = capwidth;

            // Both parts use block offset 0 because they sit side by side, not stacked.
            positionTableOrCaption(rc, m_table, stack, bpd_limit, discardOverflow, spacing, 0, current_column_number_zerobased);
            // The table's resulting width becomes the caption's offset and encroachment; it stays
            // 0 without a table.
            table_intrusion = m_table.allocation_ipd;
        }
        if (_caption != null)
        {
            // The caption's end encroachment is the table width, so the caption gets the rest of
            // the content width, e.g. 10000 - 7000 = 3000.
            _caption.end_encroachment = table_intrusion;

            positionTableOrCaption(rc, _caption, stack, bpd_limit, discardOverflow, spacing, 0, current_column_number_zerobased);

            // Moves the caption's left edge past the table. For example, with a 7000-wide table,
            // the caption starts at 7000.
            _caption.allocation_offset_left_edge += table_intrusion;
        }

        // This node's own height is recalculated after both parts are placed.
        recalculateOwnBlockProgressionDimension(rc);
        return true;
    }

    public void getPartialSolutionsImpl(RenderingContext rc, AreaStack stack, Solution sol, GetAreaContext context, int current_column_number)
    {
        // The adaptor lets the horizontal helper treat the table and caption as side-by-side
        // parts.
        SolutionHelperAdaptor adaptor = new SolutionHelperAdaptor_FOTableAndCaption_End(this);
        SolutionHelper solution_helper = new SolutionHelper();
        solution_helper.createPartialSolutionsForHorizontalLayout(rc, stack, sol, context, adaptor, current_column_number);
    }

    public BlockLevelNode splitImpl(RenderingContext rc, AreaStack stack, FORegion region, Solution best, GenericList regionUnpositionedBlocks, int current_column_number)
    {
        // Splitting uses the same adaptor with the horizontal helper, which returns the block it
        // produces.
        SolutionHelperAdaptor adaptor = new SolutionHelperAdaptor_FOTableAndCaption_End(this);
        SolutionHelper solution_helper = new SolutionHelper();
        return solution_helper.splitForHorizontalLayout(rc, stack, region, best, adaptor, regionUnpositionedBlocks, current_column_number);
    }
}
