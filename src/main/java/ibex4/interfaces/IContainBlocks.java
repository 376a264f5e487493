package ibex4.interfaces;

import ibex4.formattingobjects.BlockLevelNode;

/**
 * An object that accepts block-level children.
 */
public interface IContainBlocks
{
	void add(BlockLevelNode child);
}
