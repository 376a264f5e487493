/*
 * Variable-header table for the separate border model: header and footer are taken from the last
 * row and positioned as they are, with no border collapsing. Split searching and splitting go to
 * SolutionHelper through the separate-border adaptor, which is built fresh on each call.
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

public final class FOTableWithVariableHeaders_Separate_Borders extends FOTableWithVariableHeaders
{

    public FOTableWithVariableHeaders_Separate_Borders(RenderingContext rc)
    {
        super(rc);
    }

    public void positionFooter(RenderingContext rc, AreaStack stack,int current_column_number_zerobased)
    {
        // Unlike the collapsed-border variant, the footer is positioned without collapsing any
        // borders.
        position(rc, stack, getFooter(), current_column_number_zerobased);
    }


    public void positionHeader(RenderingContext rc, AreaStack stack,int current_column_number_zerobased)
    {
        position(rc, stack, getHeader(), current_column_number_zerobased);
    }

    public void getPartialSolutionsImpl(RenderingContext rc, AreaStack stack, Solution sol, GetAreaContext context,
            int current_column_number)
    {
        SolutionHelperAdaptor ad = new SolutionHelperAdaptor_FOTable_Variable_Separate(this);
        SolutionHelper helper = new SolutionHelper();
        helper.createPartialSolutionsForVerticalLayout(rc, stack, sol, context, ad, current_column_number);
    }

    public BlockLevelNode splitImpl(RenderingContext rc, AreaStack stack, FORegion region, Solution best,
            GenericList regionUnpositionedBlocks, int current_column_number)
    {
        // With no rows in any body there is nothing to split, so no head fragment is produced.
        if (getRowCountInAllBodies()==0)
        {
            return null;
        }
        SolutionHelper helper = new SolutionHelper();
        SolutionHelperAdaptor ad = new SolutionHelperAdaptor_FOTable_Variable_Separate(this);
        // The returned node is the head fragment holding the rows that fit; this table keeps the
        // remainder.
        BlockLevelNode head_part = helper.splitForVerticalLayout(rc, stack, region, best, ad, 
                regionUnpositionedBlocks, current_column_number);
        return head_part;
    }

    public FOTable createObjectOfSameClass(RenderingContext rc)
    {
        // Splitting uses this to build a head fragment with the same border model.
        return new FOTableWithVariableHeaders_Separate_Borders(rc);
    }


}
