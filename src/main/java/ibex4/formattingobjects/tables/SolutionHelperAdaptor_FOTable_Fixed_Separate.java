/*
 * Split helper for fixed-header tables with separate borders. After a split it strips the omitted
 * header and footer, then calls the inherited steps for the head's after border and the
 * remainder's before border, in that order.
 */
package ibex4.formattingobjects.tables;

import ibex4.collections.AreaStack;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.regions.FORegion;
import ibex4.renderer.RenderingContext;

public class SolutionHelperAdaptor_FOTable_Fixed_Separate extends SolutionHelperAdaptor_FOTable_Fixed {

	public SolutionHelperAdaptor_FOTable_Fixed_Separate(FOTableWithFixedHeaders block) {
		super(block);
	}

	public void postSplitProcessing(RenderingContext rc, AreaStack stack, FORegion region,
			BlockLevelNode head, boolean didSplitLastRow, int current_column_number) {
		FOTableWithFixedHeaders head_table=(FOTableWithFixedHeaders)head;
		postSplitProcessing_setHeadersOnRemainderAndHead(rc,stack,head_table);
		postSplitProcessing_removeAfterBorderFromHead(head_table);
		postSplitProcessing_removeBeforeBorderFromRemainder();
	}
}
