package ibex4.formattingobjects;

import ibex4.interfaces.IVisitable;
import ibex4.interfaces.IVisitor;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

/**
 * This class knows about rendering context.
 */
public class FormattingObject extends ObjectWithAttributes implements IVisitable
{
	public FormattingObject(RenderingContext rc)
	{
		super(rc);
	}

	public void accept(IVisitor visitor)
	{
		//a basic formatting object without a visitor method of its own ignores the visitor
	}

	/**
	 * Any subclass without its own override is reported as having no content.
	 */
	public boolean empty()
	{
		return true; //subclasses with content override this
	}
}
