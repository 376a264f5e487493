/*
 * Base for split helpers of fixed-header tables: it keeps a typed reference to the table given to
 * the superclass and reports fixed headers with no forced split code. Subclasses share one step
 * that strips the omitted header and footer after a split.
 */
package ibex4.formattingobjects.tables;

import ibex4.collections.AreaStack;
import ibex4.renderer.RenderingContext;

public abstract class SolutionHelperAdaptor_FOTable_Fixed extends SolutionHelperAdaptor_FOTable {
    /**
     * Same object as the block passed to the superclass, typed so header, footer and omit flags
     * can be used without casts.
     */
    protected FOTableWithFixedHeaders _fixed_table;
    public SolutionHelperAdaptor_FOTable_Fixed(FOTableWithFixedHeaders block) {
        super(block);
        _fixed_table=block;
    }

    public boolean getHeadersAreFixed() {
        return true;
    }

    public boolean getAlwaysUseSplitCode() {
        return false;
    }
    
    protected void postSplitProcessing_setHeadersOnRemainderAndHead(RenderingContext rc,AreaStack stack,FOTable head_table) {
        // drop the header from the remainder and the footer from the head where they are omitted on a break
		FOTableWithFixedHeaders head_fixed=((FOTableWithFixedHeaders)head_table);
        FOTableHeader header=_fixed_table.getHeader();
        FOTableFooter footer=_fixed_table.getFooter();
        if (header==null && footer==null) {
            return;
        }
        // Both omit flags are read from this adaptor's table, but the header is cleared on that
        // table while the footer is cleared on the head piece.
        if (header!=null && _fixed_table.getOmitHeaderOnBreak()) {
            _fixed_table.setHeader(null);
        }
        if (footer!=null && _fixed_table.getOmitFooterOnBreak()) {
            head_fixed.setFooter(null);
        }
    }

}
