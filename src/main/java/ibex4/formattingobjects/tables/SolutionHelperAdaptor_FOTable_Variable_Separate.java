/*
 * Split helper for variable-header tables with separate borders. After a split it runs only the
 * inherited after-border step on the head and the before-border step on the remainder, with no
 * header or footer handling.
 */
package ibex4.formattingobjects.tables;

import ibex4.collections.AreaStack;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.regions.FORegion;
import ibex4.renderer.RenderingContext;

public class SolutionHelperAdaptor_FOTable_Variable_Separate extends SolutionHelperAdaptor_FOTable_Variable {
	public SolutionHelperAdaptor_FOTable_Variable_Separate(FOTableWithVariableHeaders block) {
		super(block);
	}

	public void postSplitProcessing(RenderingContext rc, AreaStack stack, FORegion region,
			BlockLevelNode head, boolean didSplitLastRow, int current_column_number) {
		FOTable head_table=(FOTable)head;
		postSplitProcessing_removeAfterBorderFromHead(head_table);
		postSplitProcessing_removeBeforeBorderFromRemainder();
	}
}
