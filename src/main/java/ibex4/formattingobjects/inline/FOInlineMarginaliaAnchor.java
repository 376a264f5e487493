/*
 * An inline that stores the marginalia number passed at construction and reports that it renders
 * even when empty.
 */
package ibex4.formattingobjects.inline;

import ibex4.renderer.RenderingContext;

public class FOInlineMarginaliaAnchor extends FOInline 
{
	private int _marginalia_number;

	public FOInlineMarginaliaAnchor(RenderingContext rc, int number)
	{
		super(rc);
		_marginalia_number = number;
	}

	public boolean getRenderEvenIfEmpty()
	{
		return true;
	}

	public int getMarginaliaNumber() {return _marginalia_number;}
}
