/*
 * Turns a dashed leader into line segments. Dashes are laid left to right from the leader's start
 * point across its allocated inline width, all at the start's y, and each is as thick as the value
 * read from property 148. A thickness of zero or less produces an empty list.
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

public class DashFactory 
{
    /**
     * Length of each dash. With DASH_SPACE as the start-to-start step, the gap between dashes is
     * 8000 - 4000 = 4000.
     */
    private static final int DASH_LEN     =   4000;
    private static final int DASH_SPACE   =   8000;

    private DashFactory()
    {}

    /**
     * Returns an empty list when word or rc is null. Otherwise it may give the leader its parent's
     * block-progression size before adding the dashes.
     */
    public static SegmentListWrapper getWritableGraphics(
        FOLeader word, RenderingContext rc)
    {
        SegmentListWrapper result = new SegmentListWrapper(rc);

        if (null != word && null != rc)
        {
            // A zero block-progression size is inherited from the parent. When the thickness is
            // positive, addDashes then overwrites it with the thickness.
            if (0==word.allocation_block_progression_dimension)
            {
                ObjectWithAttributes parent = word.getParent();
                if (null != parent)
                {
                    word.allocation_block_progression_dimension =
                    parent.allocation_block_progression_dimension;
                }
            }

            addDashes(result, word, rc);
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

    private static void addDashes(SegmentListWrapper result, FOLeader word,
    RenderingContext rc)
    {
        int startIndent = getStartIndent(word);
        
        int thickness = getThickness(word);        

        FOColour color = word.foreground_color;

        XY start = word.getStart();
        XY end = new XY();

        // The run ends at the start x plus the allocated inline width, and on the same baseline as
        // the start.
        end.ax = start.ax + word.allocation_ipd;
        applyAlignmentAdjust(word, start, end);
        end.ay = start.ay;

        if (thickness > 0)
        {
            XY dashStart = new XY(start);
            XY dashEnd = new XY(start);
            // First dash starts at distance SPACE from left edge.
            dashStart.ax += DASH_SPACE;
            dashEnd.ax = dashStart.ax+DASH_LEN;
            // The leader's block-progression size becomes the dash thickness.
            word.allocation_block_progression_dimension = thickness;
            // A dash is added only if its end lies strictly before the run's end, so a partial
            // last dash is dropped. For an inline width of 30000, dashes cover 8000-12000,
            // 16000-20000 and 24000-28000. The next one would end at 36000, so the loop stops.
            while (dashEnd.ax < end.ax)
            {
                Segment seg = Segment.absolute(
                    rc, dashStart, dashEnd, thickness, color);
                result.push_back(seg);
                dashStart.ax += DASH_SPACE;
                dashEnd.ax = dashStart.ax+DASH_LEN;
            }
        }
    }
}
