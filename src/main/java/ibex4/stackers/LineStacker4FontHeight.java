/*
 * Assigns vertical metrics to each inline on a line. The line takes the stacker's line height, and
 * every inline starts with the block's ascender, descender and baseline offset. Inlines whose
 * height source is 1 then get their metrics from their own recalculated height.
 */
package ibex4.stackers;

import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.FOLine;
import ibex4.formattingobjects.inline.InlineLevelNode;
import ibex4.renderer.RenderingContext;

import java.util.Iterator;

public class LineStacker4FontHeight extends LineStacker {

    public LineStacker4FontHeight( RenderingContext rc ) {
        super( rc );
    }

    public void stackImpl( RenderingContext rc, FOBlock block, FOLine line ) {
        /*---------------------------------------------------------------------------*\
         - Set line height, block ascender and block descender for every inline being processed. -
         \*---------------------------------------------------------------------------*/
        int heightOfWord = 0;
        String alignmentBaseline = null;
        line.allocation_block_progression_dimension = _line_height;
        Iterator worditr = line.iterator();
        while ( worditr.hasNext() ) {
            InlineLevelNode word = ( InlineLevelNode ) worditr.next();
            word.ascender = _block_ascender;
            word.descender = _block_descender;
            // Set from the block ascender before the switch, so the height-source 1 case below
            // changes ascender and descender but not this offset.
            word.offset_to_bottom_of_text = _half_leading + _block_ascender;
            switch ( word.getHeightSource() ) {
                case 1:
                    heightOfWord = word.recalculateBlockProgressionDimension();
                    // property 92 holds the alignment-baseline value
                    alignmentBaseline = word.get( (short) 92 ).getString( word );
                    // A middle baseline splits the height evenly around it, so 12 gives ascender 6
                    // and descender -6, and an odd height loses its half unit. Otherwise the whole
                    // height sits above the baseline.
                    if ( "middle".equals( alignmentBaseline ) ) {
                        word.ascender = heightOfWord / 2;
                        word.descender = -heightOfWord / 2;
                    } else {
                        word.ascender = heightOfWord;
                        word.descender = 0;
                    }
                    break;
            }
        }
    }

}
