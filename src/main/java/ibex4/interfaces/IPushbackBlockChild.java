/*
 * Lets a block-level node be appended as a child of the implementer.
 */
package ibex4.interfaces;

import ibex4.formattingobjects.BlockLevelNode;

public interface IPushbackBlockChild
{
	void push_back(BlockLevelNode node);
}
