package ibex4.layout;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.formattingobjects.BlockOrInlineLevelNode;
import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.FOFloatBase;
import ibex4.formattingobjects.FOLine;
import ibex4.formattingobjects.inline.Edge;
import ibex4.formattingobjects.inline.FOLeader;
import ibex4.formattingobjects.inline.InlineLevelNode;
import ibex4.formattingobjects.inline.LineCreationTrigger;
import ibex4.formattingobjects.inline.PCDATA;
import ibex4.interfaces.IFloatAnchor;
import ibex4.interfaces.IFormattedLineOrBlock;
import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.Property;
import ibex4.properties.generated.SpaceEndProperty;
import ibex4.properties.generated.SpaceStartProperty;
import ibex4.renderer.RenderingContext;
import ibex4.utils.spaceresolvers.InlineSpaceResolver2;

import java.util.Iterator;

public abstract class AbstractInlinePlacer extends ibex4.layout.Placer {
	public AbstractInlinePlacer(PlacerBehaviour thebehaviour) {
		this.behaviour = thebehaviour;
	}

	private FOFloatBase _left_side_float, _right_side_float;

	protected PlacerBehaviour behaviour;

	public boolean getWordCanBeSplit() {
		// default implementation
		return false;
	}

	protected void applyTextTransform(AreaStack stack, InlineLevelNode word) {
	}

	/**
	 * Apply the start spacing taken from source to dest.
	 */
	private void applySpaceStart(InlineLevelNode dest, ObjectWithAttributes source) {
		if (source.getHasProperty((short) 90)) {
			dest.inline_raw_space_start = source.get((short) 90)
					.get((short) 287)
					.getMps(source);
			// The retain flag is set only for a nonzero amount whose component reads "retain". The
			// alternative property always marks the space as retained.
			if (dest.inline_raw_space_start != 0) {
				SpaceStartProperty ssp = (SpaceStartProperty) source.get((short) 90);
				Property retain_prop = ssp.get((short) 288);
				if ("retain".equals(retain_prop.getSpecifiedWithUnits()))
					dest.inline_retain_space_start = true;
			}
		} else if (source.getHasProperty((short) 83)) {
			dest.inline_raw_space_start = source.get((short) 83).getMps(source);
			dest.inline_retain_space_start = true;
		}
	}

	/**
	 * Apply the end spacing of prev as the start spacing of dest.
	 */
	private void applySpaceEndFromPrevWord(InlineLevelNode dest, ObjectWithAttributes prev) {
		if (prev.getHasProperty((short) 89)) {
			// spaceEnd is present
			dest.inline_raw_space_start = prev.get((short) 89)
					.get((short) 287)
					.getMps(prev);
			if (dest.inline_raw_space_start != 0) {
				SpaceEndProperty ssp = (SpaceEndProperty) prev.get((short) 89);
				Property retain_prop = ssp.get((short) 288);
				if ("retain".equals(retain_prop.getSpecifiedWithUnits()))
					dest.inline_retain_space_start = true;
			}
		} else if (prev.getHasProperty((short) 84)) {
			dest.inline_raw_space_start = prev.get((short) 84).getMps(prev);
			dest.inline_retain_space_start = true;
		}
	}

	protected void applySpaceStartAndEnd(InlineLevelNode word, InlineLevelNode prev) {
		if (behaviour != null && word != null && behaviour.getElementCanHaveSpaceStartAndEnd())
			applySpaceStart(word, word);

		// Start spacing is applied in order: first the word's own, then each activated leading
		// inline. Each source that has the property overwrites the previous value, so the last one
		// wins.
		Iterator ptritr = word.leading_edges.iterator();
		while (ptritr.hasNext()) {
			Edge ptr = (Edge) ptritr.next();
			if (ptr.activated)
				applySpaceStart(word, ptr.inline);
		}

		//
		// set up spacing between words
		//
		if (prev != null) {
			if (behaviour != null && word != null && behaviour.getElementCanHaveSpaceStartAndEnd()) {
				applySpaceEndFromPrevWord(word, prev);
			}
			// now pick up spacing from inline level elements that end on prev,
			// but not on word
			{
				// Only inlines that end on prev and do not also end, activated, on word contribute
				// end spacing here.
				Iterator ptritr1 = prev.trailing_edges.iterator();
				while (ptritr1.hasNext()) {
					Edge ptr = (Edge) ptritr1.next();
					if (ptr.activated) {
						boolean common = false;
						Iterator p2itr = word.trailing_edges.iterator();
						while (p2itr.hasNext()) {
							Edge p2 = (Edge) p2itr.next();
							if (p2.activated && ibex4.utils.TypeHelper.ReferenceEquals(p2.inline, ptr.inline)) {
								common = true;
								break;
							}
						}
						if (!common)
							applySpaceEndFromPrevWord(word, ptr.inline);
					}
				}
			}
		}
	}

	protected int shrink(AreaStack stack, int widthSoFar, int proposedWidth, int lineWidth, FOLine currentLine,
			InlineLevelNode leader) {
		return proposedWidth;
	}

	protected int getNoWrap(AreaStack stack, FOBlock block) {
		//
		// 0: lines wrap, 1: overflow is shown, 2: overflow is clipped,
		// 3: error-if-overflow
		//

		int returnCode = 0;

		// Codes other than 0 arise only when the block's value is "no-wrap". Any overflow value
		// not listed also leaves lines wrapping.
		if ("no-wrap".equals(block.get((short) 115)
				.getString(block))) {
			String overflow = block.get((short) 140).getString(block);
			if ("visible".equals(overflow))
				returnCode = 1;
			else if ("scroll".equals(overflow))
				returnCode = 1;
			else if ("hidden".equals(overflow))
				returnCode = 2;
			else if ("auto".equals(overflow))
				returnCode = 2;
			else if ("error-if-overflow".equals(overflow)) {
				returnCode = 3;
			}
		}

		return returnCode;
	}

	protected void calculateWidth(RenderingContext rc, InlineLevelNode word) {
		word.calculateWidth(rc, null);
	}

	protected void updateDynamicContent(RenderingContext rc, InlineLevelNode word) {
		if (word.getHasDynamicContent())
			word.updateDynamicContent(rc);
	}

	/**
	 * Returns one penalty per word on the line. cost[i] is the penalty of breaking after word i,
	 * and the final slot weighs the break between the last word and new_word. A null or empty line
	 * gives an empty array.
	 */
	private int[] getCostMatrix(final FOLine line, InlineLevelNode new_word) {
		//
		// If there is a requirement to keep two words together, on the
		// same line, then the cost of putting a break between them
		// becomes higher
		//
		if (line == null || line.size() == 0)
			return new int[0];

		int count = line.size();

		// NOTE: the purpose of the cost is to determine at which place to
		// put a split, given the
		// keep_with_next property etc.
		int[] cost = new int[count];

		int max_cost = 0;
		for (int i = 0; i < count; i++) {
			InlineLevelNode left = (InlineLevelNode) line.getAt(i);

			InlineLevelNode right = null;
			if (i + 1 < line.size())
				right = (InlineLevelNode) line.getAt(i + 1);
			else
				right = new_word;

			int inter_word_max_cost = cost[i];

			if (left != null) {
				inter_word_max_cost = java.lang.Math.max(inter_word_max_cost,
						left.getKeepWithNextStrengthWithinLine());
			}
			if (right != null) {
				inter_word_max_cost = java.lang.Math.max(inter_word_max_cost,
						right.getKeepWithPrevStrengthWithinLine());
			}

			int range_start = i;
			int range_end = i;
			//
			// adjacent words joined by a natural language keep-with
			// (for example the parts of a number like 1.27pt) should not be
			// split apart by the lineation
			//
			if (left != null && right != null && !left.getIsWhitespace()) {
				InlineLevelNode next_word = null;
				int j = i;
				if (j < line.size()) {
					if (j + 1 < line.size())
						next_word = (InlineLevelNode) line.getAt(j + 1);
					else
						next_word = new_word;

					// The strong keep applies only when left is not whitespace, both words ask for
					// it, and next_word directly follows left in the sequence that ignores inline
					// markers.
					if (left.getNaturalLanguageBreaksKeepWithNext()
							&& next_word.getNaturalLanguageBreaksKeepWithPrev() && !next_word.getIsWhitespace()
							&& next_word.sequence_number_ignoring_inline_markers == left.sequence_number_ignoring_inline_markers + 1) {
						// 4999 is a "strong keep with"
						//
						inter_word_max_cost = java.lang.Math.max(inter_word_max_cost, 4999);
						range_end = j;
					}
				}
			}

			for (int x = range_start; x <= range_end && x < cost.length; x++) {
				cost[x] = inter_word_max_cost;
			}

			max_cost = java.lang.Math.max(max_cost, inter_word_max_cost);
		}

		return cost;
	}

	/**
	 * Moves the words after the best break point of last_line into a pending
	 * list and truncates last_line there.
	 */
	private GenericList getPendingWordsFromEndOfPreviousLine(FOLine last_line, InlineLevelNode newWord) {
		GenericList pending = null;

		//
		// Minimize the keep-with penalty that will occur,
		// then if more than one possible linebreak has the minimal
		// keep-with penalty, choose the last one.
		//
		int count = last_line.size();

		if (count > 0) {
			int[] cost = this.getCostMatrix(last_line, newWord);

			int max_cost = 0;
			for (int i = 0; i < cost.length; i++) {
				max_cost = java.lang.Math.max(max_cost, cost[i]);
			}

			// A maximum of zero means no break point carries a penalty, so nothing is pulled back
			// and null is returned.
			if (max_cost == 0)
				return pending;

			// now find the last such point, as we transfer the minimal amount of
			// content to the next line
			int best_cost = max_cost;
			int best_pos = 0;
			// Keeps the last index holding the lowest cost, because best_cost only falls to each
			// new minimum and ties still update it. Costs [0, 4999, 0, 4999] give best_pos 2, so
			// only the word at index 3 moves to the next line.
			for (int pos = 0; pos < cost.length; pos++) {
				if (cost[pos] <= best_cost) {
					best_cost = cost[pos];
					best_pos = pos;
				}
			}

			pending = new GenericList();
			for (int i = best_pos + 1; i < count; i++)
				pending.push_back(last_line.getAt(i));

			// When best_pos is the last index, the pending list is empty and the line keeps all
			// its words.
			last_line.truncate(best_pos + 1);
		}

		return pending;
	}

	protected FOLine makeNewLine(RenderingContext rc, FOBlock block, AreaStack stack, InlineLevelNode newWord,
			int current_column_number_zerobased) {
		GenericList pending = null;

		if (block.getFormattedLinesAndBlocksCount() > 0) {
			IFormattedLineOrBlock last_line_or_block = block.getLastFormattedElement();
			if (last_line_or_block instanceof FOLine) {
				FOLine last_line = (FOLine) last_line_or_block;
				if (!last_line.getTerminatedByBlockLevelNode()) {
					pending = getPendingWordsFromEndOfPreviousLine(last_line, newWord);

					//
					// take the last line's height off while it is spaced out again
					//
					block.cumulative_block_progression_dimension -= last_line.allocation_block_progression_dimension;

					boolean treat_as_last_line = last_line.getTerminatedByLineFeed();
					last_line.spaceoutAndCheckOverflow(rc, treat_as_last_line);

					//
					// Count up last_line's space again, where we'd chopped
					// off some keep-with items
					//
					block.cumulative_block_progression_dimension += last_line.allocation_block_progression_dimension;
				}
			}
		}
		FOLine new_line = new FOLine(rc);

		new_line.setParent(block);

		new_line.z_index = block.z_index;

		//
		// line-end-indent
		//
		int last_line_end_indent = block.get((short) 105)
				.getMps(block);
		new_line.setBlockLastLineEndIndent(last_line_end_indent);

		//
		// text-indent
		//
		if (block.getFormattedLinesAndBlocksCount() == 0) {
			int applicableTextIndent = block.get((short) 113)
					.getMps(block);

			//
			// continuation parts of a split block get no text indent
			//
			if (block.getHasBeenSplit() && block.getIsLeadingPart() == false)
				applicableTextIndent = 0;

			new_line.setTextIndent(applicableTextIndent);
		}

		//
		// Lines come in sequence, one below the previous, so the
		// top of the new line is the total height of all previous lines.
		//
		new_line.allocation_offset_top_edge = block.cumulative_block_progression_dimension;
		new_line.content_offset_top_edge = 0;

		new_line.start_encroachment = 0;
		new_line.end_encroachment = 0;

		new_line.allocation_offset_left_edge = 0;

		//
		// Narrow the line for floats that overlap it vertically
		//
		if (rc.getFloatsUsed()) {
			//
			// push the new line onto the stack so offsets can be resolved
			// against it
			//
			if (stack.peek() instanceof FOLine)
				stack.pop();

			// The new line is on the stack only while float overlap and offsets are resolved
			// against it. It is popped again before the method continues.
			stack.push(new_line);

			{
				ObjectWithAttributes refi = stack.getReferenceArea();
				ibex4.collections.GenericList floats = refi.getFloatsDescendantFromThisRefArea();

				if (!ibex4.collections.GenericList.empty(floats)) {
					Iterator the_floatitr = floats.iterator();
					while (the_floatitr.hasNext()) {
						FOFloatBase the_float = (FOFloatBase) the_floatitr.next();

						if (new_line.getOverlapsVertically(stack, the_float)) {

							boolean placing_right = the_float.getIsEffectivelyRight(rc);
							boolean placing_left = the_float.getIsEffectivelyLeft(rc);
							if (placing_left) {
								// A left float intrudes by how far its right edge reaches past the
								// line's left edge. A float at offset 0 with allocation_ipd 50,
								// against a line at offset 10, intrudes 40. Only the deepest
								// intrusion is kept, together with its float.
								int effective_intrusion =
										the_float.getCumulativeOffsetFromReferenceAreaH(stack)
												+ the_float.allocation_ipd
												- new_line.getCumulativeOffsetFromReferenceAreaH(stack);
								if (effective_intrusion > new_line.start_encroachment) {
									new_line.start_encroachment = effective_intrusion;
									_left_side_float = the_float;
								}
							} else if (placing_right) {
								// A right float narrows the line by its full width. The float
								// recorded is the last overlapping one, whatever its width.
								new_line.end_encroachment =
										Math.max(new_line.end_encroachment, the_float.allocation_ipd);
								_right_side_float = the_float;
							}
						}
					}
				}
			}

			stack.pop(); // new_line
		}

		new_line.allocation_ipd = block.content_inline_progression_dimension;
		new_line.content_inline_progression_dimension = new_line.allocation_ipd;

		if (block.getFormattedLinesAndBlocksCount() > 0) {
			block.setActiveLine(new_line);

			// Words carried back from the previous line are placed again onto new_line, which
			// setActiveLine has just made the target. prev is passed so the spacing between these
			// words is resolved again.
			if (ibex4.collections.GenericList.empty(pending) == false) {
				stack.push(new_line);

				// place the words carried over from the previous line

				InlineLevelNode prev = null;

				Iterator worditr = pending.iterator();
				while (worditr.hasNext()) {
					InlineLevelNode word = (InlineLevelNode) worditr.next();
					ibex4.layout.Placer pl = ibex4.layout.InlinePlacerFactory.make(word);
					if (pl != null) {
						Spacing spacing = new Spacing(false);
						pl.placeNormally(rc, stack, spacing, prev, word, current_column_number_zerobased);
					}

					prev = word;
				}

				if (stack.peek() instanceof FOLine)
					stack.pop();
			}
		}

		return new_line;
	}

	private boolean getWordsArePendingOnPreviousLine(RenderingContext rc,
			FOBlock block, AreaStack stack, InlineLevelNode newWord) {
		if (block == null || block.getFormattedLinesAndBlocksCount() < 1)
			return false;

		IFormattedLineOrBlock bin = block.getLastFormattedElement();
		if (!(bin instanceof FOLine))
			return false;

		FOLine lastline = (FOLine) bin;

		if (lastline.getTerminatedByBlockLevelNode())
			return false;

		if (lastline.getTerminatedByLineFeed())
			return false;

		final FOLine last_line = lastline;

		//
		// Minimize the keep-with penalty that will occur,
		// then if more than one possible linebreak has the minimal
		// keep-with penalty, choose the last one.
		//
		int count = last_line.size();
		if (count > 0) {
			int[] cost = this.getCostMatrix(last_line, newWord);

			int max_cost = 0;
			for (int i = 0; i < cost.length; i++) {
				max_cost = java.lang.Math.max(max_cost, cost[i]);
				// Unlike the pending-word helper, this scan stops at the first cost of 9999 or
				// more. The check only reports whether words would move. It changes nothing, and
				// it is false after a line feed.
				if (max_cost >= 9999)
					break;
			}

			if (max_cost == 0)
				return false;

			// now find the last such point, as we transfer the minimal amount of
			// content to the next line
			int best_cost = max_cost;
			int best_pos = 0;
			for (int pos = 0; pos < cost.length; pos++) {
				if (cost[pos] <= best_cost) {
					best_cost = cost[pos];
					best_pos = pos;
				}
			}

			// Words would move only when the cheapest break comes before the last word.
			if (best_pos + 1 < count) {
				//
				// some words would move to the next line
				//
				return true;
			} else
				return false;
		} else
			return false;

	}

	protected InlineLevelNode splitWord(RenderingContext rc, AreaStack stack,
			FOLine currentLine, InlineLevelNode abs, int room) {
		return null;
	}

	public static void updateFontSize(RenderingContext rc, InlineLevelNode node) {

		Property prop = node.get((short) 66);

		float fontSize = prop.getPts(node);

		int code_point = -1;
		int font_handle = rc.getFontHandle(node, code_point);

		node.setFontHandle(font_handle).setFontSize(fontSize);
	}

	protected int getLineWidthAvailable(FOLine current_line) {
		return current_line.getWidthForWords();
	}

	protected InlineLevelNode placeOneWord(RenderingContext rc, AreaStack stack,
			FOBlock containerBlock, InlineLevelNode word,
			int current_column_number_zerobased) {
		InlineLevelNode returned =
				placeOneWordImpl(rc, stack, containerBlock, word, current_column_number_zerobased);

		// Placement leaves the current line on top of the stack, and it is popped here so it does
		// not stay on the caller's stack.
		if (stack.peek() instanceof FOLine)
			stack.pop();

		return returned;
	}

	public InlineLevelNode placeNormally(RenderingContext rc, AreaStack stack,
			Spacing spacing, BlockOrInlineLevelNode prevAreaForSpacing,
			BlockOrInlineLevelNode node, int current_column_number_zerobased) {
		FOBlock block = stack.getBlockNotWrapper();

		InlineLevelNode word = (InlineLevelNode) node;
		InlineLevelNode overflow =
				this.placeOneWord(rc, stack, block, word, current_column_number_zerobased);

		return overflow;
	}

	private int trySpaceCompression(RenderingContext rc, FOLine current_line,
			InlineLevelNode word, int proposed_width, int line_width_available) {
		if (rc.Settings.PermitSpaceCompression == true) {
			//
			// compress the spaces already on the line, unless the word
			// itself is whitespace
			//
			if (word.getIsWhitespace() == false) {
				int spaceWeCouldReduceBy = current_line.getSpaceWeCouldReduceLineBy(rc, word);
				int overage = (proposed_width - line_width_available);
				// Compression is all or nothing: the line is reduced only if it can absorb the
				// whole overage. With an overage of 6 and 8 reducible, the line shrinks by 6 and
				// proposed_width falls by 6. With only 4 reducible, nothing changes.
				if (overage <= spaceWeCouldReduceBy) {
					current_line.reduce(overage);
					proposed_width -= overage;
				}
			}
		}

		return proposed_width;
	}

	/**
	 * Compress the line so that a word which tries to force itself onto the
	 * line fits, when lines are allowed to wrap.
	 */
	private int tryPeriodCompression(RenderingContext rc, FOLine current_line,
			InlineLevelNode word, int proposed_width, int line_width_available, int noWrap) {
		// Period compression applies only when lines wrap and the word asks to be forced onto the
		// line. It follows the same all-or-nothing rule as space compression.
		if (rc.Settings.PermitSpaceCompressionOfPeriods == true
				&& noWrap == 0) {
			if (word.getTryAndForceOntoLine()) {
				int spaceWeCouldReduceBy = current_line.getSpaceWeCouldReduceLineBy(rc, word);
				int overage = (proposed_width - line_width_available);
				if (overage <= spaceWeCouldReduceBy) {
					current_line.reduce(overage);
					proposed_width -= overage;
				}
			}
		}

		return proposed_width;
	}

	private InlineLevelNode placeOneWordImpl(RenderingContext rc, AreaStack stack,
			FOBlock containing_block, InlineLevelNode word,
			int current_column_number_zerobased) {
		if (word == null)
			return null;

		FOBlock block = stack.getBlockNotWrapper();
		if (block == null)
			return null;

		// A trigger that creates the line is suppressed and kept in place_if_empty_list, the same
		// list used when a line already exists.
		if (word instanceof LineCreationTrigger) {
			//
			// we need to create an active line if none exists
			//
			FOLine current_line = block.getActiveLine();
			if (current_line == null) {
				current_line = this.makeNewLine(rc, block, stack, word, current_column_number_zerobased);
				current_line.place_if_empty_list.push_back(word);
				word.suppressed = true;

				if(current_line.getParent() instanceof FOBlock){
					FOBlock line_prnting_block = (FOBlock)current_line.getParent();
					line_prnting_block.push_back_formatted_element(current_line);
				}	
				block.setActiveLine(current_line);
			} else {
				current_line.place_if_empty_list.push_back(word);
			}

			return null;
		}
		int iterations = -1;
		FOLine current_line;
		int line_width_available;
		// Each pass either places the word, drops it, returns an overflow part, or changes the
		// line state and tries again. After three failed passes the word is forced onto the line.
		while (true) {
			iterations++;
			BlockOrInlineLevelNode top = (BlockOrInlineLevelNode) stack.peek();

			current_line = block.getActiveLine();

			if (current_line != null) {
				if (
				// this helps us avoid endless loops
				current_line.getMakesNoMarks() && behaviour.getWhitespaceTreatmentPreventsCreationOfNewLine(
						containing_block, word))
					return null; // discard the word
			} else {

				// If the last line would give up words to a new line, the new line must be made
				// even when whitespace treatment would otherwise refuse it.
				if (getWordsArePendingOnPreviousLine(rc, block, stack, word) == false) {
					if (behaviour.getWhitespaceTreatmentPreventsCreationOfNewLine(
							block, word))
						return null; // discard the word
				}

				current_line = this.makeNewLine(rc, block, stack, word, current_column_number_zerobased);

				if (stack.peek() instanceof FOLine)
					stack.pop();

				stack.push(current_line);

				if(current_line.getParent() instanceof FOBlock){
					FOBlock line_prnting_block = (FOBlock)current_line.getParent();
					line_prnting_block.push_back_formatted_element(current_line);
				}	
				block.setActiveLine(current_line);
			}

			// From here on, current_line is the FOLine at the top of the stack, replacing any
			// other line that was there.
			top = (BlockOrInlineLevelNode) stack.peek();
			if (top instanceof FOLine) {

				if (ibex4.utils.TypeHelper.ReferenceEquals(top, current_line) == false) {
					stack.pop();
					stack.push(current_line);
				}
				//
				// current_line is at the top of the stack
			} else
				stack.push(current_line);

			
			//
			// Specific to forced line breaks
			//

			if (behaviour.getTerminatesLine()) {
				// A line-terminating node ends the line. Clearing the active line makes the next
				// word start a new one.
				current_line.push_back_suppressing(containing_block, word);
				block.setActiveLine(null);
				return null;
			}

			//
			// Now activate any inline-level nodes that apply to this word (ie
			// are at the same level)
			//
			this.activateLeadingEdges(rc, stack, containing_block, current_line, word);
			this.activateTrailingEdges(rc, stack, containing_block, current_line, word);

			InlineLevelNode previous = current_line.last();
			applySpaceStartAndEnd(word, previous);

			this.updateDynamicContent(rc, word);
			this.applyTextTransform(stack, word);

			updateFontSize(rc, word);

			if (word instanceof PCDATA) {
				PCDATA pcd = (PCDATA) word;

				// assign fonts to the letters before measuring
				pcd.assign_font_to_each_letter(rc);
				pcd.translateUnicodeCharsToAscii(rc);

				this.calculateWidth(rc, word);
			} else
				this.calculateWidth(rc, word);

			//
			// Assign the space that goes before and after
			//
			int startMargin = word.inline_raw_space_start;
			int endMargin = 0;
			InlineLevelNode previous_word = current_line.last();
			if (previous_word != null) {
				endMargin = previous_word.inline_raw_space_end;
			}

			//
			// How much space is on this line? start and end borders etc
			//
			int width_so_far = current_line.getSumOfWords();
			width_so_far += current_line.getSumOfActiveEdges();

			width_so_far += word.getSumOfActiveEdges();

			//
			// Resolve the space between the previous word and this one
			//
			if (startMargin != 0 ||
					((previous_word != null) && (endMargin != 0)))
			{
				InlineSpaceResolver2 resolver = rc.getInlineSpaceResolver2();
				ibex4.utils.SpaceSpecifier resolved = resolver.resolve(previous_word, word, width_so_far == 0);

				word.space_before = resolved.getRange().getOptimum();
			}

			//
			// Now these are the proposed line widths
			//
			//
			if (behaviour.getIsSuppressedByWhiteSpaceCollapse(
					current_line, word)) {
				return null;
			}

			if (!current_line.empty() && behaviour.getSuppressSpacesIfWithinRightMarginOfPreceedingWord(
					current_line, word)) {
				return null;
			}

			int proposed_width = width_so_far + word.allocation_ipd + word.space_before;

			line_width_available = this.getLineWidthAvailable(current_line);

			if (proposed_width > line_width_available
					&& behaviour.getShouldTryShrinkingWidth())
				proposed_width = this.shrink(stack, width_so_far,
						proposed_width, line_width_available, current_line, (FOLeader) word);

			FOBlock block_level_node = (FOBlock) current_line.getContainingBlockLevelNode();
			int noWrap = this.getNoWrap(stack, block_level_node);

			//
			// Try compressing the spaces, then the periods.
			//
			if (proposed_width > line_width_available) {
				proposed_width = this.trySpaceCompression(rc,
						current_line, word, proposed_width, line_width_available);
				proposed_width = this.tryPeriodCompression(rc, current_line,
						word, proposed_width, line_width_available, noWrap);
			}

			//
			// So the line overflows?
			//
			if (proposed_width > line_width_available) {
				//
				// line-end-indent
				//
				int last_line_end_indent =
						block_level_node.get((short) 105)
								.getMps(block_level_node);

				// A negative line-end-indent lets the word hang into the end indent. With 100
				// available and an indent of -10, a proposed width of 108 is still accepted.
				if (last_line_end_indent <= 0) {
					//
					// 1. take the line width available
					// 2. add the negative line-end-indent to it
					// 3. compare with the proposed width
					//
					if (proposed_width <= (line_width_available + last_line_end_indent)) {
						current_line.push_back_suppressing(containing_block, word);
						return null;
					}
				}
			}

			if (proposed_width <= line_width_available) {
				//
				// The word fits on the line.
				//
				current_line.push_back_suppressing(containing_block, word);
				return null;
			} else { // Doesn't fit

				// While a float anchor is being placed, encroachment from a float whose anchor is
				// not yet placed is given back to the line. The left side is tried first, and the
				// right side only if nothing was reclaimed on the left.
				if (behaviour.getPlacingAFloatAnchor()
						&& ((current_line.start_encroachment > 0) ||
						(current_line.end_encroachment > 0))) {
					boolean removed_start_intrusion = false;

					if (this._left_side_float != null) {
						IFloatAnchor anchor = this._left_side_float.getAnchor();
						if (anchor != null && !anchor.getIsPlaced()) {

							current_line.content_inline_progression_dimension +=
									current_line.start_encroachment;
							current_line.allocation_ipd += current_line.start_encroachment;
							line_width_available += current_line.start_encroachment;

							current_line.start_encroachment = 0;
							removed_start_intrusion = true;
						}
					}

					if (removed_start_intrusion == false) {
						//
						// Jam content under the right float
						//
						if (this._right_side_float != null) {
							IFloatAnchor anchor = this._right_side_float.getAnchor();
							if (anchor != null && !anchor.getIsPlaced()) {
								current_line.content_inline_progression_dimension +=
										current_line.end_encroachment;
								current_line.allocation_ipd += current_line.end_encroachment;
								line_width_available += current_line.end_encroachment;

								current_line.end_encroachment = 0;
							}
						}
					}
				}

				if (proposed_width <= line_width_available) {
					current_line.push_back_suppressing(containing_block, word);
					return null;
				}

				// Words are forced onto lines whose parent has no inline width, since a new line
				// could not hold them either.
				if (current_line.getParent().content_inline_progression_dimension <= 0) {
					//
					// An empty line can be formed during some stages of
					// table layout; force the word onto it.
					//
					current_line.push_back_suppressing(containing_block, word);
					return null; // ensure the word is suppressed, do _not_ return word
				}

				if (noWrap == 1) {
					// overflow visible or scroll
					current_line.push_back_suppressing(containing_block, word);
					return null;
				} else if (noWrap == 2)
				{
					// overflow hidden or auto

					// truncate PCDATA to the space left on the line
					if (word instanceof PCDATA) {
						// Under hidden or auto overflow only PCDATA is kept. It is cut to the
						// width left after the words already on the line and the space before it.
						// Other nodes are dropped.
						int space_left_on_line = line_width_available - width_so_far - word.space_before;
						word.truncateToLength(space_left_on_line);
						current_line.push_back_suppressing(containing_block, word);
					}

					return null;
				} else if (noWrap == 3) // error-if-overflow
				{
					// Under error-if-overflow the word is logged and dropped, not placed.
					ibex4.logging.Logger.getLogger().info("overflow=\"error-if-overflow\", failed to add word to line");
					return null;
				}

				if (iterations > 2) {
					//
					// By here we seem to have exhausted the resources available to us.
					//
					current_line.push_back_suppressing(containing_block, word);
					return null;
				}

				// A non-empty line is closed so the next pass makes a new one. An empty line with
				// negative width has its text indent reset and is tried again.
				if (current_line.empty() == false) {
					//
					// Make a new line and try again
					//
					block.setActiveLine(null);
				} else if (line_width_available < 0) {
					// The text-indent exceeds the width of the new line
					//
					ibex4.logging.Logger.getLogger().warning("text-indent on line exceeds available space on line, changing to zero");

					current_line.setTextIndent(0);
				} else if (this.getWordCanBeSplit()) {
					//
					// We're allowed to split off a bit
					//
					break;
				} else if (current_line.empty()) {
					//
					// Simplest case, no split: force the word onto the line.
					//
					current_line.push_back_suppressing(containing_block, word);
					return null;
				} else
					block.setActiveLine(null);
			}
		}

		//
		// Split the word at the room left on the line
		//
		InlineLevelNode overflow = null;

		// The split remainder is returned for the caller to place. If either part has no letters,
		// the whole word is forced onto the line instead.
		if (word instanceof PCDATA) {
			overflow = this.splitWord(rc, stack, current_line, word, line_width_available);
			if (overflow == null || overflow.getLetterCount() == 0
					|| word.getLetterCount() == 0) {

				current_line.push_back_suppressing(containing_block, word);
				return null;
			}
		}

		return overflow;
	}

	private void activateLeadingEdges(RenderingContext rc, AreaStack stack,
			FOBlock containerBlock, FOLine current_line,
			InlineLevelNode word) {
		ibex4.collections.GenericList edges = word.getLeadingEdges();
		if (ibex4.collections.GenericList.empty(edges))
			return;

		ibex4.collections.GenericList last_lines = containerBlock.getLastSetOfLines();

		boolean found_current_line;

		Iterator edgeitr = edges.iterator();
		while (edgeitr.hasNext()) {
			Edge edge = (Edge) edgeitr.next();

			// disable
			edge.activated = false;

			found_current_line = false; // has the inline already started in
			// this line?
			boolean found_in_para = false; // found inline earlier in the para
			if (current_line != null) {
				// An inline already started on this line gets no second start edge. continue
				// leaves the edge deactivated and skips the width recalculation.
				if (current_line.getContainsActivatedLeadingInline(edge.inline)) {
					found_current_line = true;
					continue;
				}
			}

			// Look for the inline in the other lines of the paragraph
			//
			if (found_current_line == false) {
				Iterator lineitr = last_lines.iterator();
				while (lineitr.hasNext()) {
					FOLine line = (FOLine) lineitr.next();

					if (ibex4.utils.TypeHelper.ReferenceEquals(line, current_line) == false
							&& line.getContainsActivatedLeadingInline(edge.inline)) {
						found_in_para = true;
						break;
					}
				}
			}

			boolean might_need_continuation = false;
			boolean need_start_marker = false;

			// An inline seen earlier in the paragraph gets only a continuation edge. One not seen
			// anywhere gets a full start edge.
			if (current_line == null || current_line.empty()) {
				if (found_in_para) {
					might_need_continuation = true;
				} else {
					need_start_marker = true;
				}
			} else {
				if (found_current_line == false) {
					if (found_in_para)
						might_need_continuation = true;
					else
						need_start_marker = true;
				}
			}

			if (need_start_marker) {
				// activate start_event
				edge.activated = true;
			} else if (might_need_continuation) {
				// activate continuation-style edges if they exist

				if (edge.inline.getRetainStartBorderOnSplit())
					edge.activated = true;
				else if ((edge.start_marker.getHasProperty((short) 232)
						|| edge.start_marker.getHasProperty((short) 27))) {
					edge.start_marker.setBorder_SideWidth(1, 0);
					edge.start_marker.setBorder(1, 0, 0, containerBlock.getRTL());
					edge.activated = true;
				} else if (edge.start_marker.getHasAnyBorders()) {
					edge.start_marker.setBorder_SideWidth(1, 0);
					edge.start_marker.setBorder(1, 0, 0, containerBlock.getRTL());
					edge.activated = true;
				}
				//
				// if there are no borders, then ignore it. side benefit is that it
				// skips a calculation
				//
			}

			if (edge.activated) {
				edge.start_marker.recalculateWidth();
			}
		}
	}

	private void activateTrailingEdges(RenderingContext rc, AreaStack stack,
			FOBlock containerBlock, FOLine current_line,
			InlineLevelNode word) {

		ibex4.collections.GenericList edges = word.getTrailingEdges();
		if (ibex4.collections.GenericList.empty(edges))
			return;

		containerBlock.getLastSetOfLines();

		Iterator edgeitr = edges.iterator();
		while (edgeitr.hasNext()) {
			Edge edge = (Edge) edgeitr.next();
			// Every trailing edge is activated, with no check of earlier lines.
			edge.activated = true; // activate end markers
		}
	}
}
