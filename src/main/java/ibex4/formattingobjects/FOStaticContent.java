/*
 * Block container that keeps its block-level children in insertion order; it is empty when it has
 * none and iterates them in that order.
 */
package ibex4.formattingobjects;

import ibex4.collections.GenericList;
import ibex4.interfaces.AnObjectWhichDoesNotCreateAreas;
import ibex4.interfaces.IContainBlocks;
import ibex4.renderer.RenderingContext;

import java.util.Iterator;

import system.IEnumerable;

public class FOStaticContent extends AbstractFlowOrStaticContent implements IContainBlocks,
		AnObjectWhichDoesNotCreateAreas, IEnumerable
{
	private GenericList _children = new GenericList();

	public FOStaticContent(RenderingContext rc)
	{
		super(rc);
	}

	public boolean empty()
	{
		return _children == null || _children.empty();
	}

	public void add(BlockLevelNode child)
	{
		_children.push_back(child);
	}

	public boolean getCanContainBlockLevelChildren()
	{
		return true;
	}

	//iterates the children, or nothing if there are none
	public Iterator iterator()
	{
		// A null list yields an empty iterator, so callers never have to check for null.
		if (_children == null)
			return new GenericList().iterator();

		return _children.iterator();
	}
}
