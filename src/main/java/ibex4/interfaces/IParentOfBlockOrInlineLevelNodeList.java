/*
 * Lets a parent hand out a copy of its child list and insert a new child directly after a given
 * existing child.
 */
package ibex4.interfaces;

import ibex4.formattingobjects.BlockOrInlineLevelNode;
import ibex4.formattingobjects.BlockOrInlineLevelNodeList;

public interface IParentOfBlockOrInlineLevelNodeList
{
	BlockOrInlineLevelNodeList getCopyOfChildList();
	void insert_after(BlockOrInlineLevelNode first_list_child, BlockOrInlineLevelNode new_child);
}
