/*
 * Split helper for fixed-header tables with collapsed borders. After a split it first strips the
 * omitted header and footer, then recomputes the after border of the head piece's last row and the
 * heights that depend on it.
 */
package ibex4.formattingobjects.tables;

import ibex4.collections.AreaStack;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.regions.FORegion;
import ibex4.renderer.RenderingContext;
import ibex4.utils.borderresolvers.CollapsedBorderResolverLTR;
import ibex4.utils.borderresolvers.CollapsedBorderResolverRTL;

public class SolutionHelperAdaptor_FOTable_Fixed_Collapsed extends SolutionHelperAdaptor_FOTable_Fixed {
    public SolutionHelperAdaptor_FOTable_Fixed_Collapsed(FOTableWithFixedHeaders block) {
        super(block);
    }
    
    /**
     * Shared with the variable-header collapsed helper. Returns unchanged when head or stack is
     * null, or when head or the chosen group is empty. Otherwise it resolves only the after border
     * of that group's last row, then recomputes the heights of the row, the group and the given
     * table, in that order.
     */
    public static void postSplitProcessing_recollapseLastBorder(RenderingContext rc, AreaStack stack, FOTable table, FOTable head) {
        // we can do this by fixing the after border on the last row
        // of the last body (or the footer if it exists)

        if (head == null || stack == null) {
            return;
        }
        FOTable head_table = head;
        if (head_table.empty()) {
            return;
        }

		FOTableRow row_to_fix=null;

        FOTableBody body = null;
		FOTableFooter footer=head_table.getFooter();

		// A footer, when present, supplies the last row; otherwise the head's last body does. The
		// footer fits the FOTableBody variable because it is assignable to that type.
		if (footer==null) {
			body=head.last();
		} else {
			body=footer;
		}
		if (body.empty()) {
			return;
		}
		row_to_fix=body.getLastRow();

        FOTableFooter footer_for_collapsing = null;
        if (footer != null) {
			footer_for_collapsing=footer;
		}

		// redo the collapsed borders
        boolean table_border_is_repeated=head_table.getRetainAfterBorderOnSplit();
		boolean rtl=head_table.getRTL();

		// The head's direction flag picks the resolver class and is also passed on to the resolve
		// call.
		if (rtl) {
			CollapsedBorderResolverRTL collapsed_border_resolver=new CollapsedBorderResolverRTL(rc,head_table.getParent(),head_table,body);
			collapsed_border_resolver.resolveAfterBorderOnly(row_to_fix,footer_for_collapsing,table_border_is_repeated,rtl);
		} else {
			CollapsedBorderResolverLTR collapsed_border_resolver=new CollapsedBorderResolverLTR(rc,head_table.getParent(),head_table,body);
			collapsed_border_resolver.resolveAfterBorderOnly(row_to_fix,footer_for_collapsing,table_border_is_repeated,rtl);
        }
        row_to_fix.recalculateOwnBlockProgressionDimension(rc);
        body.recalculateOwnBlockProgressionDimension(rc);
        table.recalculateOwnBlockProgressionDimension(rc);
    }


    public void postSplitProcessing(RenderingContext rc, AreaStack stack, FORegion region,
            BlockLevelNode head, boolean didSplitLastRow, int current_column_number) {
        FOTableWithFixedHeaders head_table = (FOTableWithFixedHeaders) head;
        postSplitProcessing_setHeadersOnRemainderAndHead(rc, stack, head_table);
        postSplitProcessing_recollapseLastBorder(rc, stack, _fixed_table, head_table);
    }
}
