/*
 * Lays out a fixed-header table with separate borders: the header and footer are positioned as
 * they are, with no border merging. Partial solutions and splitting pass a fixed-separate adaptor
 * to SolutionHelper's vertical layout. Splitting returns null when no body has any rows.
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

/**
 * manage tables with fixed headers and separate borders
 */
public class FOTableWithFixedHeaders_Separate_Borders extends FOTableWithFixedHeaders {

    public FOTableWithFixedHeaders_Separate_Borders(RenderingContext rc) {
	super(rc);
    }

    @Override
    public void positionHeader(RenderingContext rc,
	    AreaStack stack,
	    int current_column_number_zerobased) {
	// Unlike the collapsed variant, no border step runs before positioning.
	position(
		rc,
		stack,
		_header,
		current_column_number_zerobased);
    }

    @Override
    public void positionFooter(RenderingContext rc,
	    AreaStack stack,
	    int current_column_number_zerobased) {
	position(
		rc,
		stack,
		_footer,
		current_column_number_zerobased);
    }

    @Override
    public void getPartialSolutionsImpl(RenderingContext rc,
	    AreaStack stack,
	    Solution sol,
	    GetAreaContext context,
	    int current_column_number) {
	SolutionHelperAdaptor ad = new SolutionHelperAdaptor_FOTable_Fixed_Separate(this);
	SolutionHelper helper = new SolutionHelper();
	helper.createPartialSolutionsForVerticalLayout(
		rc,
		stack,
		sol,
		context,
		ad,
		current_column_number);
    }

    @Override
    public BlockLevelNode splitImpl(RenderingContext rc,
	    AreaStack stack,
	    FORegion region,
	    Solution best,
	    GenericList regionUnpositionedBlocks,
	    int current_column_number) {

	// A table with no rows in any body yields null instead of a split part.
	if (getRowCountInAllBodies() == 0) {
	    return null;
	}

	SolutionHelper helper = new SolutionHelper();
	SolutionHelperAdaptor ad = new SolutionHelperAdaptor_FOTable_Fixed_Separate(this);
	return helper.splitForVerticalLayout(
		rc,
		stack,
		region,
		best,
		ad,
		regionUnpositionedBlocks,
		current_column_number);
    }

    @Override
    public FOTable createObjectOfSameClass(RenderingContext rc) {
	return new FOTableWithFixedHeaders_Separate_Borders(rc);
    }
}
