/*
 * Vertically aligns a block's block-level children using property 95's string value, but only when
 * the block is also a reference area and has at least one child.
 */
package ibex4.utils;

import ibex4.formattingobjects.BlockWithBlockLevelChildren;
import ibex4.interfaces.AReferenceArea;

public class VerticalAlignmentHelperForBlockWithBlockLevelChildren extends Aligner {


public void align(BlockWithBlockLevelChildren block_w_block_level_children) {

if (!(block_w_block_level_children instanceof AReferenceArea)) { 
  return;
}
  
if (block_w_block_level_children.empty()) {
  return;
}

String align = block_w_block_level_children.get((short) 95).getString(block_w_block_level_children);

  super.alignCollection(
    block_w_block_level_children,
    align,
    block_w_block_level_children.iterator()); 
}
}
