/*
 * A length property that also accepts auto, and that can report a percentage as auto when it is
 * marked as part of a block-progression dimension. getIsAuto finds the nearest parent that creates
 * areas and decides from the kind of that area. In all other cases it defers to the base rule.
 */
package ibex4.properties.bases;

import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.Property;
import ibex4.regions.FORegion;
import ibex4.regions.MainReferenceArea;
import ibex4.regions.NormalFlowReferenceArea;
import ibex4.regions.SpanReferenceArea;
import ibex4.regions.SubRegion;
import ibex4.renderer.RenderingContext;

public abstract class LengthPercentageAutoInherit extends LengthPercentage
{
	/**
	 * Set by the owner before getIsAuto is called; while false, getIsAuto returns the base rule's
	 * answer.
	 */
	public boolean subcomponent_of_bpd;
	
	public LengthPercentageAutoInherit(RenderingContext rc)  { 
		super(rc);
	}
	
	public LengthPercentageAutoInherit(RenderingContext rc, int refers)  { 
		super(rc);
		setRefersTo(refers);
	}
	
	protected boolean getAllowAuto() {
		return true;
	}
	
	public boolean getIsAuto(ObjectWithAttributes container)
	{
		if (!subcomponent_of_bpd)
			return super.getIsAuto(container);
	
		if (this._type != 7)   // percentage
			return super.getIsAuto(container);
				
		ObjectWithAttributes parent_for_size = getParentWhichCreatesAreas(container);
		if (parent_for_size == null)
			return super.getIsAuto(container);
			
		// A percentage is treated as auto when the area it refers to
		// has no determinate size.
		
		if (!(parent_for_size instanceof FORegion) && 
			!(parent_for_size instanceof SubRegion))
		{
			// A normal flow area inside a span inside the main reference area has a determinate
			// size, so the percentage is not auto.
			if (parent_for_size instanceof NormalFlowReferenceArea &&
				parent_for_size.getParent() instanceof SpanReferenceArea &&
				parent_for_size.getParent().getParent() instanceof MainReferenceArea)
			{
				// normal flow area of the main reference area: not auto
				return false;
			}
			else if (parent_for_size.getHasProperty((short)98))
			{
				// follow the matching property on the parent
				Property prop_on_parent = parent_for_size.get((short)98).get((short)287);
				// The result copies the auto test of that property on the parent.
				if (prop_on_parent.getIsAuto(parent_for_size))
					return true;
				else
					return false;
			}
			else
				return true;
		}
		else
			return super.getIsAuto(container);
	}
}
