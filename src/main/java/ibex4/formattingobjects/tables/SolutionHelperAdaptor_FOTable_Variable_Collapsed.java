/*
 * Split helper for variable-header tables with collapsed borders. It reattaches the head's header
 * and footer to the head, then reuses the fixed collapsed helper's last-border recollapse, passing
 * this adaptor's table for the final height recalculation.
 */
package ibex4.formattingobjects.tables;

import ibex4.collections.AreaStack;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.regions.FORegion;
import ibex4.renderer.RenderingContext;

public class SolutionHelperAdaptor_FOTable_Variable_Collapsed extends SolutionHelperAdaptor_FOTable_Variable {

	public SolutionHelperAdaptor_FOTable_Variable_Collapsed(FOTableWithVariableHeaders block) {
		super(block);
	}

	public void postSplitProcessing(RenderingContext rc, AreaStack stack, FORegion region,
			BlockLevelNode head, boolean didSplitLastRow, int current_column_number) {
		FOTableWithVariableHeaders head_table=(FOTableWithVariableHeaders)head;

        FOTableHeader header=head_table.getHeader();
        // Header and footer are each reparented only when present; a missing one is simply
        // skipped.
        if (header!=null) {
            header.setParent(head_table);
        }
        FOTableFooter footer=head_table.getFooter();
        if (footer!=null) {
            footer.setParent(head_table);
        }
		SolutionHelperAdaptor_FOTable_Fixed_Collapsed.postSplitProcessing_recollapseLastBorder(rc,stack, _var_table, head_table);
	}
}
