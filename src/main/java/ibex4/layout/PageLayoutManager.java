/*
 * Drives layout of a page's regions. layoutBodyRegion sizes the main reference area to the region
 * and promotes break-after properties. It then hands the normal blocks to a LayoutManager, expands
 * and aligns the result, places footnotes at the region bottom, and flags footnotes still pending
 * as carried over. An empty body only records a no-content result. layoutStaticRegions repeats the
 * layout and alignment step for each non-empty used region, adding bidi handling and overflow
 * reporting, and skips body regions unless a blank page is being forced.
 */
package ibex4.layout;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.formatters.FormattingResult;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.FOFootnote;
import ibex4.interfaces.IVisitor;
import ibex4.logical.LogicalPage;
import ibex4.logical.ObjectWithAttributes;
import ibex4.regions.FORegion;
import ibex4.regions.FootnoteReferenceArea;
import ibex4.regions.MainReferenceArea;
import ibex4.renderer.RenderingContext;
import ibex4.visitors.BreakAfterPromotionVisitor;
import ibex4.visitors.OverflowReportingVisitor;

import java.util.Iterator;

public class PageLayoutManager
{
    public void layoutBodyRegion(RenderingContext rc, AreaStack stack, LogicalPage page, GenericList pendingBlocks, GenericList pendingFootnotes, boolean data_is_complete)
    {
        FORegion region = stack.getRegion();
        if(null==region) return;

        // The body counts as having content if any of its normal blocks, footnote blocks or
        // before-floats are still unpositioned.
        boolean bodyHasContent = !GenericList.empty(region.getUnpositionedNormalBlocks()) ||
                                 !GenericList.empty(region.getUnpositionedFootnoteBlocks()) ||
                                 !GenericList.empty(region.getUnpositionedBeforeFloats());

        if(!bodyHasContent)
        {
            // A fresh result with no_content set is stored as the last formatting result, so the
            // caller sees the empty body rather than a previous result.
            FormattingResult result = new FormattingResult();
            result.no_content=true;
            rc.setLastFormattingResult(result);
            return;
        }

        LayoutManager manager = new LayoutManager();


        // The main reference area takes the region's colours and fields and is sized to the
        // region's content rectangle before any blocks are placed in it.
        MainReferenceArea mra = region.getMainReferenceArea();
        mra.setAreaFieldsAndColorsFrom(region,true,false);
        mra.allocation_block_progression_dimension = mra.content_block_progression_dimension = region.content_block_progression_dimension;
        mra.allocation_ipd = mra.content_inline_progression_dimension = region.content_inline_progression_dimension;


        GenericList blocks = region.getUnpositionedNormalBlocks();
        // Break-after promotion must run before layout so the layout manager sees the adjusted
        // properties.
        promoteAnyBreakAftersOnLastChildren(region,blocks);

        // pendingFootnotes is filled or left as the layout manager leaves it; the loop below flags
        // whatever remains after this call.
        manager.layout_region(rc,stack,blocks,pendingBlocks,pendingFootnotes,data_is_complete);

        region.performPostLayoutExpansionAndAlignment(rc);

        // Footnotes are positioned only when the footnote area holds something and their total
        // height is positive.
        if(!region.getFootnoteReferenceArea().empty())
            if(region.getHeightOfFootnotes()>0)
                layoutFootnotes(rc,page,region);

        //flag the footnotes still pending as carried over from this page

        Iterator fnitr = pendingFootnotes.iterator();


        // Every footnote still in the pending list is marked as carried over from this page.
        while(fnitr.hasNext())
        {
            FOFootnote fn = (FOFootnote)fnitr.next();
            fn.setPendingFromPreviousPageFlag(true);
        }
    }


    public void layoutStaticRegions(LogicalPage page)
    {
        GenericList body_regions = page.getBodyRegions();

        LayoutManager manager;
        RenderingContext rc = page.getRC();

        GenericList regions = page.getUsedRegions();//contains body and static regions
        Iterator regionitr = regions.iterator();
        while(regionitr.hasNext())
        {
            FORegion region = (FORegion)regionitr.next();
            if(region.empty()) continue;
            
            // Body regions are skipped, since layoutBodyRegion handles them, except when the
            // assembler is forcing a blank page.
            if(null!=body_regions)//may be null.
                if(body_regions.contains(region))//i.e., if this is a body region (and not a static region)
                  if(rc.getAssembler().getForcingBlankPage()==false)
                      continue;


            manager = new LayoutManager();
            // Each region gets its own stack built from the page viewport, the page reference area
            // and the region.
            AreaStack stack = new AreaStack(page.getPageViewportArea(),page.getPageReferenceArea(),region);
            GenericList blocks = region.getUnpositionedNormalBlocks();
            rc.setCurrentFlowRouting(region.getFlowRouting(rc));
            // Static regions have no pending lists and are always laid out as complete data.
            manager.layout_region(rc,stack,blocks,null,null,true);
            // Bidi is applied before expansion and alignment, and overflow is reported last, on
            // the final layout.
            region.applyBidi(rc);
            region.performPostLayoutExpansionAndAlignment(rc);
            reportOverflows(region);
        }
    }

    private void reportOverflows(FORegion region)
    {
        IVisitor visitor = new OverflowReportingVisitor();
        region.accept(visitor);
    }


    /**
     * Sizes and places the footnote reference area so that it fills exactly the footnotes' total
     * height at the bottom of the region.
     */
    private void layoutFootnotes(RenderingContext rc,LogicalPage page,FORegion region)
    {
        FootnoteReferenceArea fra = region.getFootnoteReferenceArea();

        int height_of_footnotes = region.getHeightOfFootnotes();

        // Footnotes sit at the bottom of the region's content rectangle, inside its borders and
        // padding: top edge = content height minus footnote height. For example, 700000 - 120000
        // = 580000.
        fra.allocation_offset_top_edge = region.content_block_progression_dimension-height_of_footnotes;
        // Content and allocation heights are both set to the footnote height, so the area has no
        // extra padding.
        fra.content_block_progression_dimension = height_of_footnotes;
        fra.allocation_block_progression_dimension = height_of_footnotes;
    }

    /**
     * Runs the break-after promotion visitor over the children, then drops property 132 from the
     * last child once the container is fully loaded.
     */
    private void promoteAnyBreakAftersOnLastChildren(ObjectWithAttributes container,GenericList children)
    {
        // An empty or null child list needs no promotion, and last() would have nothing to return.
        if(GenericList.empty(children)) return;
        final BreakAfterPromotionVisitor vis = new BreakAfterPromotionVisitor();
        children.accept(vis);

        // Only a completely loaded container has a known final child; until then the last child
        // keeps its property 132.
        if(null!=container)
        if(container.getCompletelyLoaded())
        {
            BlockLevelNode last_block = (BlockLevelNode)children.last();
            if(last_block.getHasProperty((short)132))
                    last_block.setPropertyToNull((short)132);//the last block needs no break after it
        }
    }


}
