/*
 * Base type for inline content laid out on lines. It holds the font size and handle, resolves
 * alignment-baseline, and keeps lists of leading and trailing edges contributed by enclosing
 * inlines. Edges are added with addLeadingEdge or addTrailingEdge, switched off by the deactivate
 * methods, summed through getSumOfActiveEdges and pruned by removeInactiveEdges. setParent copies
 * inherited attributes from the ancestor chain when a node moves onto an FOLine. Most other
 * methods are defaults for subclasses to override: no letters, no bidi, no width changes.
 */
package ibex4.formattingobjects.inline;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.FOLine;
import ibex4.formattingobjects.FONodeWithDynamicContent;
import ibex4.formattingobjects.FormattingObject;
import ibex4.interfaces.AnObjectWithBorders;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.utils.TypeHelper;

import java.util.Iterator;

abstract public class InlineLevelNode extends FONodeWithDynamicContent implements AnObjectWithBorders {

	public InlineLevelNode(RenderingContext rc) {
		super(rc);
	}

	/**
	 * The default is zero letters; subclasses that hold text override this.
	 */
	public int getLetterCount() { return 0; }
	public boolean getHasAnyLetters() { return false; }

	private float _fontsSize;
	public float getFontSize() { return _fontsSize; }
	public InlineLevelNode setFontSize(float size) { _fontsSize = size; return this; }

	private int m_fontHandle;
	public InlineLevelNode setFontHandle(int font_handle) { m_fontHandle = font_handle; return this; }
	public int getFontHandle() { return m_fontHandle; }

	abstract public void calculateWidth(RenderingContext rc, InlineLevelNode previousOnLine);
	public boolean getNeedsBidi(RenderingContext rc) { return false; }

	/**
	 * The default adds exactly one entry to each list: bidi type 19 and the space character 32. A
	 * node without letters still takes one position in the bidi run, and the two lists keep equal
	 * lengths.
	 */
	public void appendBidiTypes(RenderingContext rc, GenericList types, GenericList chars) {
		types.push_back(19);
		chars.push_back(32);
	}

	/**
	 * Adds nothing to the superclass clone; the cast only requires the result to be a
	 * FormattingObject.
	 */
	public Object clone() {
		FormattingObject clone = (FormattingObject)super.clone();
		return clone;
	}

	public boolean getIsWhitespace() {
		return false;
	}

	public boolean getTryAndForceOntoLine() { return false; }

	/**
	 * Maps the string value of property 93 to a code: before-edge 1, after-edge 2,
	 * text-before-edge 3, text-after-edge 4, middle 5. Any other string gives 0, and so does null,
	 * because equals is called on the literal.
	 */
	public int getAlignmentBaseline() {
		int alignment_baseline = 0;
		String alignment_baseline_str = get((short) 93).getString(this);
		if("before-edge".equals(alignment_baseline_str))
			alignment_baseline = 1;
		else if("text-before-edge".equals(alignment_baseline_str))
			alignment_baseline = 3;
		else if("after-edge".equals(alignment_baseline_str))
			alignment_baseline = 2;
		else if("text-after-edge".equals(alignment_baseline_str))
			alignment_baseline = 4;
		else if("middle".equals(alignment_baseline_str))
			alignment_baseline = 5;
		return alignment_baseline;
	}


	public int getHeightSource() {
		return 0;
	}

	/**
	 * Reads property 66 as an mps value, stores it in allocation_block_progression_dimension and
	 * returns that same value.
	 */
	public int recalculateBlockProgressionDimension() {
		allocation_block_progression_dimension = get((short) 66).getMps(this);
		return allocation_block_progression_dimension;
	}

	private boolean _pending;
	public boolean getPending() { return _pending; }
	public void setPending(boolean pending) {
		_pending = pending;
	}


	/**
	 * Nothing is recomputed here; the current allocation_ipd is returned as it stands.
	 */
	public int recalculateWidth() {
		return allocation_ipd;
	}

	public int expandFirstCharBy(int increase) { return 0; }
	public int increaseWidthOfEachCharExceptFirst(int increase) { return 0; }


	public boolean addAssociatedFloatToContainingNRA(AreaStack stack) { return false; }

	public void OnRepositioned(int old_allocation_offset_start_edge, int old_allocation_offset_before_edge) {}
	public int getContentWidthEstimate() { return 0; }

	public boolean getRequiresBidiOrShaping() { return false; }


	/**
	 * When moved onto a line, copy the inherited attributes of the
	 * ancestors up to the enclosing block
	 */
	public ObjectWithAttributes setParent(ObjectWithAttributes new_parent) {
		// The copy runs only when the node moves onto an FOLine from a parent that is neither null
		// nor a line. It walks up from the current parent and stops at the first BlockLevelNode,
		// so block > A > B > this collects [B, A]. This must happen before super.setParent,
		// because after that getParent returns the line.
		if(new_parent instanceof FOLine) {
			ObjectWithAttributes current_parent = getParent();
			if(current_parent != null && !(current_parent instanceof FOLine)) {
				GenericList parents = new GenericList();
				for(ObjectWithAttributes parent = getParent(); parent != null && !(parent instanceof BlockLevelNode); parent = parent.getParent()) {
					parents.push_back(parent);
				}
				copyInheritedObjectsFrom(parents);
				copyOneLevelAboveFrom(getParent());
			}
		}
		return super.setParent(new_parent);
	}

	public boolean getRenderEvenIfEmpty() {
		// True only when property 217 is present on this node.
		if(getHasProperty((short) 217)) {
			return true;
		}
		return false;
	}

	public void truncateToLength(int max_length) { }

	private boolean _inline_is_split_by_block;
	public InlineLevelNode setInlineSplitByBlock(boolean arg) {
		_inline_is_split_by_block = arg;
		return this;
	}
	public boolean getSplitByBlock() {
		return _inline_is_split_by_block;
	}

	private boolean _first_child_we_are;
	public boolean getFirstChildWeAre () { return _first_child_we_are; }
	public void setFirstChildWeAre(boolean value) {
		_first_child_we_are = value;
	}

	/**
	 * Returns early when there is no _prevailing_inlines list, or when this node already has
	 * property 27 of its own. Otherwise the list is scanned from its end. The first inline found
	 * with property 27 lends its color, the background traits are recomputed, and the scan stops.
	 */
	public void getOwnBackgroundFromNested() {
		if(_prevailing_inlines == null)
			return;
		if(getHasProperty((short) 27))
			return;
		Iterator inlineitr = _prevailing_inlines.reversed().iterator();
		while(inlineitr.hasNext()) {
			FOInline inline = (FOInline)inlineitr.next();
			if(inline.getHasProperty((short) 27)) {
				setAttribute((short) 27, inline.get((short) 27).getColor(inline));
				calcBackgroundTraits();
				break;
			}
		}
	}


	public boolean getNaturalLanguageBreaksKeepWithNext() { return true; }
	public boolean getNaturalLanguageBreaksKeepWithPrev() { return true; }

	public int sequence_number_ignoring_inline_markers;
	public GenericList leading_edges = new GenericList();
	public GenericList trailing_edges = new GenericList();

	public Edge addLeadingEdge(FOInline inline, InlineStartMarker ism) {
		Edge e = new Edge(inline, ism);
		leading_edges.push_back(e);
		return e;
	}

	public Edge addTrailingEdge(FOInline inline, InlineEndMarker ism) {
		Edge e = new Edge(inline, ism);
		trailing_edges.push_back(e);
		return e;
	}

	public void addTrailingEdge(Edge edge) {
		trailing_edges.push_back(edge);
	}

	/**
	 * Both getters return a new GenericList object rather than the field itself.
	 */
	public GenericList getLeadingEdges() { return new GenericList(leading_edges); }
	public GenericList getTrailingEdges() { return new GenericList(trailing_edges); }

	/**
	 * Only activated leading edges count, and the inline is matched by reference.
	 */
	public boolean getContainsActivatedLeadingInline(FOInline inline) {
		Iterator ptritr = leading_edges.iterator();
		while(ptritr.hasNext()) {
			Edge ptr = (Edge)ptritr.next();
			if(ptr.activated && TypeHelper.ReferenceEquals(ptr.inline, inline)) {
				return true;
			}
		}
		return false;
	}

	public int getSumOfActiveEdges() { return getSumOfLeadingEdges() + getSumOfTrailingEdges(); }

	/**
	 * Adds start_marker.allocation_ipd for activated edges only. For example, active edges of 3000
	 * and 1500 plus one inactive edge give 4500.
	 */
	private int getSumOf(GenericList edges) {
		int sum = 0;
		Iterator ptritr = edges.iterator();
		while(ptritr.hasNext()) {
			Edge ptr = (Edge)ptritr.next();
			if(!ptr.activated)
				continue;
			sum += ptr.start_marker.allocation_ipd;
		}
		return sum;
	}

	public int getSumOfLeadingEdges() { return getSumOf(leading_edges); }
	public int getSumOfTrailingEdges() { return getSumOf(trailing_edges); }

	/**
	 * Switches off only the first activated trailing edge whose inline matches by reference.
	 */
	public void deactivateTrailingEdge(FOInline inline) {
		Iterator ptritr = trailing_edges.iterator();
		while(ptritr.hasNext()) {
			Edge ptr = (Edge)ptritr.next();
			if(ptr.activated && TypeHelper.ReferenceEquals(ptr.inline, inline)) {
				ptr.activated = false;
				break;
			}
		}
	}


	/**
	 * Each incoming edge with a non-null inline switches off every activated trailing edge here
	 * that has the same inline. On the last word of a line, edges whose inline reports
	 * getRetainEndBorderOnSplit stay active. If this node has no trailing edges, nothing changes.
	 */
	public void deactivateTheseTrailingEdges(GenericList in_trailing_edges, boolean last_word_on_line) {
		if(trailing_edges.empty())
			return;
		Iterator ptritr = in_trailing_edges.iterator();
		while(ptritr.hasNext()) {
			Edge ptr = (Edge)ptritr.next();
			if(ptr.inline == null)
				continue;
			Iterator us_ptritr = trailing_edges.iterator();
			while(us_ptritr.hasNext()) {
				Edge us_ptr = (Edge)us_ptritr.next();
				if(!us_ptr.activated)
					continue;
				if(!TypeHelper.ReferenceEquals(ptr.inline, us_ptr.inline))
					continue;
				if(!last_word_on_line)
					us_ptr.activated = false;
				else {
					// the last word on the line should only generate a trailing edge for things marked as such
					if(!(us_ptr.inline.getRetainEndBorderOnSplit()))
						us_ptr.activated = false;
				}
			}
		}
	}

	/**
	 * An empty list is returned as is. Otherwise a new list holds only the activated edges, in
	 * their original order.
	 */
	public GenericList removeInactiveEdges(GenericList edges) {
		if(edges.empty())
			return edges;
		GenericList keep = new GenericList();
		Iterator eitr = edges.iterator();
		while(eitr.hasNext()) {
			Edge e = (Edge)eitr.next();
			if(e.activated)
				keep.push_back(e);
		}
		return keep;
	}

	public void removeInactiveEdges() {
		leading_edges = removeInactiveEdges(leading_edges);
		trailing_edges = removeInactiveEdges(trailing_edges);
	}


	public int num_times_formatted;
	public boolean suppressed;

	public int above_baseline = 0;
	public int below_baseline = 0;
	public int baseline_shift;
	public boolean consider_baseline_shift;

	public int ascender;
	public int descender;
	public int half_leading;
	public boolean inline_retain_space_start;
	public boolean inline_retain_space_end;
	public int inline_raw_space_start;
	public int inline_raw_space_end;
	public int inline_precedence_left;
	public boolean inline_precedence_left_is_forced;
	public int textarea_precedence_right;
	public boolean textarea_precedence_right_is_forced;
}
