/*
 * Formatting object with no behaviour beyond its inherited, rendering-context-aware base.
 */
package ibex4.formattingobjects;

import ibex4.renderer.RenderingContext;

public class FOPageSequenceWrapper extends FormattingObject
{
	public FOPageSequenceWrapper(RenderingContext rc)
	{
		super(rc);
	}
}
