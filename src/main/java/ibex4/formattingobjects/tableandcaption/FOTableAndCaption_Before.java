/*
 * Places a caption with its table underneath. The caption is positioned at block offset 0, and the
 * table is placed below the caption's full extent. Partial solutions and splitting use the
 * vertical layout helpers through an adaptor for this arrangement. Auto sizing data comes only
 * from the table.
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
import ibex4.utils.columnwidthcalcs.AutoData;

public final class FOTableAndCaption_Before extends FOTableAndCaption_Vertical
{
    public FOTableAndCaption_Before(RenderingContext rc)
    {
        super(rc);
    }

    public boolean positionChildElementsImpl(RenderingContext rc, AreaStack stack, int bpd_limit, boolean discardOverflow, Spacing spacing, int current_column_number_zerobased)
    {
        // Running block offset; the caption, if present, is placed first at 0.
        int cumulativeBlockProgressionDimension = 0;

        if (_caption != null)
        {
            positionTableOrCaption(rc, _caption, stack, bpd_limit, discardOverflow, spacing, cumulativeBlockProgressionDimension, current_column_number_zerobased);

            // The table starts after the caption's height plus its space before and after. For
            // example, 800 + 100 + 200 = 1100. Without a caption, the table starts at 0.
            cumulativeBlockProgressionDimension += _caption.allocation_block_progression_dimension + _caption.space_before + _caption.space_after;
        }

        if (m_table != null)
        {
            positionTableOrCaption(rc, m_table, stack, bpd_limit, discardOverflow, spacing, cumulativeBlockProgressionDimension, current_column_number_zerobased);
        }

        // This node's own height is recalculated after both parts are placed.
        recalculateOwnBlockProgressionDimension(rc);

        return true;
    }

    public void getPartialSolutionsImpl(RenderingContext rc, AreaStack stack, Solution sol, GetAreaContext context, int current_column_number)
    {
        // The adaptor tells the shared vertical helper that the caption comes before the table.
        SolutionHelperAdaptor adaptor = new SolutionHelperAdaptor_FOTableAndCaption_Before(this);
        SolutionHelper solution_helper = new SolutionHelper();
        solution_helper.createPartialSolutionsForVerticalLayout(rc, stack, sol, context, adaptor, current_column_number);
    }

    public BlockLevelNode splitImpl(RenderingContext rc, AreaStack stack, FORegion region, Solution best, GenericList regionUnpositionedBlocks, int current_column_number)
    {
        // Splitting goes through the same adaptor with the vertical helper, which returns the
        // block it produces.
        SolutionHelperAdaptor adaptor = new SolutionHelperAdaptor_FOTableAndCaption_Before(this);
        SolutionHelper solution_helper = new SolutionHelper();
        return solution_helper.splitForVerticalLayout(rc, stack, region, best, adaptor, regionUnpositionedBlocks, current_column_number);
    }

    @Override
    public AutoData getCalculateAutoDataImpl(RenderingContext rc, int depth)
    {
        // Only the table's auto data is used; the caption does not affect it. Without a table the
        // result is null, as in the base class.
        if (m_table != null)
        {
            return m_table.getCalculateAutoData(rc, depth);
        }
        else
        {
            return null;
        }
    }
}
