/*
 * Aligns a block's formatted lines and blocks by property 95's string value, skipping blocks that
 * are not reference areas.
 */
package ibex4.utils;

import ibex4.formattingobjects.FOBlock;
import ibex4.interfaces.AReferenceArea;

public class VerticalAlignmentHelperForFOBlock extends Aligner {

public void align(FOBlock block) {
  
if (!(block instanceof AReferenceArea)) 
  return;

String align = block.get((short) 95).getString(block);
  super.alignCollection(
    block,
    align,
    block.getFormattedLinesAndBlocksEnumerator()); 
}
}
