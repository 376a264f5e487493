/*
 * Fills a leader with a repeated character laid out as separate PCDATA areas. getWritableGraphics
 * picks a horizontal alignment origin from leader-alignment and measures the character's width in
 * the leader's font. It then steps along the line and keeps only the positions that fall fully
 * inside the leader's allocated span. Subclasses choose the character, the spacing multiplier and
 * the blank PCDATA, and makeDot copies the leader's line placement onto each one.
 */
package ibex4.destinations.pdf.leaderwriters;

import ibex4.bidi.BidiTypeResolver;
import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.collections.TransformationStack;
import ibex4.color.FOColour;
import ibex4.formattingobjects.inline.FOLeader;
import ibex4.formattingobjects.inline.PCDATA;
import ibex4.interfaces.ILogicalFont;
import ibex4.logical.LogicalPage;
import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public abstract class LeaderFactory 
{
    /**
     * Builds the dots that fill a leader.
     *
     * @param word
     *      This is the leader object, giving info about dots
     *      such as leader-pattern-width, etc.
     */
    public GenericList getWritableGraphics(AreaStack stack, 
        TransformationStack tstack,
        FOLeader word, RenderingContext rc, LogicalPage page)
    {
        GenericList dots = new GenericList();

        // Returns an empty list when word, rc or page is null, or when the leader's font handle
        // has no font.
        if (null==word || null==rc || null==page)
        {
            return dots;
        }

        int font_handle = word.getFontHandle();
        ILogicalFont font = rc.getFont(font_handle);

        if (null == font)
        {
            return dots;
        }

        float font_size = word.getFontSize();
        // A font size of zero falls back to 12.
        if (0.0f == font_size)
        {
            font_size = 12.0f;
        }
        int startIndent = word.getIndentStart();
        if (word.traits_rtl)
        {
            startIndent = word.getIndentEnd();
        }

        FOColour color = word.foreground_color;

        word.getStart();

        // alignment-adjust
        Property propAlign = word.get((short) 92);
        propAlign.getString(word);

        // is it 'none', 'use-content', 'reference-area', 'page'?
        int alignEdgeX = 0;

        // leader-alignment
        final String leader_alignment = word.get(
            (short) 143).getString(word);

        // The origin depends on leader-alignment. With reference-area it is the negated deferment
        // adjustment if the start edge is set, and otherwise the negated cumulative offset from
        // the reference area. With page it is 0, and with none it is the region's content left
        // offset. Any other value leaves it at 0.
        if ("reference-area".equals(leader_alignment))
        {
            if (word._containingReferenceAreaStartEdgeIsSet)
            {
                alignEdgeX = -word._amountOfDeferrementAdjustmentX;
            }
            else
            {
				alignEdgeX = -word.getCumulativeOffsetFromReferenceAreaH(
					stack);
            }
        }
        else if ("page".equals(leader_alignment))
        {
            alignEdgeX = 0;
        }
        else if ("none".equals(leader_alignment))
        {
            ObjectWithAttributes reference_area = 
                word.getContainingRegion();
            if (null != reference_area)
            {
                alignEdgeX = reference_area.content_offset_left_edge;
            }
        }

        char character = getCharacter(rc);
        int dot_width = font.getWidthOf(character, 0, font_size);

        // A zero-width character produces no dots, because the offset could never advance.
        if (0 != dot_width)
        {
            word.getParent();

            // we just move along across the region offset by the delta_x
            // from the left edge (which has already been calculated as the
            // 'aligned-to' distance)
            int current_offset = alignEdgeX + dot_width;
            
            // increment by this amount to produce spacing
            float SPACING = getSpacing(rc);

            // place a dot only where it lies fully within the leader
            while (true)
            {
                // Positions before the leader's left edge are skipped but still stepped past. The
                // loop ends at the first position whose right side reaches the leader's right
                // edge. With a left edge of 10000, a width of 20000, dots 3000 wide, spacing 1 and
                // origin 0, the offsets tried are 3000, 6000 and so on. Dots are placed at 12000
                // through 24000, five in all, and 27000 stops the loop.
                if ((current_offset >= word.allocation_offset_left_edge) &&
                    (current_offset + dot_width < word.allocation_offset_left_edge+
                    word.allocation_ipd))
                {
                    PCDATA dot = makeDot(rc, word, font_size, page, 
                        font_handle, dot_width);
                    dot.allocation_offset_left_edge = current_offset;
                    dots.push_back(dot);
                }
                else if (current_offset+dot_width >= word.allocation_offset_left_edge+
                word.allocation_ipd)
                {
                    break;
                }

                // A spacing near zero steps by one dot width. Any other spacing steps by dot_width
                // * SPACING truncated toward zero, so 3000 * 1.5 gives 4500.
                if (Math.abs(SPACING) < 0.001)
                {
                    current_offset += (int)(1*(float)dot_width);
                }
                else
                {
                    current_offset += (int)(dot_width * SPACING);
                }
            }
        }

        return dots;
    }

    /**
     * Subclasses supply the pattern character, the step multiplier and a blank PCDATA to hold each
     * copy.
     */
    public abstract char getCharacter(RenderingContext rc);
    public abstract float getSpacing(RenderingContext rc);
    public abstract PCDATA makeDotImpl(RenderingContext rc, float font_size,
        LogicalPage page);

    /**
     * Builds one dot that sits on the leader's line and takes its placement, spacing and
     * attributes. It is as wide as one character, holds that character with its bidi type, and
     * uses the leader's font. The caller sets the horizontal position afterwards.
     */
    public PCDATA makeDot(RenderingContext rc, FOLeader word, float font_size,
        LogicalPage page, int font_handle, int dot_width)
    {
        BidiTypeResolver resolver =
            rc.getBidiTypeResolver();

        PCDATA dot = this.makeDotImpl(rc, font_size,
        page);

        dot.z_index = word.z_index;
        // the line placed the leader's top edge; the dot's baseline lies ascender below it
        dot.allocation_offset_top_edge = word.allocation_offset_top_edge;
        dot.ascender = word.ascender;
        dot.baseline_shift = word.baseline_shift;
        dot.descender = word.descender;
        dot.half_leading = word.half_leading;
        dot.inline_precedence_left = word.
            inline_precedence_left;
        dot.textarea_precedence_right = word.
            textarea_precedence_right;
        dot.inline_raw_space_start = word.
            inline_raw_space_start;
        dot.inline_raw_space_end = word.
            inline_raw_space_end;
        dot.space_before = word.
            space_before;
        dot.inline_retain_space_start = word.
            inline_retain_space_start;
        dot.inline_retain_space_end = word.inline_retain_space_end;
        // The dot is attached to the leader's parent, not to the leader itself.
        dot.setParent(word.getParent());
        // width of a single dot
        dot.content_inline_progression_dimension=
            dot_width;
        dot.allocation_ipd = dot_width;

        dot.appendAttributesFrom(word);

        char ch = getCharacter(rc);
        dot.appendCharacter(
            ch, resolver.getType(ch));
        dot.setFontHandle(font_handle);
        // The width is calculated only after the character and font handle are in place.
        dot.calculateWidth(rc, null);
        
        return dot;
    }
    
}
