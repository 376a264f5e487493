/*
 * Base behaviour for block level formatting objects during page layout. getCanBeSplit and
 * getPartialSolutions both check space-before and padding against the remaining space, then build
 * a child context and veto on keep-together. getPartialSolutions pushes this object onto the
 * AreaStack around getPartialSolutionsImpl, and retries once without space-before when nothing
 * fits at the top of a page. split delegates to splitImpl, then recalculates the height of both
 * parts and drops the joining borders. Other methods apply relative offsets, widen the inline
 * allocation from a specified width, stretch the block to a row height, and derive a width from a
 * column span.
 */
package ibex4.formattingobjects;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.exceptions.IbexException;
import ibex4.interfaces.AnObjectWhichCanBeSplit;
import ibex4.interfaces.AnObjectWithBorders;
import ibex4.interfaces.IFormattedLineOrBlock;
import ibex4.interfaces.IHorizontalChildren;
import ibex4.interfaces.IVisitable;
import ibex4.interfaces.MinContent;
import ibex4.layout.Solution;
import ibex4.layout.Spacing;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.Property;
import ibex4.regions.FORegion;
import ibex4.regions.NormalFlowReferenceArea;
import ibex4.renderer.RenderingContext;
import ibex4.utils.GetAreaContext;
import ibex4.utils.helpers.IntHelper;
import ibex4.xml.XMLContext;

import java.util.Iterator;

import system.IEnumerable;

/**
 * Base class for block level formatting objects.
 */
public abstract class BlockLevelNode extends BlockOrInlineLevelNode implements AnObjectWithBorders,
        																		  AnObjectWhichCanBeSplit,
        																		  Cloneable,
        																		  IVisitable,
        																		  IFormattedLineOrBlock
{
    /**
     * Extra block-progression length added by expandInRowBPDTo. It is written only when that
     * method actually grows the block.
     */
    protected int _expansion_to_row_size;
    
    public Object clone () 
    {
        BlockLevelNode clone = (BlockLevelNode)super.clone ();
        return clone;
    }

    public BlockLevelNode (RenderingContext rc) 
    {
        super (rc);
    }

    /**
     * Properties are built from the XML attributes immediately, so getters used later in layout
     * can read them.
     */
    public BlockLevelNode (RenderingContext rc, XMLContext context, GenericMap attrs) 
    {
        super (rc);
        createProperties (context, attrs);
    }

    /**
     * Takes two property lengths off an mps value. For example, 100000 minus a start of 5000 and
     * an end of 3000 gives 92000.
     */
    protected int subtractStartAndEnd(int mps, short startAttrId, short endAttrId)
    {
        int nStart = get (startAttrId).getMps (this);
        int nEnd = get (endAttrId).getMps (this);
        mps -= nStart;
        mps -= nEnd;
        return mps;
    }
    
    /**
     * Total of the start and end borders and padding in the inline direction.
     */
    public int getBordersAndPaddingInlineProgressionDimension()
    {
        // The start side comes as one combined value, and the end side is built from its padding
        // and border width. For example, 6000 + 2000 + 1000 = 9000.
        int ipd = getBorderAndPaddingStart();
        int end = getPaddingEnd();
        end += getBorderWidthEnd();
        ipd += end;
        return ipd;
    }
    
    /**
     * Only before and after padding are summed here; borders are not included.
     */
    protected int amountOfBlockPDPadding ()
    {
        int width = 0;
        int s = getPaddingBefore ();
        int e = getPaddingAfter ();
        width = s + e;
        return width;
    }
    
    /**
     * Searches up the tree for the nearest flow or static content.
     */
    public AbstractFlowOrStaticContent getContainingFlowOrStaticContent()
    {
        // Walks up the parent chain. Reaching the root without a match throws IbexException rather
        // than returning null.
        ObjectWithAttributes parent = this.getParent();
        while(parent != null && !(parent instanceof AbstractFlowOrStaticContent))
        {
            parent = parent.getParent();
        }
        if (parent == null) {
            throw new IbexException ("Cannot locate parent flow of block");
        }
        return (AbstractFlowOrStaticContent)parent;
    }

    /**
     * Like getContainingFlowOrStaticContent, but it stops only at an FOFlow, so any other
     * flow-or-static-content ancestor is passed over.
     */
    public FOFlow getContainingFlow()
    {
        ObjectWithAttributes parent = this.getParent();
        while(parent != null && !(parent instanceof FOFlow))
        {
            parent = parent.getParent();
        }
        if (parent == null) {
            throw new IbexException ("Cannot locate parent flow of block");
        }
        return (FOFlow)parent;
    }

    /**
     * Get the block's width, given that of its content.
     *  
     * @param contentWidth The width of an area for the content within the block, in mps.
     * @return The block's total notional width, in mps.
     */
    public int expandContentWidthToGetBlockWidth (int contentWidth)
    {
        // For example, content 200000 plus inline borders and padding of 10000 gives a block width
        // of 210000.
        int total = contentWidth + getBorderAndPaddingInline();
        return total;
    }

    public String getDescriptionForErrorMessages ()
    {
        return "block";
    }

    /**
     * An oversized space-before counts only away from the top of the page. At the top it is
     * tolerated, and getPartialSolutions later drops it.
     */
    private boolean getSpaceBeforeIsTooBig (
        GetAreaContext context)
    {
        boolean too_big = false;
        
        if (space_before > context.getMps())
        {
            if (!context.getAtTopOfPage())
            {
                too_big = true;
            }
        }
        return too_big;
    }

    /**
     * Same rule as for space-before, applied to context.padding, which the caller must set before
     * calling.
     */
    private boolean getPaddingIsTooBig (GetAreaContext context)
    {
        boolean too_big = false;
        
        if (context.padding > context.getMps())
        {
            if (!context.getAtTopOfPage())
            {
                too_big = true;
            }
        }
        return too_big;
    }
    
    /**
    * @return true if keep-together applies, we are not at the top of the page
    * and the item is taller than the space available
    */
    private boolean getKeepTogetherAndNotAtTopOfPage(
        RenderingContext rc, GetAreaContext context, GetAreaContext childContext)
    {
        // Splitting is prevented only when all three hold: keep-together applies for the child
        // space, the context is not at the top of the page, and the allocated height exceeds the
        // child space.
        boolean prevent_split = false;
        
        if (getKeepTogetherInPageOrColumn(rc, childContext.getMps()))
        {
            if (!context.getAtTopOfPage())
            {
                if (allocation_block_progression_dimension > childContext.getMps())
                {
                    prevent_split = true;
                }
            }
        }
        return prevent_split;
    }    

    /**
     * The base never vetoes on widows or orphans; subclasses may override.
     */
    public boolean getWidowsAndOrphansPreventSplit (int widows, int orphans)
    {
        return false;
    }
    
    /**
     * Null here makes getCanBeSplit_VerticalContent answer false.
     */
    protected IEnumerable getChildrenDownPageForSplitting()
    {
        return null;
    }
    
    /**
     * Header and trailer sizes are subtracted from the child space in getCanBeSplit; the base has
     * neither.
     */
    protected int getSizeOfHeader()
    {
        return 0;
    }

    protected int getSizeOfTrailer()
    {
        return 0;
    }
    
    /**
     * Static switches shared by every instance. They decide whether space-before and space-after
     * count toward the fitting size, both for this block and for its children in
     * getCanBeSplit_VerticalContent.
     */
    public static boolean add_space_before_when_fitting = true;

    public static boolean add_space_after_when_fitting = true;

    public boolean getCanBeSplit (
        RenderingContext rc, GetAreaContext inputContext)
    {
        // Works on a copy, so setting padding below does not alter the caller's context.
        GetAreaContext context = new GetAreaContext(inputContext);
        
        //not enough room on the page
        if (getSpaceBeforeIsTooBig (context))
        {
            return false;
        }
        
        context.padding = getBordersAndPaddingBlockProgressionDimension();

        if (getPaddingIsTooBig(context))
        {
            return false;
        }
        
        //if it fits, we're okay
        int size = allocation_block_progression_dimension;

        if (add_space_before_when_fitting)
        {
            size += space_before;
        }
        
        if (add_space_after_when_fitting)
        {
            size += space_after;            
        }
        
        // The test is strict. For example, an allocation of 50000 plus 6000 before and 4000 after
        // gives 60000, which fits in 60001 but not in 60000; in that case the method goes on to
        // test splitting.
        if (size < context.getMps())
        {
            return true;
        }

        // The child space is derived from the parent context and this block, then reduced by the
        // header and trailer.
        GetAreaContext child_context = new GetAreaContext(context);
        child_context.setChildContextMPSFromParentContext(context, this);
        
        //space taken by header and trailer, 0 for most block types
        child_context.reduceMpsBy(getSizeOfHeader());
        child_context.reduceMpsBy(getSizeOfTrailer());

        if (getKeepTogetherAndNotAtTopOfPage(rc, context, child_context))
        {
            return false;
        }

        int orphans = getOrphans();
        int widows = getWidows();

        if (getWidowsAndOrphansPreventSplit(widows, orphans)) {
            return false;
        }

        // With no space left for content, nothing can be placed before a split.
        int available = child_context.getMps();
        
        if (available <= 0)
        {
            return false;
        }
        
        // Side-by-side children use the all-must-split rule; otherwise children stacked down the
        // page are examined.
        if (getHasMoreThanOneBlockHorizontally())
        {
            return getCanBeSplit_HorizontalContent(rc, child_context, available);
        }
        return getCanBeSplit_VerticalContent(rc, child_context, available);
    }

    /**
     * Hook checked first by getCanBeSplit_VerticalContent; the base always allows the split.
     */
    protected boolean getCanBeSplit_WidowsOrphans(RenderingContext rc, GetAreaContext childContext)
    {
    	return true;
    }
    
	public boolean getCanBeSplit_VerticalContent (RenderingContext rc, GetAreaContext childContext, int available)
	{
        if (!getCanBeSplit_WidowsOrphans(rc, childContext))
        {
            return false;
        }

        IEnumerable enumerable = getChildrenDownPageForSplitting();
        if (enumerable == null) {
            return false;
        }
        //no children cannot be split
        Iterator enumerator = enumerable.iterator();
        // A block with no children cannot be split.
        if (!enumerator.hasNext()) {
            return false;
        }

        //the height of the first child and the keep-with-next children following it
        int heightOfKwnChildren = 0;
        
        // Measures the first child plus each following child that has keep-with-next, stopping at
        // the first one without it. For example, sizes of 20000, 15000 (with keep) and 10000
        // (without) give 35000.
        boolean first = true;
        for (Iterator childitr = enumerable.iterator(); childitr.hasNext();)
        {
	        ObjectWithAttributes child = (ObjectWithAttributes)childitr.next();

	        int size = child.allocation_block_progression_dimension;
	        if (add_space_before_when_fitting) {
	        	size += child.space_before;
	        }
	        if (add_space_after_when_fitting) {
	        	size += child.space_after;            
	        }
            
            if (first)
            {
                heightOfKwnChildren += size;
                first = false;
            }
            else
            {
                if (!child.getHasKeepWithNextWithinPageOrColumn()) {
                    break;
                }
                heightOfKwnChildren += size;
            }
        }
        // If that group fits strictly within the available space, a split can fall after it.
        if (heightOfKwnChildren < available)
        {
            return true;
        }
        //work through the ones that wld need to split
        IEnumerable children_which_wld_need_to_split = getChildrenDownPageForSplitting();
        if (children_which_wld_need_to_split == null)
        {
            return false;
        }
        for(Iterator childitr = children_which_wld_need_to_split.iterator(); childitr.hasNext();)
        {
            ObjectWithAttributes child = (ObjectWithAttributes)childitr.next();
            
            if (!(child instanceof AnObjectWhichCanBeSplit))
            {
                return false;
            }
            AnObjectWhichCanBeSplit ano = (AnObjectWhichCanBeSplit)child;

            if (!ano.getCanBeSplit(rc, childContext))
            {
                return false;
            }
        }
        return true;
	}
    
	/**
	 * Casts this to IHorizontalChildren, so any subclass reporting more than one block
	 * horizontally must implement that interface. A null or empty list counts as splittable.
	 */
	public boolean getCanBeSplit_HorizontalContent (RenderingContext rc, GetAreaContext childContext, int available)
	{
        // with block level children side by side we can split only if all of them can
        IHorizontalChildren itf = (IHorizontalChildren)this;
        GenericList cells = itf.getHorizontalChildren();
        if(cells == null || cells.size() == 0)
        {
            return true;
        }
        for(Iterator childitr = cells.iterator();childitr.hasNext();)
        {
            ObjectWithAttributes child = (ObjectWithAttributes)childitr.next();
            if (!(child instanceof AnObjectWhichCanBeSplit))
            {
                return false;
            }
            
            AnObjectWhichCanBeSplit ano = (AnObjectWhichCanBeSplit)child;
            if (!ano.getCanBeSplit(rc, childContext))
            {
                return false;        
            }
        }
        return true;
	}
	

    public abstract Object getHorizontalChildrenWhichWouldNeedToSplitForThisToSplit();
    
    /**
     * Called on the head after a split: it zeroes border index 2 unless
     * getRetainAfterBorderOnSplit says to keep it.
     */
    public void suppressBottomBorderOfLeadingPart() 
    {
        if (!getRetainAfterBorderOnSplit()) 
        {
            setBorder(2, 0);
        }
    }
    
    /**
     * Called on the remainder after a split: it zeroes border index 0 unless
     * getRetainBeforeBorderOnSplit says to keep it.
     */
    public void suppressTopBorderOfTrailingPart() 
    {
        if (!getRetainBeforeBorderOnSplit()) 
        {
            setBorder(0, 0);
        }
    }

    /**
     * Prepares this object as the head part built from source, copying its parent, traits,
     * attributes, borders and XML location. The indent caches are invalidated because the copied
     * attributes may change indents.
     */
    public void initialiseHead (ObjectWithAttributes source)
    {
        if (source != null)
        {
            setParent (source.getParent ());
        }
        traits_rtl = source.traits_rtl;
        setAreaFieldsAndColorsFrom (source, false, true);
        appendAttributesFrom (source);
        start_encroachment = 0;
        invalidateIndentCaches ();
        setBordersToCloneOf (source);
        
        _location_line = source.getXMLLocationLine ();
        _location_pos = source.getXMLLocationPos ();
        setCompletelyLoaded (source.getCompletelyLoaded());

        // The floats change owner: source's reference is cleared, so only this object holds them
        // afterwards.
        if (source._floats_contained_in_this_ref_area != null)
        {
            //take over the floats from the source
            _floats_contained_in_this_ref_area = source._floats_contained_in_this_ref_area;
            source._floats_contained_in_this_ref_area = null;
        }
        moveMarkersFrom (source);
    }
    
    /**
     * Set once the offset has been applied, so that repeated layout passes do not shift the object
     * again.
     */
    private boolean _relativePosnApplied;
        //flag to prevent applying the relative offset more than once
    
    protected void applyAnyRelativePositioning () 
    {
        if (_relativePosnApplied) 
            return;
        
        Property rel = get((short) 91);
        if (rel.getIsAuto(this)) 
            return;
        
        String specified = rel.getString(this);
        if (!"relative".equals(specified)) 
            return;
        
        Property left_prop = get((short) 7);
        Property top_prop = get((short) 4);
        Property right_prop = get((short) 5);
        Property bottom_prop = get((short) 6);
        
        int offset_start_edge = 0;
        int offset_before_edge = 0;
        // Left wins when both are set; otherwise right applies with its sign reversed, so a right
        // of 10000 becomes a start offset of -10000.
        if (!left_prop.getIsAuto(this)) 
        {
            offset_start_edge = left_prop.getMps(this);
        } 
        else if (!right_prop.getIsAuto(this)) 
        {
            //right = reverse of left
            offset_start_edge = -right_prop.getMps(this);
        }
        
        // Top and bottom follow the same rule: top wins, and bottom is negated.
        if (!top_prop.getIsAuto(this)) 
        {
            offset_before_edge = top_prop.getMps(this);
        } 
        else if (!bottom_prop.getIsAuto(this)) 
        {
            //bottom = reverse of top
            offset_before_edge = -bottom_prop.getMps (this);
        }
            
        offsetObject(offset_start_edge, offset_before_edge);
        _relativePosnApplied = true;
    }

    /**
     * Default for objects without children to place: reports the object as fully formatted.
     */
    public boolean positionChildElementsImpl (RenderingContext rc, AreaStack stack, int bpd_limit, boolean discardOverflow, Spacing spacing, int current_column_number_zerobased)
    {
        return true;
    }
    
    public abstract void performPostLayoutExpansionAndAlignment (RenderingContext rc);
    
    /**
     * Only grows the allocation, never shrinks it. For example, a specified 100000 plus 10000 of
     * inline borders and padding gives 110000. If the allocation is 90000, it becomes 110000,
     * limited by getMaxWidthFitsWithinParentWidth, and the content width becomes the allocation
     * minus all inline borders and padding.
     */
    private void setInlineProgressionDimensionIfSpecified_Optimum (boolean is_absolutely_positioned, Property opt_prop)
    {
        int optimum = opt_prop.getMps(this);
        optimum += getBorderAndPaddingInline();
        if (allocation_ipd < optimum)
        {
    	    optimum = getMaxWidthFitsWithinParentWidth (is_absolutely_positioned, optimum);
    	    int delta = optimum - allocation_ipd;
    	    allocation_ipd = optimum;
    	    content_inline_progression_dimension = allocation_ipd -
    	    																		getTotalBordersAndPaddingInlineDirection();   
        }
    }

    /**
     * Same growth rule as the optimum case, using the length of the property passed in.
     */
    private void setInlineProgressionDimensionIfSpecified_Minimum (boolean is_absolutely_positioned, Property opt_prop)
    {
        int optimum = opt_prop.getMps(this);
        optimum += getBorderAndPaddingInline();
        if (allocation_ipd < optimum)
        {
            optimum = getMaxWidthFitsWithinParentWidth (is_absolutely_positioned, optimum);
            int delta = optimum - allocation_ipd;
            allocation_ipd = optimum;
            content_inline_progression_dimension = allocation_ipd -
                                                                                                getTotalBordersAndPaddingInlineDirection();
        }
    }
    
    /**
     * The optimum component takes precedence. The minimum component is consulted only when the
     * optimum is auto, and nothing happens when the property is absent.
     */
    protected void setInlineProgressionDimensionIfSpecified()
    {
        boolean is_absolutely_positioned = getIsAbsolutelyPositioned ();
        if (!getHasProperty ((short) 101))
        {
            return;
        }

        Property ipd_prop = get((short) 101);

        Property opt_prop = ipd_prop.get((short) 287);
        if (!opt_prop.getIsAuto(this))
        {
            setInlineProgressionDimensionIfSpecified_Optimum (is_absolutely_positioned, opt_prop);
        }
        
        else 
        {
            Property min_prop = ipd_prop.get((short) 285);
            if (!min_prop.getIsAuto(this))
            {
                setInlineProgressionDimensionIfSpecified_Minimum (is_absolutely_positioned, min_prop);
            }
        }
    }

    public void setSpaceAfterOnLastChild (RenderingContext rc, int requestedSpaceAfter)
    {
    }
    
    public void getLengthOfLongestLineForTableAutoFormat(MinContent mc)
    {
    }
    
    public void updateAfterAttributesSet()
    {
    }
    
    private boolean _startsNewColumn;
    /**
     * Records whether this object starts a new column; startsNewColumn reports the value back.
     */
    public void setStartsNewColumn(boolean starts)
    {
        _startsNewColumn = starts;
    }

    /**
     * Whether this object starts a new column.
     */
    public boolean startsNewColumn()
    {
        return _startsNewColumn;
    }

    /**
     * Base version throws, so every subclass that takes part in layout must override it.
     */
    public void getPartialSolutionsImpl(RenderingContext rc, AreaStack stack,
            Solution sol, GetAreaContext context, int current_column_number)
    {
        throw new IbexException(
                "getPartialSolutionsImpl() not implemented for " +
                getClass().getName());
    }
    
    /**
     * Collects partial solutions for this object, retrying with no
     * space-before if nothing fits at the top of the page.
     */
    public void getPartialSolutions(RenderingContext rc,
                                    AreaStack stack,
                                    Solution sol,
                                    GetAreaContext context,
                                    int current_column_number)
    {
        //not enough room on the page
        if (getSpaceBeforeIsTooBig (context))
        {
            return;
        }
        
        // Unlike getCanBeSplit, this writes padding into the caller's own context.
        context.padding = getBordersAndPaddingBlockProgressionDimension();
        if (getPaddingIsTooBig(context))
        {
            return;
        }
        
        GetAreaContext childContext = new GetAreaContext(context);
        childContext.setChildContextMPSFromParentContext (context, this);
        
        // A clipping context skips the keep-together veto.
        if ((!context.clipping) && getKeepTogetherAndNotAtTopOfPage(rc, context, childContext))
        {

            return;
        }

        // Every object except a NormalFlowReferenceArea is pushed. Each push is matched by a pop,
        // so the stack ends as it began.
        boolean push = (!(this instanceof NormalFlowReferenceArea));
        if (push)
        {
            stack.push(this);
        }
        
        getPartialSolutionsImpl(rc, stack, sol, childContext, current_column_number);

        if (push)
        {
            stack.pop();
        }

        //nothing fitted although we are at the top of the page:
        //drop the space-before and try again

        if (sol.getSubSolutionCount() == 0)
        {
            if(context.getAtTopOfPage())
            {
                if (space_before > 0)
                {
                    String context_details = this.getDescriptionForErrorMessages();
                    Logger.getLogger().warning (
                        context_details
                        + " at " 
                        + getXMLLocation()
                        + " with space before = " 
                        + space_before / 1000 + "pts is too big to fit on page"
                        + ", reducing space before to 0");

                    // Marks the child context as top of page so the second attempt is not rejected
                    // again for being away from the top.
                    childContext.setAtTopOfPage (true);
                    
                    space_before = 0;
                    
                    if (push)
                    {
                        stack.push(this);
                    }
                
                    getPartialSolutionsImpl(rc, stack, sol, childContext, current_column_number);

                    if (push)
                    {
                        stack.pop();
                    }

                    if (sol.getSubSolutionCount() == 0)
                    {
                        if(context.getAtTopOfPage())
                        {
                        }
                    }
                }
            }
        }
    }

    public abstract BlockLevelNode splitImpl (RenderingContext rc, AreaStack stack, FORegion region, Solution best, GenericList unpositionedBlocks, int current_column_number);
    
    public BlockLevelNode split (RenderingContext rc, AreaStack stack, FORegion region, Solution best, GenericList unpositionedBlocks, int current_column_number)
    {
        getHasBeenSplit();

        // splitImpl returns the leading part or null; this object keeps the remainder.
        BlockLevelNode head = splitImpl (rc, stack, region, best, unpositionedBlocks, current_column_number);

        // The part state of this object is set whether or not a head was produced.
        setPart (3);

        // Only after a real split are both parts re-measured and the borders along the split
        // suppressed.
        if (head != null)
        {
            head.recalculateOwnBlockProgressionDimension (rc);
            this.recalculateOwnBlockProgressionDimension (rc);
            
            head.suppressBottomBorderOfLeadingPart();
            this.suppressTopBorderOfTrailingPart();
        }

        return head;
    }
    
    public boolean positionChildBlocks (RenderingContext rc, AreaStack stack, int bpd_limit, boolean discardOverflow, Spacing spacing, int current_column_number_zerobased)
    {
        boolean fully_formatted = false;

        // Floats are cleared and the cumulative block-progression length is reset before
        // positioning, so re-layout starts from zero, with this object on the stack.
        stack.push (this);

        clearFloatsContainedInThisReferenceArea();
        cumulative_block_progression_dimension = 0;
        fully_formatted = positionChildElementsImpl (rc, stack, bpd_limit, discardOverflow, spacing, current_column_number_zerobased);

        stack.pop ();

        return fully_formatted;
    }
    
    /**
     * Does nothing when a block-progression property is set.
     */
    public void expandInRowBPDTo (int minHeight_Mps)
    {
        //only without an explicit height
        if (getHasBPDProperty ()) 
        {
            return;
        }
    
        // For example, a row height of 80000 against an allocation of 60000 gives a delta of
        // 20000, which is added to both the allocation and the content length and recorded in
        // _expansion_to_row_size.
        int delta = minHeight_Mps - allocation_block_progression_dimension;
        if (delta > 0)
        {
            _expansion_to_row_size = delta;
            allocation_block_progression_dimension += delta;
        	content_block_progression_dimension += delta;
        }
    }

    /**
     * The values "all" and "none" rule out a width from the span; any other value is parsed as an
     * integer, and only a non-zero result allows one.
     */
    public boolean getCanCalculateOwnWidthFromSpan()
    {
    	if (!getHasProperty((short) 142))
        {
            return false;
        }
        
    	String value = get((short) 142).getSpecifiedWithUnits ();
    	if ("all".equals (value))
        {
            return false;
        }
        if ("none".equals (value))
        {
            return false;
        }
        
        //so it is a number, so test it
        int span = IntHelper.intFromString(value);
        
    	if (0 != span)
        {
            return true;
        }
        
    	return false;
    }

    /**
     * Uses the region's spanned width, starting at the current column; without the property or a
     * region the result is 0.
     */
    public int getOwnWidthFromSpan(int current_column_number_zerobased, AreaStack stack)
    {
        if (!getHasProperty((short) 142))
        {
        	return 0;
        }
        
    	String value = get((short) 142).getSpecifiedWithUnits ();
    	
        int span = IntHelper.intFromString(value);

        FORegion region = stack.getRegion();
        
        if (region != null)
        {
            int spanned_width = region.getSpannedWidth(current_column_number_zerobased, span);
            return spanned_width;
        }
        return 0;
    }
} //@class BlockLevelNode
