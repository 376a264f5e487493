/*
 * Serves as a base for nodes whose content may change after being built, holding a flag that
 * starts false and a refresh hook that subclasses override. updateDynamicContent does nothing
 * here.
 */
package ibex4.formattingobjects;

import ibex4.renderer.RenderingContext;

public abstract class FONodeWithDynamicContent extends BlockOrInlineLevelNode
{
	private boolean _objectHasDynamicContent;
	
	public FONodeWithDynamicContent(RenderingContext rc)
	{
		super(rc);
	}

	public boolean getHasDynamicContent()
	{
		return _objectHasDynamicContent;
	}
	
	public void setHasDynamicContent(boolean value)
	{
		_objectHasDynamicContent = value;
	}
	
	public Object clone()
	{
		// The cast to FormattingObject only checks the type; the object from super.clone is
		// returned as is.
		FormattingObject clone = (FormattingObject)super.clone();
		return clone;
	}
	
	public void updateDynamicContent(RenderingContext rc)
	{
		// does nothing unless a subclass overrides it
	}
}
