/*
 * Draws the leader as one solid rule, or as two parallel thinner rules when doubleLine is set. The
 * rule runs from the leader's start point across its allocated inline width, and its thickness is
 * read from property 148. A thickness of zero or less produces no segments.
 */
package ibex4.destinations.pdf.leaderwriters;

import ibex4.color.FOColour;
import ibex4.formattingobjects.inline.FOLeader;
import ibex4.logical.ObjectWithAttributes;
import ibex4.logical.Segment;
import ibex4.logical.XY;
import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;
import ibex4.utils.SegmentListWrapper;

/**
 * This class generates a horizontal line graphic for the pdf writer.
 */
public class RuleFactory 
{

    private RuleFactory()
    {}

    /**
     * Returns an empty list when word or rc is null. Otherwise it may give the leader its parent's
     * block-progression size before adding the rules.
     */
    public static SegmentListWrapper getWritableGraphics(
        FOLeader word, RenderingContext rc, boolean doubleLine)
    {
        SegmentListWrapper result = new SegmentListWrapper(rc);

        if (null != word && null != rc)
        {
            // A zero block-progression size is inherited from the parent. When the thickness is
            // positive, addRules then overwrites it with the thickness.
            if (0==word.allocation_block_progression_dimension)
            {
                ObjectWithAttributes parent = word.getParent();
                if (null != parent)
                {
                    word.allocation_block_progression_dimension =
                    parent.allocation_block_progression_dimension;
                }
            }

            addRules(result, word, rc, doubleLine);
        }

        return result;
    }

    private static int getStartIndent(FOLeader word)
    {
        int startIndent = word.getIndentStart();
        if (word.traits_rtl)
        {
            startIndent = word.getIndentEnd();
        }
        return startIndent;
    }

    private static int getThickness(FOLeader word)
    {
        // leader-pattern-width
        int thickness = word.get((short) 148).getMps(word);
        return thickness;
    }
    
    private static void applyAlignmentAdjust(
        FOLeader word, XY start, XY end)
    {
        // alignment-adjust value is read but not yet applied
        Property propAlign = word.get((short) 92);
        propAlign.getString(word);
    }

    private static void adjustForLineThickness(FOLeader word, XY start)
    {
        int thickness = getThickness(word);
        start.ay -= thickness/2;
    }

    private static void addRules(SegmentListWrapper result, FOLeader word,
    RenderingContext rc, boolean doubleLine)
    {
        int startIndent = getStartIndent(word);
        
        int thickness = getThickness(word);        

        FOColour color = word.foreground_color;

        XY start = word.getStart();
        XY end = new XY();

        end.ax = start.ax + word.allocation_ipd;
        applyAlignmentAdjust(word, start, end);
        end.ay = start.ay;

        if (thickness > 0)
        {
            // The leader's block-progression size becomes the rule thickness.
            word.allocation_block_progression_dimension = thickness;

            if (!doubleLine)
            {
                Segment seg = Segment.absolute(
                    rc, start, end, thickness, color);
                result.push_back(seg);
            }
            else
            {
                // Each of the two lines is a third of the thickness. The first sits a third of the
                // thickness above the start y, and the second sits one gap below the first. With a
                // thickness of 3000, the lines are 1000 thick at start+1000 and, with a gap of
                // 2000, at start-1000.
                start.ay += thickness/3;
                end.ay = start.ay;
                Segment seg;
                seg = Segment.absolute(
                    rc, start, end, thickness/3, color);
                result.push_back(seg);
                int gap = getGap(thickness);
                start.ay -= gap;
                end.ay = start.ay;
                seg = Segment.absolute(
                    rc, start, end, thickness/3, color);
                result.push_back(seg);
            }
        }
    }

    /**
     * The gap is two thirds of the thickness with integer division, raised to at least 1000. A
     * thickness of 900 gives 600, which becomes 1000.
     */
    private static int getGap(int thickness)
    {
        int gap = (thickness * 2) / 3;
        if (gap < 1000) { gap = 1000; }
        return gap;
    }
}
