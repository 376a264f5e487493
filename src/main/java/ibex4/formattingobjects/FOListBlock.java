/*
 * Lays out a list block as a vertical stack of list items. Its block-progression size is rebuilt
 * from its own borders and padding plus each item's space-before, space-after and size. Partial
 * solutions and splitting are handed to SolutionHelper through a
 * SolutionHelperAdaptor_FOListBlock. After layout, it applies its own relative positioning and
 * then runs the post-layout pass on each item. Visitors reach the items through the child list,
 * and PDF output goes through a new PDFFOListBlockWriter.
 */
package ibex4.formattingobjects;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.destinations.pdf.writers.PDFFOListBlockWriter;
import ibex4.formattingobjects.inline.FOWrapper;
import ibex4.interfaces.IPDFWritable;
import ibex4.interfaces.IPDFWriter;
import ibex4.interfaces.IVisitable;
import ibex4.interfaces.IVisitor;
import ibex4.interfaces.SupportsPartialSolutions;
import ibex4.layout.Solution;
import ibex4.layout.SolutionHelper;
import ibex4.layout.SolutionHelperAdaptor;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.Property;
import ibex4.regions.FORegion;
import ibex4.renderer.RenderingContext;
import ibex4.utils.GetAreaContext;

import java.util.Iterator;

import system.IEnumerable;

/**
 * The purpose of the list block formatting object is 
 * to contain a sequence of list items.
 */
public class FOListBlock extends BlockWithBlockLevelChildren implements Cloneable, IPDFWritable, IVisitable, SupportsPartialSolutions, IEnumerable
{
    public FOListBlock(RenderingContext rc)
    {
        super(rc);
    }
        
    public Object clone()
    {
        // Only the superclass copy is made; this class adds no per-field copying of its own.
        FOListBlock clone = (FOListBlock)super.clone();
        return clone;
    }
    
    public void add(FOListItem item)
    {
        // The item is appended at the end and then given this block as its parent.
        m_children.push_back(item);
        item.setParent(this);
    }
    
    private void addFirst(FOListItem item)
    {
        m_children.Insert(0, item);
        item.setParent(this);
    }
    
    private void checkDimensionsAreValid()
    {
        if(allocation_ipd <= 0 || content_inline_progression_dimension <= 0)
        {
            // fall back to a fixed width
            this.content_inline_progression_dimension = 5000;
            this.allocation_ipd = 5000;
            Logger.getLogger().warning("A list-block has width < 0 " );

            Property proBetween = this.get((short) 219);
            Property proSep = this.get((short) 218);
            if(proSep.getMps(this) >= proBetween.getMps(this))
            {
                Logger.getLogger().warning(
                        "The " + 218 + " '" + proSep.getString(this) + "'" +
                        " should be less than the " + 219 + " '" + proBetween.getString(this) + "'");
            }
        }
    }

    public String getDescriptionForErrorMessages()
    {
        return "list-block";
    }
    
    public boolean allChildrenHaveKeepWithNext()
    {
        // An empty list returns true, because the loop never finds a child without keep-with-next.
        for(Iterator aitr = m_children.iterator();aitr.hasNext();)
        {
            // Each child must be an ObjectWithAttributes for this cast to succeed.
            ObjectWithAttributes a = (ObjectWithAttributes)aitr.next();
            if(a.getHasKeepWithNextWithinPageOrColumn() == false)
                return false;
        }
        return true;
    }


    public Object getHorizontalChildrenWhichWouldNeedToSplitForThisToSplit()
    {
        // The whole child list is returned, unlike the footnote types, which return only their
        // first child.
        return m_children;
    }
    

    
    public void recalcOwnBPDAfterLockCheck(RenderingContext rc)
    {
        // borders and padding of the list block plus each list item
        // with its space-before and space-after
        {
            // The total starts from borders and padding, and each item adds its space-before,
            // space-after and allocated size. For example, 2000 of borders plus one item with 500
            // before, 300 after and 10000 of size gives 12800.
            allocation_block_progression_dimension = getBordersAndPaddingBlockProgressionDimension();
            for(Iterator itemitr = m_children.iterator();itemitr.hasNext();)
            {
               // The cast requires every child reached here to be an FOListItem.
               FOListItem item = (FOListItem)itemitr.next();
               allocation_block_progression_dimension += item.space_before;
               allocation_block_progression_dimension += item.space_after;
               allocation_block_progression_dimension += item.allocation_block_progression_dimension;
            }
        }
        
        // Runs only after the total for all items has been built.
        this.setBlockProgressionDimensionIfSpecified(false);
    }

//////////////////////////////////
// INTERFACE IPDFWritable
//////////////////////////////////

    public IPDFWriter getWriter()
    {
        // A new writer is made on each call, unlike the index-range markers, which return a shared
        // instance.
        return new PDFFOListBlockWriter();
    }


    public void performPostLayoutExpansionAndAlignment(RenderingContext rc)
    {
        // The list block's own relative positioning is applied before any item is processed.
        super.applyAnyRelativePositioning();
        
        if(this.m_children != null)
        {
            for (Iterator childitr = m_children.iterator(); childitr.hasNext();)
            {
                // Each item runs its own post-layout expansion; every child must be an FOListItem
                // for this cast.
                FOListItem child = (FOListItem)childitr.next();
                child.performPostLayoutExpansionAndAlignment(rc);
            }
        }
    }

    public void accept(IVisitor visitor)
    {
        // pop() always runs after push(), so the visitor's stack stays balanced even when the
        // children are skipped because the visitor has finished.
        visitor.push(this);
        visitor.visit(this);
        if(visitor.getFinished() == false)
            if(m_children != null)
                m_children.accept(visitor);
        visitor.pop();
    }
    
    public void getPartialSolutionsImpl(RenderingContext rc, AreaStack stack, final Solution sol, GetAreaContext context, final int current_column_number)
    {
         // A new adaptor and helper are made for each call, the same way splitImpl makes them.
         SolutionHelperAdaptor ad = new SolutionHelperAdaptor_FOListBlock(this);
        SolutionHelper helper = new SolutionHelper();
        helper.createPartialSolutionsForVerticalLayout(rc, stack, sol, context, ad, current_column_number);
    }
    public BlockLevelNode splitImpl(RenderingContext rc, AreaStack stack, final FORegion region, final Solution best, GenericList regionUnpositionedBlocks, final int current_column_number)
    {
        SolutionHelperAdaptor ad = new SolutionHelperAdaptor_FOListBlock(this);
        SolutionHelper helper = new SolutionHelper();
        return helper.splitForVerticalLayout(rc, stack, region, best, ad, regionUnpositionedBlocks, current_column_number);
    }
    
    protected boolean getIsAValidChild(Object possible)
    {
        // Only the two wrapper kinds and list items are accepted as children; anything else is
        // rejected.
        if(possible instanceof FOWrapper_Placeholder_BlockLevel)
            return true;
        if(possible instanceof FOWrapper)
            return true;
        if(possible instanceof FOListItem)
            return true;
        return false;
    }
}
