/*
 * Holds an index key reference with an optional page-number prefix and suffix. Each setter makes a
 * non-null child point to this node as its parent. clone() copies both children through those same
 * setters, so each copy's parent is the new clone.
 */
package ibex4.formattingobjects;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.layout.Solution;
import ibex4.regions.FORegion;
import ibex4.renderer.RenderingContext;

public class FOIndexKeyReference extends BlockLevelNode
{
    private FOIndexPageNumberSuffix _suffix;
    private FOIndexPageNumberPrefix _prefix;
    public FOIndexKeyReference(RenderingContext rc)
    {
        super(rc);
    }
    
    public void setPrefix(FOIndexPageNumberPrefix child)
    {
        // The child gets its parent before it is stored; passing null clears the prefix without
        // touching any parent.
        if(child != null)
            child.setParent(this);
        this._prefix = child;
    }
    
    public void setSuffix(FOIndexPageNumberSuffix child)
    {
        if(child != null)
            child.setParent(this);
        this._suffix = child;
    }
    
    public Object getHorizontalChildrenWhichWouldNeedToSplitForThisToSplit()
    {
        throw new RuntimeException("The method or operation is not implemented.");
    }

    public void performPostLayoutExpansionAndAlignment(RenderingContext rc)
    {
        throw new RuntimeException("The method or operation is not implemented.");
    }

    public boolean empty()
    {
        // Reported as empty when either the prefix or the suffix is missing, so it counts as
        // non-empty only when both are set.
        return _prefix == null || _suffix == null;
    }

    public FOIndexPageNumberSuffix getSuffix()
    {
        return _suffix;
    }

    public FOIndexPageNumberPrefix getPrefix()
    {
        return _prefix;
    }

    public BlockLevelNode splitImpl(RenderingContext rc, AreaStack stack, final FORegion region, final Solution best, GenericList regionUnpositionedBlocks, final int current_column_number)
    {
        return null;
    }

    public Object clone()
    {
        FOIndexKeyReference clone = (FOIndexKeyReference)super.clone();
        // The prefix and suffix are replaced by clones so the copy shares no children with this
        // node, and setPrefix/setSuffix set the clone as their parent.
        if(_prefix != null)
            clone.setPrefix((FOIndexPageNumberPrefix)this._prefix.clone());
        if(_suffix != null)
            clone.setSuffix((FOIndexPageNumberSuffix)this._suffix.clone());
        return clone;
    }
}
