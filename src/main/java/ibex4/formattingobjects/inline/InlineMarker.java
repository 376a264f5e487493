/*
 * Marker nodes that stand at the edges of an FOInline within a line and carry its borders, padding
 * and spaces. The constructor takes the owner's inline id and z_index and decides whether start
 * and end borders are retained. A subclass can force retention through the getAlwaysRetain
 * overrides; otherwise the owner's property 40 or 43 must have sub-property 288 specified as
 * "retain". The remaining methods strip or convert space and padding properties and report whether
 * the marker paints anything.
 */
package ibex4.formattingobjects.inline;

import ibex4.interfaces.IVisitor;
import ibex4.properties.generated.SpaceEndProperty;
import ibex4.properties.generated.SpaceRetainProperty;
import ibex4.properties.generated.SpaceStartProperty;
import ibex4.renderer.RenderingContext;
import ibex4.utils.columnwidthcalcs.AutoData;

public abstract class InlineMarker extends InlineLevelNode {
	/**
	 * The owner may be null; then the inline id stays 0, z_index is not copied, and borders are
	 * retained only through the getAlwaysRetain overrides. Those overrides run during this
	 * superclass constructor, so they must not depend on subclass fields.
	 */
	public InlineMarker(RenderingContext rc, FOInline owner) {
		super(rc);
		_owner = owner;
		if(owner != null)
			_parent_inline_id = owner.getInlineId();
		if(_owner != null)
			z_index = owner.z_index;
		if(getAlwaysRetainStartBorder()) {
			_retain_start_border = true;
		} else if(_owner != null && _owner.getHasProperty((short) 40)) {
			// The specified text must equal "retain" exactly; any other value leaves the border
			// unretained.
			String specified = _owner.get((short) 40).get((short) 288).getSpecifiedWithUnits();
			if("retain".equals(specified))
				_retain_start_border = true;
		}
		if(getAlwaysRetainEndBorder()) {
			_retain_end_border = true;
		} else if(_owner != null && _owner.getHasProperty((short) 43)) {
			String specified = _owner.get((short) 43).get((short) 288).getSpecifiedWithUnits();
			if("retain".equals(specified))
				_retain_end_border = true;
		}

	}

	protected boolean getAlwaysRetainStartBorder() { return false; }
	protected boolean getAlwaysRetainEndBorder() { return false; }

	public int index;
	private boolean _parent_inline_is_empty_or_contains_blocks;
	protected boolean _retain_start_border;
	protected boolean _retain_end_border;

	public boolean getRetainStartBorder() { return _retain_start_border; }
	public boolean getRetainEndBorder() { return _retain_end_border; }

	private long _parent_inline_id;

	protected FOInline _owner;

	public void setParentInlineId(long id) { _parent_inline_id = id; }
	public long getParentInlineId() { return _parent_inline_id; }

	public void accept(IVisitor visitor) { 
		visitor.visit(this);
	}

	/**
	 * True when the marker has a background, any border, or a nonzero raw space at either end; the
	 * raw space fields are set from outside this class.
	 */
	public boolean getMakesMarks() {
		if(getHasBackgroundColorOrImage())
			return true;
		if(getHasAnyBorders())
			return true;
		if(inline_raw_space_start != 0 || inline_raw_space_end != 0)
			return true;
		return false;
	}

	/**
	 * Clears properties 90 and 83 when present and returns this so calls can be chained.
	 */
	public InlineMarker removeSpaceStartAttributes() {
		if(getHasProperty((short) 90))
			setPropertyToNull((short) 90);
		if(getHasProperty((short) 83))
			setPropertyToNull((short) 83);
		// padding-left (62) stays: padding-start resolves from it, and the marker's width is that
		// padding plus the border
		return this;
	}

	public InlineMarker removeSpaceEndAttributes() {
		if(getHasProperty((short) 89))
			setPropertyToNull((short) 89);
		if(getHasProperty((short) 84))
			setPropertyToNull((short) 84);
		// padding-right (63) stays, as padding-left does above
		return this;
	}


	/**
	 * Copies the specified text of padding-left (62) into property 89, sets that property's 288
	 * part to "retain", then removes 62. removeSpaceEndAttributes clears 89, so calling it
	 * afterwards undoes this conversion.
	 */
	public InlineMarker convertInlinePaddingLeftToMarkerSpaceAfter() {
		if(getHasProperty((short) 62)) {
			setProperty((short) 89, get((short) 62).getSpecifiedWithUnits());
			SpaceEndProperty prop = (SpaceEndProperty)get((short) 89);
			SpaceRetainProperty retain = (SpaceRetainProperty)prop.get((short) 288);
			retain.set(4, "retain");
			setPropertyToNull((short) 62);
		}
		return this;
	}

	public InlineMarker convertInlinePaddingRightToMarkerSpaceBefore() {
		if(getHasProperty((short) 63)) {
			setProperty((short) 90, get((short) 63).getSpecifiedWithUnits());
			SpaceStartProperty prop = (SpaceStartProperty)get((short) 90);
			SpaceRetainProperty retain = (SpaceRetainProperty)prop.get((short) 288);
			retain.set(4, "retain");
			setPropertyToNull((short) 63);
		}
		return this;
	}


	public void setParentInlineIsEmptyOrContainsBlocks(boolean arg) { _parent_inline_is_empty_or_contains_blocks = arg; }
	public boolean getParentInlineIsEmptyOrContainsBlocks() { return _parent_inline_is_empty_or_contains_blocks; }

	/**
	 * Only maximum_width is set, to the start border plus padding.
	 */
	public AutoData getCalculateAutoDataImpl(RenderingContext rc, int depth) {
		AutoData data = new AutoData();
		data.maximum_width = getBorderAndPaddingStart();
		return data;
	}
}
