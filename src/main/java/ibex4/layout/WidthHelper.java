package ibex4.layout;

import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.FOFloatBase;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.utils.columnwidthcalcs.AutoData;
import ibex4.visitors.FindSpecifiedWidthVisitor;

import java.util.Iterator;

/**
 * Works out widths that the properties leave open.
 */
public final class WidthHelper
{
    /**
     * The width a side float takes in its reference area. A width specified on the float or its
     * content is used, a width in the content widened by the border and padding of the float's
     * child that holds it; otherwise the width of its content set on one line. The minimum wins
     * first, then the reference area's width caps the result. For example, content of 30000,
     * a minimum of 5000 and a reference area of 20000 give 20000.
     */
    public static int inferFloatWidth(RenderingContext rc, ObjectWithAttributes ref_area, FOFloatBase flot)
    {
        int container_width = ref_area.content_inline_progression_dimension;

        FindSpecifiedWidthVisitor vis = new FindSpecifiedWidthVisitor(rc);
        flot.accept(vis);
        int min_width = vis.getMinWidth();
        for (Iterator itr = flot.iterator(); itr.hasNext(); )
        {
            BlockLevelNode child = (BlockLevelNode) itr.next();
            vis = new FindSpecifiedWidthVisitor(rc);
            child.accept(vis);
            child.calcTraits();
            min_width = Math.max(min_width, child.expandContentWidthToGetBlockWidth(vis.getMinWidth()));
        }

        int auto_width = 0;
        AutoData auto = flot.getCalculateAutoData(rc, 0);
        if (auto != null)
        {
            auto_width = Math.max(auto.all_words_mps, auto.longest_word_mps);
            min_width = Math.max(min_width, auto.minimum_width_specified);
        }
        auto_width += flot.getBorderAndPaddingInline();

        int width;
        if (auto_width < min_width)
            width = min_width;
        else
            width = auto_width;

        if (width > container_width)
            width = container_width;

        return width;
    }
}
