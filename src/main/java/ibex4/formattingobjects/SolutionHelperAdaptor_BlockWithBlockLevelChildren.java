/*
 * Presents a block with block-level children to the layout helper base class by forwarding child
 * count, indexed access, emptiness and removal to the wrapped block. first and remove_first return
 * null on an empty block instead of asking it. Only FOFloatBase instances are reported as
 * impossible to split.
 */
package ibex4.formattingobjects;

import ibex4.layout.SolutionHelperAdaptor;
import ibex4.logical.ObjectWithAttributes;

public abstract class SolutionHelperAdaptor_BlockWithBlockLevelChildren extends SolutionHelperAdaptor
{
	private BlockWithBlockLevelChildren _block_w_block_level_children;

	public SolutionHelperAdaptor_BlockWithBlockLevelChildren(BlockWithBlockLevelChildren cell)
	{
		super(cell);

		_block_w_block_level_children = cell;
	}

	public int getChildElementsSize()
	{
		return _block_w_block_level_children.getCountOfChildren();
	}

	public ObjectWithAttributes getChildElementAt(int index)
	{
		return _block_w_block_level_children.getAt(index);
	}

	public boolean empty()
	{
		return _block_w_block_level_children.empty();
	}

	public ObjectWithAttributes first()
	{
		if (_block_w_block_level_children.empty())
			return null;

		return _block_w_block_level_children.first();
	}

	public ObjectWithAttributes remove_first()
	{
		if (_block_w_block_level_children != null && !_block_w_block_level_children.empty())
		{
			return (ObjectWithAttributes) _block_w_block_level_children.remove_first();
		}
		else
			return null;
	}

	public boolean getTypeCannotBeSplit(ObjectWithAttributes obj)
	{
		if (obj instanceof FOFloatBase)
		{
			return true;
		}

		return false;
	}
}
