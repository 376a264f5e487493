package ibex4.formattingobjects;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.interfaces.AReferenceArea;
import ibex4.interfaces.ITextGoesInParentBlock;
import ibex4.layout.Solution;
import ibex4.layout.SolutionHelper;
import ibex4.layout.SolutionHelperAdaptor;
import ibex4.regions.FORegion;
import ibex4.renderer.RenderingContext;
import ibex4.utils.GetAreaContext;

/**
 * This class represents the fo:footnote element.
 * <p>
 * The FOFootnote has a FOFootnoteBody child which has block level children.
 * These are blocks; so they have a size and can be split, etc.
 */
public class FOFootnote extends BlockWithBlockLevelChildren implements ITextGoesInParentBlock
{
    public int inlineCount = 0;

    /**
     * The closest ancestor list block of this footnote.
     */
    private FOListBlock               _closest_ancestor_list_block;
    
    /**
     * The number of this footnote within the document.
     * It is taken from the rendering context's footnote sequence
     * when the footnote is created.
     */
    private int               _number;
    
    /**
     * Set when this footnote is pending from the previous page.
     */
    private boolean                   _pending;
    
    /**
     * Set once the anchor has been rendered.
     */
    private boolean                   _anchor_has_been_rendered;
 
    /**
     * False until setAnchorExists is called.
     */
    private boolean                   _anchor_exists;
    /**
     * Each construction takes the next value from the rendering context's footnote sequence, so
     * creating a footnote always consumes a number, even if setNumber later replaces it.
     */
    public FOFootnote(RenderingContext rc)
    {
        super(rc);
        _number = rc.getNextFootnoteSequence();
    }

    public boolean getAnchorExists()
    {
        return _anchor_exists;
    }
    public void setAnchorExists(boolean exists)
    {
        _anchor_exists = exists;
    }

    public void setNumber(int number)
    {
        _number = number;
    }
    
    public int getNumber()
    {
        return _number;
    }

    /**
     * Returns this so the call can be chained.
     */
    public FOFootnote setClosestAncestorListBlock(FOListBlock block)
    {
        _closest_ancestor_list_block = block;
        return this;
    }

        public FOListBlock getClosestAncestorListBlock()
    {
        return _closest_ancestor_list_block;
    }

    public void setAnchorHasBeenRendered(boolean arg)
    {
        _anchor_has_been_rendered = arg;
    }

    public boolean getAnchorHasBeenRendered()
    {
        return _anchor_has_been_rendered;
    }

    public void setPendingFromPreviousPageFlag(boolean arg)
    {
        _pending = arg;
    }

    public boolean getPendingFromPreviousPage()
    {
        return _pending;
    }

    /**
     * Returns the same value as getNumber.
     */
    public int getFootnoteNumber()
    {
        return _number;
    }

    /**
     * The body is added through the inherited add, so it becomes an ordinary child and takes part
     * in layout like any other.
     */
    public void setBody(FOFootnoteBody body)
    {
        super.add(body);
    }

    /**
     * Applies any relative positioning, then processes the children.
     * @param rc
     */
    public void performPostLayoutExpansionAndAlignment(RenderingContext rc)
    {
        if(this instanceof AReferenceArea)
        {
        }
        applyAnyRelativePositioning();
        performPostLayoutExpansionAndAlignmentOfChildren(rc);
    }

    /**
     * Only the first child is offered for splitting; null when there is no child list at all.
     */
    public Object getHorizontalChildrenWhichWouldNeedToSplitForThisToSplit()
    {
        if(m_children == null)
            return null;
        return m_children.first();
    }
    public String getDescriptionForErrorMessages()
    {
        return "footnote";
    }

    /**
     * A new helper and footnote adaptor are made on every call, so nothing carries over between
     * layout passes.
     */
    public void getPartialSolutionsImpl(RenderingContext rc, AreaStack stack, final Solution sol, GetAreaContext context, final int current_column_number)
    {
        SolutionHelperAdaptor ad = new SolutionHelperAdaptor_FOFootnote(this);
        SolutionHelper helper = new SolutionHelper();
        helper.createPartialSolutionsForVerticalLayout(rc, stack, sol, context, ad, current_column_number);
    }
    /**
     * Uses the same adaptor type as getPartialSolutionsImpl, so the split follows the solution
     * that was built for this footnote.
     */
    public BlockLevelNode splitImpl(RenderingContext rc, AreaStack stack, final FORegion region, final Solution best, GenericList regionUnpositionedBlocks, final int current_column_number)
    {
        SolutionHelperAdaptor ad = new SolutionHelperAdaptor_FOFootnote(this);
        SolutionHelper helper = new SolutionHelper();
        return helper.splitForVerticalLayout(rc, stack, region, best, ad, regionUnpositionedBlocks, current_column_number);
    }
}
