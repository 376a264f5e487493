/*
 * Places text words that may be split across lines. When a word overflows, splitWord shrinks it to
 * the room left on the line and returns the cut-off part as a new word. The hyphenation property
 * picks the shrinking method: soft hyphens first, then ASCII or Unicode hyphens, then no hyphens.
 * The remainder gets fresh start and end markers for every inline that wrapped the original, so it
 * reopens those inlines on its next line. The shortened word is then pushed onto the current line,
 * the line's height change is folded into the block's running total, and the block's active line
 * is cleared.
 */
package ibex4.layout;

import ibex4.collections.AreaStack;
import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.FOLine;
import ibex4.formattingobjects.inline.Edge;
import ibex4.formattingobjects.inline.HyphenCounts;
import ibex4.formattingobjects.inline.InlineEndMarker;
import ibex4.formattingobjects.inline.InlineLevelNode;
import ibex4.formattingobjects.inline.InlineStartMarker;
import ibex4.formattingobjects.inline.PCDATA;
import ibex4.renderer.RenderingContext;

import java.util.Iterator;

public class PCDATAPlacer extends TextTransformElementPlacer
{
    public PCDATAPlacer()
    {
        super(Behaviours.pcdata);
    }

    public boolean getWordCanBeSplit() {
        return true;
        }

    protected InlineLevelNode splitWord(RenderingContext rc,AreaStack stack, FOLine currentLine,InlineLevelNode abs,int room)
    {
        PCDATA wordarea = (PCDATA)abs;

        // Property 76 is read as its specified text; only the exact string "true" turns on hyphen
        // counting, and otherwise the counts stay ZERO, which leads to the no-hyphen path.
        String hyphenate_setting = wordarea.get((short)76).getSpecifiedWithUnits();

        HyphenCounts hc = HyphenCounts.ZERO;
        if("true".equals(hyphenate_setting))
            hc = wordarea.getHyphenCounts();

        // Reserves width for the word's trailing edges so closing inline markers still fit, e.g.
        // room 5000 with 1200 of trailing edges leaves 3800 for the text.
        room -= wordarea.getSumOfTrailingEdges();

        PCDATA remainder = null;
        // With no room left the word is not shrunk, the remainder stays null, and the whole word
        // is pushed onto the line below.
        if(room>0)
        {
            if(hc.soft>0)
                remainder = wordarea.shrinkAndReturnOverflow_SoftHyphenate(rc,room,true,hc);
            else if(hc.ascii>0 || hc.unicode>0 )
                remainder = wordarea.shrinkAndReturnOverflow_HardHyphenate(rc,room,true,hc);
            else  remainder = wordarea.shrinkAndReturnOverflow_NoHyphens(rc,room,true);

            if(null!=remainder && null!=wordarea)
            {
                // The remainder's copied edges are discarded and rebuilt from the original word's
                // edges, giving it its own start and end marker objects.
                remainder.leading_edges.clear();
                remainder.trailing_edges.clear();

                Iterator ptritr = wordarea.leading_edges.iterator();
                while(ptritr.hasNext())
                {
                    Edge ptr = (Edge) ptritr.next();

                    // Each leading edge gets a new start marker carrying the inline's properties
                    // and background traits, so the continued part is drawn inside the same
                    // inline.
                    InlineStartMarker ism = new InlineStartMarker(rc,ptr.inline);
                    ism.setProperties(ptr.inline.getProperties());
                    ism.calcBackgroundTraits();
                    remainder.addLeadingEdge(ptr.inline,ism);
                }

                ptritr = wordarea.trailing_edges.iterator();
                while(ptritr.hasNext())
                {
                    Edge ptr = (Edge) ptritr.next();
                    InlineEndMarker ism = new InlineEndMarker(rc,ptr.inline);
                    ism.setProperties(ptr.inline.getProperties());
                    Edge newguy=remainder.addTrailingEdge(ptr.inline,ism);
                    newguy.activated=ptr.activated;//transfer from the old to the new ones
                }
            }
        }

        currentLine.push_back(wordarea);

        FOBlock block = stack.getBlockNotWrapper();
        // Removes the line's old height before spacing out and adds the new one after, so the
        // block's cumulative height stays right if spacing changes the line, e.g. 30000 - 12000 +
        // 14000 = 32000.
        block.cumulative_block_progression_dimension -= currentLine.allocation_block_progression_dimension;
        currentLine.spaceoutAndCheckOverflow(rc,false);
        block.cumulative_block_progression_dimension += currentLine.allocation_block_progression_dimension;
        // Clearing the active line makes the next placed word start a fresh line.
        block.setActiveLine(null);

        return remainder;
    }
}
