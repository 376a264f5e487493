/*
 * Mirrors the footer handler for table-header. A variable-header table keeps only the header's
 * input offset and a copy of its attributes, and the element is skipped unread. A fixed-header
 * table gets an FOTableHeader that is pushed, so table-row elements find it as their parent, and
 * is set as its header. A table of neither kind is left untouched.
 */
package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.exceptions.IbexException;
import ibex4.formattingobjects.tables.FOTable;
import ibex4.formattingobjects.tables.FOTableHeader;
import ibex4.formattingobjects.tables.FOTableRow;
import ibex4.formattingobjects.tables.FOTableWithFixedHeaders;
import ibex4.formattingobjects.tables.FOTableWithVariableHeaders;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

public class TableHeaderTag extends Tag
{
    public void start( RenderingContext rc, XMLContext context, GenericMap attrs )
    {
        FOTable table=context.getContainingTable();
        if ( table == null )
        {
            throw new IbexException("line "+context.current_itr.getLineNumber()+" Found a " +
                                    "table-header" + " not contained in a " +
                                    "table"   );
        }
        if(table instanceof FOTableWithVariableHeaders)
        {
            FOTableWithVariableHeaders var=(FOTableWithVariableHeaders)table;
            var.setHeaderByteOffset(context.current_itr.getOffsetOfCurrentElement()).
                    setHeaderAttributes(new GenericMap(attrs));
            // The attributes are copied into a new map before storing, and nothing is pushed here,
            // so end pops nothing on this path.
            context.current_itr.skipRestOfCurrentElement();

        }
        else if (table instanceof FOTableWithFixedHeaders)
        {
            FOTableWithFixedHeaders fix = (FOTableWithFixedHeaders) table;
            context.getLocalName();

            FOTableHeader header = new FOTableHeader( rc );
            header.setProperties_ZOrder_Parent( attrs, context, true );
            header.updateAfterAttributesSet();
            context.push(header);  //table creates header element
            header.setParent(table);
            fix.setHeader(header);
        }
    }
    public void end(   RenderingContext rc, XMLContext context )
    {
        // Pops a row left on top first, then the header if it is now on top; anything else stays
        // on the stack.
        ObjectWithAttributes top=context.peek();
        if(top instanceof FOTableRow)
        {
            context.pop();
        }
        if(context.peek() instanceof FOTableHeader)
        {
            context.pop();
        }
    }
}
