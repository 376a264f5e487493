/*
 * Sets a line's height to its tallest box plus the leading above and below, but never less than
 * the block's line-height optimum. A line whose boxes measure zero gets that line height directly.
 */
package ibex4.stackers;

import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.FOLine;
import ibex4.renderer.RenderingContext;

public class LineStackerMaxHeight extends AbstractLineStacker {

    public LineStackerMaxHeight(final RenderingContext rc) {
        super(rc);
    }

    @Override
    public void stackImpl(final FOBlock block, final FOLine line) {
        final int max_box = getMaxBox(m_rc, block, line);
        if (max_box == 0) {
            line.allocation_block_progression_dimension = m_line_height;
        } else {
            line.allocation_block_progression_dimension = m_half_leading * 2 + max_box;

            // sanity check line height
            if (line.allocation_block_progression_dimension < m_line_height) {
                line.allocation_block_progression_dimension = m_line_height;
            }

            // sanity check the line height is not negative
            if (line.allocation_block_progression_dimension < 0) {
                line.allocation_block_progression_dimension = m_line_height;
            }
        }
    }
}
