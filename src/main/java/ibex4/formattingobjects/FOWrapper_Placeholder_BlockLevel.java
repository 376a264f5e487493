/*
 * Block that is also marked ITreatAsWrapper; copies made through createObjectOfSameClass keep this
 * exact class rather than becoming plain blocks.
 */
package ibex4.formattingobjects;

import ibex4.interfaces.ITreatAsWrapper;
import ibex4.renderer.RenderingContext;

public class FOWrapper_Placeholder_BlockLevel extends FOBlock implements ITreatAsWrapper
{
	public FOWrapper_Placeholder_BlockLevel(RenderingContext rc)
	{
		super(rc);
	}

	public FOBlock createObjectOfSameClass(RenderingContext rc)
	{
		return new FOWrapper_Placeholder_BlockLevel(rc);
	}
}
