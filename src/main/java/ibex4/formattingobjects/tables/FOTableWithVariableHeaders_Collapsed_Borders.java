/*
 * Variable-header table for the collapsed border model: it positions the header and footer taken
 * from the last row, collapsing the footer's borders against the table first. Split searching and
 * splitting go to SolutionHelper through the collapsed-border adaptor, which is built fresh on
 * each call.
 */
package ibex4.formattingobjects.tables;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.layout.Solution;
import ibex4.layout.SolutionHelper;
import ibex4.layout.SolutionHelperAdaptor;
import ibex4.regions.FORegion;
import ibex4.renderer.RenderingContext;
import ibex4.utils.GetAreaContext;

public class FOTableWithVariableHeaders_Collapsed_Borders extends FOTableWithVariableHeaders
{

    public FOTableWithVariableHeaders_Collapsed_Borders(RenderingContext rc)
    {
        super(rc);
    }

    public void positionFooter(RenderingContext rc, AreaStack stack, int current_column_number_zerobased)
    {
        FOTableFooter footer = getFooter();
        if (footer != null)
        {
            // Borders are collapsed only when a footer exists; the header is positioned without
            // this step.
            collapseFooterBorders(this, footer);
        }
        position(rc, stack, footer, current_column_number_zerobased);
    }

    public void positionHeader(RenderingContext rc, AreaStack stack, int current_column_number_zerobased)
    {
        position(rc, stack, this.getHeader(), current_column_number_zerobased);
    }

    public void getPartialSolutionsImpl(RenderingContext rc, AreaStack stack, Solution sol, GetAreaContext context,
            int current_column_number)
    {
        SolutionHelperAdaptor ad = new SolutionHelperAdaptor_FOTable_Variable_Collapsed(this);
        SolutionHelper s = new SolutionHelper();
        s.createPartialSolutionsForVerticalLayout(rc, stack, sol, context, ad, current_column_number);
    }

    public BlockLevelNode splitImpl(RenderingContext rc, AreaStack stack, FORegion region, Solution best,
            GenericList regionUnpositionedBlocks, int current_column_number)
    {
        // With no rows in any body there is nothing to split, so no head fragment is produced.
        if (getRowCountInAllBodies()==0)
        {
            return null;
        }
        SolutionHelper s = new SolutionHelper();
        SolutionHelperAdaptor ad = new SolutionHelperAdaptor_FOTable_Variable_Collapsed(this);
        return s.splitForVerticalLayout(rc, stack, region, best, ad, regionUnpositionedBlocks, 
                current_column_number);
    }

    public FOTableFooter getFooterForBorderCollapse()
    {
        FOTableFooter footer = getFooter();
        // A footer with no content counts as absent for border collapsing.
        if (footer == null || footer.empty())
        {
            return null;
        }
        return footer;
    }

    public FOTable createObjectOfSameClass(RenderingContext rc)
    {
        // Splitting uses this to build a head fragment with the same border model.
        return new FOTableWithVariableHeaders_Collapsed_Borders(rc);
    }

}
