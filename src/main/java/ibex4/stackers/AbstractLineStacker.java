/*
 * Computes the block-progression height of one line and the vertical offset of each item on it,
 * then checks the result against the containing region. stack is the entry point. It first loads
 * the block's font metrics, line height and half leading into the protected fields. It then calls
 * the subclass's stackImpl, which reads those fields, compares the line plus the accumulated
 * space-before with the region, and finally zeroes lines made only of zero-height elements.
 * getMaxBox is the shared measuring routine for subclasses: it sets ascender, descender, baseline
 * offsets and allocation_offset_top_edge on every word, sets the baseline positions on the line,
 * and returns the height of the tallest box without leading. Because stack overwrites the metric
 * fields on each call, an instance holds the values of the line it stacked last.
 */
package ibex4.stackers;

import ibex4.collections.GenericList;
import ibex4.formattingobjects.BlockOrInlineLevelNode;
import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.FOLine;
import ibex4.formattingobjects.inline.FOExternalGraphic;
import ibex4.formattingobjects.inline.FOInlineContainer;
import ibex4.formattingobjects.inline.InlineLevelNode;
import ibex4.interfaces.AZeroHeightElement;
import ibex4.interfaces.ILogicalFont;
import ibex4.interfaces.ILogicalFontRO;
import ibex4.interfaces.IReadOnlyList;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.generated.BaselineShiftProperty;
import ibex4.properties.generated.LineHeightProperty;
import ibex4.properties.generated.SpaceOptimumProperty;
import ibex4.regions.FORegion;
import ibex4.renderer.RenderingContext;

import java.util.Iterator;

public abstract class AbstractLineStacker {

    /** this is the expected line height */
    protected int m_line_height;
    /** half the extra space due to the line height (line-height - (ascender+descender)) / 2 */ 
    protected int m_half_leading;
    /**
     * Block font, fetched on each stack call; getMaxBox passes it to calculateBaselineShift for
     * every word.
     */
    protected ILogicalFont m_block_font;
    /**
     * Block font size in thousandths of a point, so 12 pt becomes 12000; LineStackerLineHeight
     * uses it as a floor on the box height.
     */
    protected int m_block_font_size;
    /**
     * Block font ascender scaled by point size; getMaxBox subtracts it from the dominant baseline
     * to place the text-before edge.
     */
    protected int m_block_ascender;
    /**
     * Block font descender scaled by point size and stored as a positive distance; getMaxBox adds
     * it to the dominant baseline to place the text-after edge.
     */
    protected int m_block_descender;
    /**
     * Rendering context fixed at construction, used here for font lookup, the negative-leading
     * setting and line trimming.
     */
    final protected RenderingContext m_rc;

    protected AbstractLineStacker(final RenderingContext rc) {
        m_rc = rc;
    }

    /**
     * Subclass hook that sets line.allocation_block_progression_dimension; stack calls it only
     * after the metric fields are filled, so it may read them.
     */
    public abstract void stackImpl(FOBlock block, FOLine line);

    /**
     * Zeroes a line's height when every item on it is an AZeroHeightElement; stack runs this last,
     * so it overrides any height set earlier in stack.
     */
    private void checkFoZeroLineHeight(final FOLine line) {
        // Only lines that already have a positive height and at least one item are examined.
        if (line.allocation_block_progression_dimension > 0 && !line.empty()) {
            {
                // we gave a height to this line, lets see if its supposed to be empty
                boolean all_zero_height = true;
                final Iterator worditr = line.iterator();
                while (worditr.hasNext()) {
                    // Every item is cast to BlockOrInlineLevelNode; the first item that is not an
                    // AZeroHeightElement ends the scan and keeps the height.
                    final BlockOrInlineLevelNode word = (BlockOrInlineLevelNode) worditr.next();
                    if (!(word instanceof AZeroHeightElement)) {
                        all_zero_height = false;
                        break;
                    }
                }
                // we're supposed to have no height on this line
                if (all_zero_height) {
                    // Both the allocation and content heights drop to zero, so the line takes no
                    // space at all.
                    line.allocation_block_progression_dimension = 0;
                    line.content_block_progression_dimension = 0;
                }
            }
        }
    }

    /**
     * Fills the block-level metric fields that stackImpl and getMaxBox read, and trims the line
     * unless the block's whitespace settings exempt it.
     */
    private void calculateAscenderAndOtherMembers(final FOBlock block, final FOLine line) {
        // Take the metrics of the block's font
        m_block_font = m_rc.getFontFactory().getFont(block, -1);
        final float font_size_pts = block.get((short) 66).getPts(block);
        // A size of 12 pt gives 12000 here.
        m_block_font_size = (int) (font_size_pts * 1000);
        // For example, a font ascender of 800 at 12 pt gives 9600.
        m_block_ascender = (int) (m_block_font.getAscender() * font_size_pts);
        // The font descender is negated, so a value of -200 at 12 pt gives a positive 2400.
        m_block_descender = (int) - (m_block_font.getDescender() * font_size_pts);
        final int character_height = m_block_ascender + m_block_descender;

        // the line height is the optimum of the line height specified at the block level
        final LineHeightProperty line_height_prop = (LineHeightProperty) block.get((short) 106);
        final SpaceOptimumProperty line_height_optimum_prop = (SpaceOptimumProperty)line_height_prop.get((short) 287); 
        // The optimum component of the block's line-height property, in mps, becomes the target
        // line height.
        m_line_height = line_height_optimum_prop.getMps(block);
        // For example, a line height of 14400 with ascender 9600 and descender 2400 leaves a
        // leading of 2400.
        int leading = m_line_height - character_height;

        // When the line height is smaller than the characters, the leading is negative; the
        // setting clamps it to 0 so lines do not overlap.
        if (leading < 0 && m_rc.Settings.DisableNegativeLeading) {
            leading = 0;
        }
        // Integer division truncates toward zero: 2401 gives 1200 and -3 gives -1.
        m_half_leading = leading / 2;

        // Trimming is skipped only when the whitespace-collapse code is 2 and the
        // whitespace-treatment code is 1 together.
        if (block.getWhitespaceCollapse() != 2 || block.getWhitespaceTreatment() != 1) {
            line.trimBasedOnAlignment(m_rc);
        }
    }

    /**
     * The order matters: metrics come first because stackImpl reads them, the region check reads
     * the height stackImpl set, and the zero-height check comes last so it wins over both.
     */
    public void stack(final RenderingContext rc, final FOBlock block, final FOLine line) {
        calculateAscenderAndOtherMembers(block, line);
        stackImpl(block, line);

        // Now lets verify that this line is going to fit in the current region.
        final ObjectWithAttributes region = block.getContainingRegion();
        // Blocks with no containing region skip the fit check entirely.
        if (region != null) {
            // This region may have been rotated. For Table purposes always use
            // the value that corresponds to the initially rotated direction
            int corresponding_region_dimension = region.content_block_progression_dimension;
            final int rotation = block.getCumulativeRotationDegreesFromRegion();
            // A rotation of 90, 270, -90 or -270 degrees swaps the axes, so the region's inline
            // dimension is the one the line must fit in.
            if (Math.abs(rotation) == 90 || Math.abs(rotation) == 270) {
                corresponding_region_dimension = region.content_inline_progression_dimension;
            }

            int accumulated = line.allocation_block_progression_dimension;

            // but also we have to add in the space-before of the block and its ancestors,
            // since space-before can eat up the rest of the region or push
            // the line over the edge
            ObjectWithAttributes ptr = block;
            // upper bound on the number of ancestors visited
            int safety_count = 20;
            // Adds the block's own space_before and each ancestor's in turn, stopping once the
            // parent is an FORegion, so the region's own space_before is not counted. The loop
            // adds at most 20 nodes.
            while (ptr != null && safety_count > 0) {
                accumulated += ptr.space_before;
                ptr = ptr.getParent();
                if (ptr instanceof FORegion) {
                    break;
                }
                --safety_count;
            }

            // If this line is too tall relative to the region, log it and
            // shrink the line if it holds any images
            if (accumulated > corresponding_region_dimension) {
                Logger.getLogger().info("line height + space before exceeds height of region");
                // Only the first item that is an ObjectWithAttributes is named in the log, to
                // point at the source location.
                if (!line.empty()) {
                    final Iterator childitr = line.iterator();
                    while (childitr.hasNext()) {
                        final Object child = childitr.next();
                        if (child instanceof ObjectWithAttributes) {
                            final ObjectWithAttributes foex = (ObjectWithAttributes) child;
                            Logger.getLogger().info("line includes " + foex.getDescriptionForErrorMessages() + " from " + foex.getXMLLocation());
                            break;
                        }
                    }
                }
                // Lines with images are shrunk to 80% of the region so they can fit, e.g. a region
                // of 50000 gives 40000. A zero region dimension leaves the height as it was, and
                // lines without images are only logged.
                if (line.containsAnyImages()) {
                    if (corresponding_region_dimension != 0) {
                        line.allocation_block_progression_dimension = (int) (corresponding_region_dimension * 0.8f);
                    }
                }
            }
        }

        checkFoZeroLineHeight(line);
    }

	/**
	 * Ascender of the word's own font at its size, looked up by font handle, with the font factory
	 * as the fallback when the context has no font for that handle.
	 */
	private int getAscender(final InlineLevelNode word) {
		final float font_size = word.getFontSize();
		ILogicalFont font = m_rc.getFont(word.getFontHandle());
		if (font == null) {
		    font = m_rc.getFontFactory().getFont(word, -1);
		}
		return (int) (font.getAscender() * font_size);
	}

	/**
	 * Same lookup as getAscender, but the descender is negated into a positive distance below the
	 * baseline.
	 */
	private int getDescender(final InlineLevelNode word) {
		final float font_size = word.getFontSize();
		ILogicalFont font = m_rc.getFont(word.getFontHandle());
		if (font == null) {
		    font = m_rc.getFontFactory().getFont(word, -1);
		}
		return -(int) (font.getDescender() * font_size);
	}

    // Takes a FoLine object, positions its words relative to the baselines
	// and returns the height of the line
    protected int getMaxBox(final RenderingContext rc, final FOBlock block, final FOLine line) {
        int max_ascender = 0;
        int max_descender = 0;
        boolean is_there_any_dominant_baseline = false;

        // Looks for a non-whitespace word with alignment code 0 and stops at the first one; a
        // whitespace word with code 0 does not count.
        Iterator worditr = line.iterator();
        while (worditr.hasNext()) {
            final InlineLevelNode word = (InlineLevelNode) worditr.next();
            // if this is a whitespace we should keep going
            if (word.getIsWhitespace()) {
                continue;
            }
            // otherwise we are looking for a word aligned to the dominant baseline
            if (word.getAlignmentBaseline() == 0) {
                is_there_any_dominant_baseline = true;
                break;
            }
        }

        // this is links to all the nodes on the line that wish
        // to be aligned according to the first pass ascender
        final GenericList words_aligned_to_top_of_line = new GenericList();

        // read the line-height-shift-adjustment property once per word,
        // it decides whether the baseline-shift affects the ascender and descender
        Iterator shift_adjustment_itr = line.iterator();
        while (shift_adjustment_itr.hasNext()) {
            final InlineLevelNode word = (InlineLevelNode) shift_adjustment_itr.next();
            // Every word gets consider_baseline_shift set from its own property 107, before any
            // metrics are computed.
            final String line_height_shift_adjustment = word.get((short) 107).getString(word);
            // anything other than "disregard-shifts" considers shifts
            word.consider_baseline_shift = true;
            if ("disregard-shifts".equals(line_height_shift_adjustment)) {
                word.consider_baseline_shift = false;
            }
        }

        // HEIGHT OF EACH WORD IN THE LINE
        Iterator metrics_itr = line.iterator();
        while (metrics_itr.hasNext()) {
            final InlineLevelNode word = (InlineLevelNode) metrics_itr.next();
            int heightOfWord=0;
            int character_height=0;
            final float font_size = word.getFontSize();
            ILogicalFont font = rc.getFont(word.getFontHandle());
            if (font == null) {
                font = m_rc.getFontFactory().getFont(word, -1);
            }

            // The shift is computed against the block font and stored on the word; the final
            // positioning loop reads it again.
            word.baseline_shift = calculateBaselineShift(word, m_block_font, font_size);

            final int baseline = word.getAlignmentBaseline();
            // Codes 1 and 3 need the first-pass maximum ascender, so they are queued for the
            // second pass and skip the max updates here.
            if (baseline == 3 || baseline == 1) {
                // we'll deal with this during the second pass, as we need
                // to know the maximum ascender of the other words first
                words_aligned_to_top_of_line.push_back(word);
                continue;
            }

            // used in several places to see if we need to do any checking of min-max for this word.
            final boolean contributes_to_max_values = 0==baseline
                                                      || 5==baseline 
                                                      || 2==baseline;
            
            final int height_src = word.getHeightSource();
            switch (height_src) {
                case 0:
                    // just grab out the ascender/descender values for the font
                    word.ascender = (int) (font.getAscender() * font_size);
                    word.descender = -(int) (font.getDescender() * font_size);
                    word.above_baseline = word.ascender;
                    word.below_baseline = word.descender;
                    if (contributes_to_max_values) {
                    	if (word.consider_baseline_shift) {
	                        // For example, with ascender 9600, descender 2400 and shift 3000,
	                        // above_baseline becomes 12600 and below_baseline becomes -600.
	                        // max_descender starts at 0, so a negative value never lowers it.
	                        word.above_baseline += word.baseline_shift;
	                        word.below_baseline -= word.baseline_shift;
	                        max_ascender = Math.max(word.above_baseline, max_ascender);
	                        max_descender = Math.max(word.below_baseline, max_descender);
                        }
                    	else {
	                        max_ascender = Math.max(word.above_baseline, max_ascender);
	                        max_descender = Math.max(word.below_baseline, max_descender);
                    	}
                    }
                    character_height = word.ascender + word.descender;
                    heightOfWord = character_height;
                    break;
                case 1:
                    // Get the height from the image
                    heightOfWord = 0;
                    // External graphics measure themselves through
                    // recalculateBlockProgressionDimension2; any other image-sourced node uses the
                    // generic recalculation.
                    if (word instanceof FOExternalGraphic) {
                        final FOExternalGraphic fowg = (FOExternalGraphic) word;
                        heightOfWord = fowg.recalculateBlockProgressionDimension2();
                    }
                    else {
                        heightOfWord = word.recalculateBlockProgressionDimension();
                    }
                    // The alignment choice determines how we treat the line
                        switch (baseline) {
                            case 1:
                            case 3:
                                // handled in the second pass
                                break;
                            case 2:
                            case 4:
                                word.above_baseline = heightOfWord;
                                word.below_baseline = 0;
                                break;
                            case 5:
                                // The box is split evenly about the baseline: 20000 gives 10000
                                // above and 10000 below, while 20001 also gives 10000 each because
                                // of integer division.
                                word.ascender = heightOfWord / 2;
                                word.above_baseline = heightOfWord / 2;
                                word.descender = word.ascender;
                                word.below_baseline = word.above_baseline;
                                if (contributes_to_max_values) {
	                            	if (word.consider_baseline_shift) {
	                            		word.above_baseline += word.baseline_shift;
	                            		word.below_baseline -= word.baseline_shift;
	                            	}
	                                max_ascender = Math.max(word.above_baseline, max_ascender); 
	                                max_descender = Math.max(word.below_baseline, max_descender);
                                }
                                break;
                            default:
                                // Any other alignment puts the whole box above the baseline with
                                // nothing below it.
                                word.ascender = heightOfWord;
                                word.above_baseline = word.ascender;
                                word.descender = 0;
                                if (contributes_to_max_values) {
	                            	if (word.consider_baseline_shift) {
	                            		word.above_baseline += word.baseline_shift;
	                            		word.descender -= word.baseline_shift;
	                            		max_ascender = Math.max(word.above_baseline, max_ascender); 
	                            	} else {
                                        max_ascender = Math.max(word.ascender, max_ascender);
	                            	}
                                }
                                break;
                        }
                    break;
                case 2:
                    // Get the height from the inline block 
                    heightOfWord = word.recalculateBlockProgressionDimension();
                    // The alignment choice determines how we treat the line
                        switch (baseline) {
                            case 1:
                            case 3:
                                // handled in the second pass
                                break;
                            case 2:
                            case 4:
                                word.above_baseline = heightOfWord;
                                word.below_baseline = 0;
                                word.ascender = word.above_baseline;
                                word.descender = word.below_baseline;
                                if (contributes_to_max_values) {
	                            	if (word.consider_baseline_shift) {
		                                word.above_baseline += word.baseline_shift;
		                                word.below_baseline -= word.baseline_shift;
	                            	}
	                                max_ascender = Math.max(word.above_baseline, max_ascender);
	                                max_descender = Math.max(word.below_baseline, max_descender);
                                }
                                break;
                            case 5:
                                word.ascender = heightOfWord / 2;
                                word.descender = word.ascender;
                                word.above_baseline = heightOfWord / 2;
                                word.below_baseline = word.above_baseline;
                                if (contributes_to_max_values) {
	                                if (word.consider_baseline_shift) {
	                                    word.above_baseline += word.baseline_shift;
	                                    word.below_baseline -= word.baseline_shift;
	                                }
	                                max_ascender = Math.max(word.above_baseline, max_ascender);
	                                max_descender = Math.max(word.below_baseline, max_descender);
                                }
                                break;
                            default:
                                // unlike a normal word whose height we get from the font
                                // we rely on the internal FO for this information
                                if (word instanceof FOInlineContainer) {
                                    final FOInlineContainer inline_container = (FOInlineContainer)word;
                                    word.ascender = inline_container.getHeightAboveFirstBaseline();
                                    word.above_baseline = word.ascender; 
                                } else {
                                    word.ascender = getAscender(word);
                                    word.above_baseline = word.ascender;
                                }
                               	word.descender = heightOfWord - word.ascender;
                                word.below_baseline = heightOfWord - word.above_baseline;
                                if (contributes_to_max_values) {
	                                if (word.consider_baseline_shift) {
	                                	word.above_baseline += word.baseline_shift;
	                                    word.below_baseline -= word.baseline_shift;
	                                }
	                                max_ascender = Math.max(word.above_baseline, max_ascender);
	                                max_descender = Math.max(word.below_baseline, max_descender);
                                }
                                break;
                        }
                    break;
                    // Any other height source leaves the word's metrics as they were and adds
                    // nothing to the maxima.
                    default:
                        break;
            }
        }

        // RECORD THE HEIGHT BEFORE ANY TOP ALIGNMENT CALCULATION OCCURS
        final int max_ascender_from_pass_1 = max_ascender;
        final int max_decender_from_pass_1 = max_descender;

        // second pass for the words aligned using the first pass ascender
        if (!words_aligned_to_top_of_line.empty()) {
            final Iterator top_words_itr = words_aligned_to_top_of_line.iterator();   
            while (top_words_itr.hasNext()) {
                final InlineLevelNode word = (InlineLevelNode) top_words_itr.next();
                int height_of_word = 0;

                final float font_size = word.getFontSize();
                ILogicalFont font = rc.getFont(word.getFontHandle());
                if (font == null) {
                    font = m_rc.getFontFactory().getFont(word, -1);
                }
                int character_height=0;

                word.get((short) 107).getString(word);
                
                word.baseline_shift = calculateBaselineShift(word, m_block_font, font_size);

                final int baseline = word.getAlignmentBaseline();

                final int heightSource = word.getHeightSource();
                switch (heightSource) {
                    // For example, a font ascender of 9600 and descender of 2400 give a character
                    // height of 12000. With a pass-one maximum of 15000, the ascender becomes
                    // 15000 and the descender -3000, so the glyph hangs from the tallest
                    // first-pass ascender.
                    case 0:
                        // just grab out the ascender/descender values for the font
                        word.ascender = (int)(font.getAscender() * font_size);
                        word.descender = -(int)(font.getDescender() * font_size);
                        character_height = word.ascender + word.descender;
                        word.ascender = max_ascender_from_pass_1;
                        word.above_baseline = max_ascender_from_pass_1;
                        word.descender = character_height - word.ascender;
                        word.below_baseline = character_height - word.above_baseline;
                        if (word.consider_baseline_shift) {
                        	word.above_baseline += word.baseline_shift;
                        	word.below_baseline -= word.baseline_shift;
                            max_ascender = Math.max(word.above_baseline, max_ascender);
                            max_descender = Math.max(word.below_baseline, max_descender);
                        }
                        height_of_word = character_height;
                        break;
                    case 2:
                        // Get the height from the inline block 
                        height_of_word = word.recalculateBlockProgressionDimension();
                        // The alignment choice determines how we treat the line
                            switch (baseline) {
                                case 1:
                                case 3:
                                    word.ascender = max_ascender_from_pass_1;
                                    word.descender = height_of_word - max_ascender_from_pass_1;
                                    word.above_baseline = height_of_word;
                                    word.below_baseline = 0;
                                    if (word.consider_baseline_shift) {
	                                    word.above_baseline += word.baseline_shift;
	                                    word.below_baseline -= word.baseline_shift;
                                    }
                                    break;
                            }
                        break;
                    case 1:
                        {
                        	height_of_word = 0;
                            // Get the height from the image
                            final FOExternalGraphic fowg = (FOExternalGraphic) word;
                            height_of_word = fowg.recalculateBlockProgressionDimension2();
                            // The alignment choice determines how we treat the line
                            switch (baseline) {
                                case 1:
                                case 3:
                                    word.ascender = max_ascender_from_pass_1;
                                    // The part of the image below the pass-one maximum extends the
                                    // line downward. An image of 20000 under a maximum of 15000
                                    // adds 5000, and one of 10000 adds 0. Only max_descender can
                                    // grow here.
                                    word.descender = Math.max(0, height_of_word - max_ascender_from_pass_1);
                                    word.above_baseline = max_ascender_from_pass_1;
                                    word.below_baseline = word.descender;
                                    if (word.consider_baseline_shift) {
	                                    word.above_baseline += word.baseline_shift;
	                                    word.below_baseline -= word.baseline_shift;
                                    }
                                    max_descender = Math.max(word.below_baseline, max_descender);
                                    break;
                            }
                        }
                        break;
                }
            }
        }

        // total height of the line's boxes
        int max_box = max_ascender+max_descender;

        // For example, a half leading of 1200 and a max ascender of 9600 put the dominant baseline
        // at 10800. The text-before edge is then 10800 - 9600 = 1200, and with a descender of 2400
        // the after edge is 13200.
        int baseline_dominant = m_half_leading + max_ascender;
        line.baseline_dominant_relative_to_line = baseline_dominant;
        line.baseline_before_edge = m_half_leading;
        line.baseline_text_before_edge = baseline_dominant - m_block_ascender;
        line.baseline_after_edge = baseline_dominant + max_descender;
        line.baseline_text_after_edge = baseline_dominant + m_block_descender;
        // With a before edge of 1200 and an after edge of 13200, the middle is 10800 - 6000 =
        // 4800.
        line.baseline_middle = baseline_dominant - ((line.baseline_after_edge - line.baseline_before_edge) / 2);

        // TRUMP RULES FOR SPECIFIC USE CASES
        if (!is_there_any_dominant_baseline) {
            // if we are only leader then we consume the entire line
            // lets check and see if that is the case
            final IReadOnlyList leaders = line.getLeaders();

            // The leader count is compared with the item count. When every item is a leader, the
            // line fills its full line height. This changes only the local baseline_dominant used
            // for placement below; line.baseline_dominant_relative_to_line keeps its earlier
            // value.
            if (leaders.size() == line.size()) {
                // we only have leaders
                baseline_dominant = m_line_height;
                line.baseline_after_edge = m_line_height;
                line.baseline_text_after_edge = m_line_height;
                is_there_any_dominant_baseline = true;
            }
        }
        // check whether all words on the line are aligned to the bottom
        if (!is_there_any_dominant_baseline) {
            boolean all_bottom = true;
            int max_above = 0;

            // Every item, whitespace included, must have alignment code 2 or 4 for the line to
            // count as bottom-aligned.
            final Iterator bottom_check_itr = line.iterator();
            while (bottom_check_itr.hasNext()) {
                final InlineLevelNode word = (InlineLevelNode) bottom_check_itr.next();
                final int baseline = word.getAlignmentBaseline();
                if (baseline != 2 && baseline != 4) {
                    all_bottom = false;
                    break;
                }
                max_above = Math.max(max_above, word.above_baseline);
            }
            if (all_bottom) {
                line.baseline_after_edge = max_above;
                line.baseline_text_after_edge = max_above;
                is_there_any_dominant_baseline = true;
                line.baseline_dominant_relative_to_line = baseline_dominant;

                // change since previous calculation
                line.baseline_middle = baseline_dominant - ((line.baseline_after_edge - line.baseline_before_edge) / 2);

                // In this case the box height is the larger of max_descender and the tallest
                // above_baseline, not their sum.
                max_box = Math.max(max_descender, max_above);
            }
        }

        // With no dominant-baseline word, the line's outer edges collapse onto the block font's
        // text edges.
        if (!is_there_any_dominant_baseline) {
            line.baseline_before_edge = line.baseline_text_before_edge;
            line.baseline_after_edge = line.baseline_text_after_edge;
        }
        // Traverse the line and position every word according to its alignment
        final Iterator final_itr = line.iterator();
        while (final_itr.hasNext()) {
            final InlineLevelNode word = (InlineLevelNode) final_itr.next();
            final int alignment_baseline = word.getAlignmentBaseline();
            word.half_leading = m_half_leading;
            switch (alignment_baseline) {
                case 0:
                case 5:
                    // The word's baseline lands on the dominant baseline; since above_baseline
                    // already includes any considered shift, that shift is applied here too.
                    word.allocation_offset_top_edge = baseline_dominant - word.above_baseline;
                    // a shift the line's height disregards still moves the word
                    if (!word.consider_baseline_shift) {
                        // A shift that the line height disregards still moves the word: a shift of
                        // 3000 moves its top edge 3000 toward the line's before edge.
                        word.allocation_offset_top_edge -= word.baseline_shift;
                    }
                    break;
                case 1:
                    word.allocation_offset_top_edge = line.baseline_before_edge;
                    break;
                case 2:
                    // Sets the word's bottom on the after edge: with an after edge of 13200 and
                    // above_baseline of 20000, the top edge is -6800.
                    word.allocation_offset_top_edge = line.baseline_after_edge - word.above_baseline;
                    break;
                case 3:
                    word.allocation_offset_top_edge = line.baseline_text_before_edge;
                    break;
                case 4:
                    // Code 4 words get no half leading, and their ascender is replaced by the
                    // whole box height before their bottom is placed on the text-after edge.
                    word.half_leading = 0;
                    word.ascender = max_box;
                    word.allocation_offset_top_edge = line.baseline_text_after_edge - word.above_baseline; 
                    break;
                default:
                    break;
            }
        }
        // Subclasses add leading to this value to get the line's allocation height.
        return max_box;
    }

    /**
     * Places the line at the block's current progression point and at the left edge, then lets the
     * line expand leaders, align and position its words across the block's inline width.
     */
    public void expandLeadersThenAlignThenPositionWords(final RenderingContext rc, final FOBlock block, final FOLine line, final boolean treat_as_last_line) {
        // makes sure that the inline doesn't get placed arbitrarily
        line.allocation_offset_left_edge = 0;

        // place the line wherever the block currently is
        line.allocation_offset_top_edge = block.cumulative_block_progression_dimension;
        // A line with no inline width yet takes the block's content width for both its allocation
        // and content widths.
        if (line.allocation_ipd == 0) {
            line.allocation_ipd = line.content_inline_progression_dimension = block.content_inline_progression_dimension;
        }
        line.expandLeadersThenAlignThenPositionWords(m_rc, block, block.content_inline_progression_dimension, treat_as_last_line);
    }

    /**
     * Returns the word's property 94 in mps; each shift kind reported by getShift reads the same
     * value, and font and fontSize leave the result unchanged.
     */
    public static int calculateBaselineShift(final ObjectWithAttributes word, final ILogicalFontRO font, final float fontSize) {
    	
        final BaselineShiftProperty prop = (BaselineShiftProperty) word.get((short) 94);
        final int shift = prop.getShift();
        int shiftMps = 0;
        boolean shiftDependsOnFontSize = false;
        switch (shift) {
            case 0:
                shiftMps = word.get((short) 94).getMps(word);
                break;
            case 1:
                shiftMps = word.get((short) 94).getMps(word);
                break;
            case 2:
                shiftMps = word.get((short) 94).getMps(word);
                break;
            default:
                shiftMps = word.get((short) 94).getMps(word);
                break;
        }
        if (shiftDependsOnFontSize) {
            shiftMps = (int) (shiftMps * fontSize);
        }
        return shiftMps;
    }
}
