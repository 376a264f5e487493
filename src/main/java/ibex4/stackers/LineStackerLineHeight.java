/*
 * Sets a line's height to its tallest box plus twice the half leading, with the block's font size
 * as the minimum box.
 */
package ibex4.stackers;

import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.FOLine;
import ibex4.renderer.RenderingContext;

public class LineStackerLineHeight extends AbstractLineStacker {

    public LineStackerLineHeight(final RenderingContext rc) {
        super(rc);
    }

    @Override
    public void stackImpl(final FOBlock block, final FOLine line) {
        int maxBox = getMaxBox(m_rc, block, line);
        // For example, boxes of 9000 under a 12000 font size count as 12000, giving 14400 with a
        // half leading of 1200.
        maxBox = Math.max(m_block_font_size, maxBox);
        line.allocation_block_progression_dimension = m_half_leading * 2 + maxBox;
    }
}
