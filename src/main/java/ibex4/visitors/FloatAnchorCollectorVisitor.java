/*
 * Collects block-level and inline-level float anchors met anywhere in the traversal, inline
 * content included, into a list supplied by the caller, in visit order.
 */
package ibex4.visitors;

import ibex4.collections.GenericList;
import ibex4.formattingobjects.inline.FOFloatAnchor_BlockLevel;
import ibex4.formattingobjects.inline.FOFloatAnchor_InlineLevel;
import ibex4.logical.ObjectWithAttributes;

public class FloatAnchorCollectorVisitor extends VisitorWithStack
{
	/**
	 * The constructor replaces this empty list with its argument, so results go to the caller's
	 * list.
	 */
	private GenericList _collected = new GenericList ();
	
	public FloatAnchorCollectorVisitor (GenericList collection)
	{
		_collected = collection;
	}

	public boolean getVisitFormattedElements ()
	{
		return true;
	}
	
	public boolean getVisitInlineContent ()
	{
		return true;
	}

	public void visit (ObjectWithAttributes target)
	{			
		if 
			(
			target instanceof FOFloatAnchor_InlineLevel
			||
			target instanceof FOFloatAnchor_BlockLevel
			)
		{
			_collected.push_back (target);				
		}				
	}
}
