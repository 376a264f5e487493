/*
 * Handles a table-footer element according to the table's kind. A variable-header table stores
 * only the element's input offset and a copy of its attributes, and the element is skipped unread.
 * A fixed-header table gets an FOTableFooter that is built, pushed so rows nest under it, and set
 * on the table. end pops whatever start may have pushed.
 */
package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.exceptions.IbexException;
import ibex4.formattingobjects.tables.FOTable;
import ibex4.formattingobjects.tables.FOTableFooter;
import ibex4.formattingobjects.tables.FOTableRow;
import ibex4.formattingobjects.tables.FOTableWithFixedHeaders;
import ibex4.formattingobjects.tables.FOTableWithVariableHeaders;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

public class TableFooterTag extends Tag
{
    public void start( RenderingContext rc, XMLContext context, GenericMap attrs )
    {
        FOTable table=context.getContainingTable();
        if ( table == null )
        {
            throw new IbexException("line "+context.current_itr.getLineNumber()+" Found a " +
                                    "table-footer" + " not contained in a " +
                                    "table"   );
        }
        if(table instanceof FOTableWithVariableHeaders)
        {
            FOTableWithVariableHeaders var=(FOTableWithVariableHeaders)table;
            var.setFooterByteOffset(context.current_itr.getOffsetOfCurrentElement()).
                    setFooterAttributes(new GenericMap(attrs));
            // Nothing is pushed on this path, so end finds neither a row nor a footer on top and
            // leaves the stack alone.
            context.current_itr.skipRestOfCurrentElement();

        }
        else if (table instanceof FOTableWithFixedHeaders)
        {
            FOTableWithFixedHeaders fix = (FOTableWithFixedHeaders) table;
            context.getLocalName();

            FOTableFooter footer = new FOTableFooter( rc );
            footer.setProperties_ZOrder_Parent( attrs, context, true );
            footer.updateAfterAttributesSet();
            context.push(footer);  //table creates footer element
            footer.setParent(table);
            fix.setFooter(footer);
        }
    }
    public void end(   RenderingContext rc, XMLContext context )
    {
        // A row still on top is popped before the footer.
        ObjectWithAttributes top=context.peek();
        if(top instanceof FOTableRow)
        {
            context.pop();
        }
        if(context.peek() instanceof FOTableFooter)
        {
            context.pop();
        }
    }
}
