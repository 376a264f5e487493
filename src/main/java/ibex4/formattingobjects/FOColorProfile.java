package ibex4.formattingobjects;

import ibex4.renderer.RenderingContext;

/**
 * This class represents the fo:color-profile element of fo:declarations; its properties name the
 * profile and its source.
 */
public class FOColorProfile extends FormattingObject
{
	public FOColorProfile(RenderingContext rc)
	{
		super(rc);
	}
}
