/*
 * Places a table with its caption underneath. The table is positioned at block offset 0, and the
 * caption is placed below the table's full extent. Partial solutions and splitting use the
 * vertical layout helpers through an adaptor for this arrangement.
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

public final class FOTableAndCaption_After extends FOTableAndCaption_Vertical
{
    public FOTableAndCaption_After(RenderingContext rc)
    {
        super(rc);
    }

    public boolean positionChildElementsImpl(RenderingContext rc, AreaStack stack, int bpd_limit, boolean discardOverflow, Spacing spacing, int current_column_number_zerobased)
    {
        // Running block offset; the table, if present, is always placed first at 0.
        int cumulativeBlockProgressionDimension = 0;
        if (m_table != null)
        {
            positionTableOrCaption(rc, m_table, stack, bpd_limit, discardOverflow, spacing, cumulativeBlockProgressionDimension, current_column_number_zerobased);

            // The caption starts after the table's height plus its space before and after. For
            // example, 3000 + 200 + 100 = 3300. Without a table, the caption starts at 0.
            cumulativeBlockProgressionDimension += m_table.allocation_block_progression_dimension + m_table.space_before + m_table.space_after;
        }

        if (_caption != null)
        {
            positionTableOrCaption(rc, _caption, stack, bpd_limit, discardOverflow, spacing, cumulativeBlockProgressionDimension, current_column_number_zerobased);
        }

        // This node's own height is recalculated only after both parts are placed, so it covers
        // both.
        recalculateOwnBlockProgressionDimension(rc);
        return true;
    }

    public void getPartialSolutionsImpl(RenderingContext rc, AreaStack stack, Solution sol, GetAreaContext context, int current_column_number)
    {
        // The adaptor tells the shared vertical helper how this table-above-caption pair is
        // ordered.
        SolutionHelperAdaptor adaptor = new SolutionHelperAdaptor_FOTableAndCaption_After(this);
        SolutionHelper solution_helper = new SolutionHelper();
        solution_helper.createPartialSolutionsForVerticalLayout(rc, stack, sol, context, adaptor, current_column_number);
    }

    public BlockLevelNode splitImpl(RenderingContext rc, AreaStack stack, FORegion region, Solution best, GenericList regionUnpositionedBlocks, int current_column_number)
    {
        // Splitting uses the same adaptor and the vertical helper; it returns whatever block that
        // helper produces.
        SolutionHelperAdaptor adaptor = new SolutionHelperAdaptor_FOTableAndCaption_After(this);
        SolutionHelper solution_helper = new SolutionHelper();

        return solution_helper.splitForVerticalLayout(rc, stack, region, best, adaptor, regionUnpositionedBlocks, current_column_number);
    }
}
