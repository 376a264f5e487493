package ibex4.stackers;

import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.FOLine;
import ibex4.formattingobjects.inline.InlineLevelNode;
import ibex4.renderer.RenderingContext;

import java.util.Iterator;

public class LineStackerFontHeight extends AbstractLineStacker {

    public LineStackerFontHeight(final RenderingContext rc) {
        super(rc);
    }

    @Override
    public void stackImpl(final FOBlock block, final FOLine line) {
        int heightOfWord = 0;
        String alignmentBaseline = null;

        // Every line gets the block's line height, whatever its content.
        line.allocation_block_progression_dimension = m_line_height;

        final Iterator worditr = line.iterator();
        while (worditr.hasNext()) {
            final InlineLevelNode word = (InlineLevelNode) worditr.next();
            word.ascender = m_block_ascender;
            word.descender = m_block_descender;
            // Places the word's bottom on the block baseline. A half leading of 1200, an ascender
            // of 9600 and a word of 9600 give an offset of 1200. A text word's height above its
            // baseline is the ascender it was just given (its own height is set only later, from
            // the line's).
            word.allocation_offset_top_edge = (m_half_leading + m_block_ascender)
                - (word.getHeightSource() == 0 ? word.ascender : word.allocation_block_progression_dimension);

            switch (word.getHeightSource()) {
                case 1:
                case 2:
                    heightOfWord = word.recalculateBlockProgressionDimension();
                    word.allocation_offset_top_edge = (m_half_leading + m_block_ascender) - heightOfWord;
                    alignmentBaseline = word.get((short) 93).getString(word);
                    // Only "middle" splits the word's height around the baseline. Any other value
                    // puts the whole height above it.
                    if ("middle".equals(alignmentBaseline)) {
                        word.ascender = heightOfWord / 2;
                        word.descender = -heightOfWord / 2;
                    } else {
                        word.ascender = heightOfWord;
                        word.descender = 0;
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
