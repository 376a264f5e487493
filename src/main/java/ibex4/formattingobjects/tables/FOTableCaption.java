/*
 * Represents a table caption as a block with block-level children that takes part in page breaking
 * and has its own reference area. Both splitImpl and getPartialSolutionsImpl wrap the caption in a
 * caption-specific adaptor and pass it to a new SolutionHelper for vertical layout, so both paths
 * see the caption the same way. The height property is reported as applying to captions.
 */
package ibex4.formattingobjects.tables;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.BlockWithBlockLevelChildren;
import ibex4.interfaces.AReferenceArea;
import ibex4.interfaces.SupportsPartialSolutions;
import ibex4.layout.Solution;
import ibex4.layout.SolutionHelper;
import ibex4.layout.SolutionHelperAdaptor;
import ibex4.regions.FORegion;
import ibex4.renderer.RenderingContext;
import ibex4.utils.GetAreaContext;

/**
 * table caption
 */
public class FOTableCaption extends BlockWithBlockLevelChildren implements
	SupportsPartialSolutions, AReferenceArea {

    public FOTableCaption(RenderingContext rc) {
	super(rc);
    }

    /**
     * Zeroes the inherited row-size expansion field, so no extra height from row sizing is carried
     * into the next calculation.
     */
    public void clearExpansionToRowSize() {
	_expansion_to_row_size = 0;
    }

    public String getDescriptionForErrorMessages() {
	return "table-caption";
    }

    public BlockLevelNode splitImpl(RenderingContext rc, AreaStack stack, FORegion region, Solution best, GenericList regionUnpositionedBlocks, int current_column_number) {
	// A fresh adaptor and helper are built on every call, so these objects keep no state from one
	// split to the next.
	SolutionHelperAdaptor ad = new SolutionHelperAdaptor_FOTableCaption(this);
	SolutionHelper helper = new SolutionHelper();
	return helper.splitForVerticalLayout(rc, stack, region, best, ad, regionUnpositionedBlocks, current_column_number);
    }

    public void getPartialSolutionsImpl(RenderingContext rc, AreaStack stack, Solution sol, GetAreaContext context, int current_column_number) {
	SolutionHelperAdaptor ad = new SolutionHelperAdaptor_FOTableCaption(this);
	SolutionHelper helper = new SolutionHelper();
	helper.createPartialSolutionsForVerticalLayout(rc, stack, sol, context, ad, current_column_number);
    }

    public boolean getHeightPropertyAppliesToThisElement() {
	return true;
    }
}
