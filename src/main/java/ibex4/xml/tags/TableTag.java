/*
 * Creates table nodes. makeBlock picks one of four FOTable implementations, and
 * attachChildObjectToParent hands the table to an enclosing table-and-caption instead of using the
 * usual attachment. end finishes rowspans and, for a table with no body rows, turns its header and
 * footer into bodies before the superclass end runs.
 */
package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.tableandcaption.FOTableAndCaption;
import ibex4.formattingobjects.tables.FOTable;
import ibex4.formattingobjects.tables.FOTableFooter;
import ibex4.formattingobjects.tables.FOTableHeader;
import ibex4.formattingobjects.tables.FOTableWithFixedHeaders;
import ibex4.formattingobjects.tables.FOTableWithFixedHeaders_Collapsed_Borders;
import ibex4.formattingobjects.tables.FOTableWithFixedHeaders_Separate_Borders;
import ibex4.formattingobjects.tables.FOTableWithVariableHeaders;
import ibex4.formattingobjects.tables.FOTableWithVariableHeaders_Collapsed_Borders;
import ibex4.formattingobjects.tables.FOTableWithVariableHeaders_Separate_Borders;
import ibex4.intermediateformat.FlowIterator;
import ibex4.logical.ObjectWithAttributes;
import ibex4.reading.ps.ScanaheadReader;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

/**
the table implementation is chosen by whether the table contains a
retrieve-table-marker (variable headers) and by the border-collapse attribute
*/

public class TableTag extends AbstractBlockTag
{
    protected BlockLevelNode makeBlock( RenderingContext rc, XMLContext context, GenericMap attrs )
    {
        boolean table_contains_retrieve_markers=false;
        // Only a FlowIterator input is scanned, reading ahead with Integer.MAX_VALUE as the limit,
        // and the reader is closed once its result is taken. With no iterator, or another iterator
        // type, the table counts as having no retrieve-table-marker.
        if(context.current_itr!=null && context.current_itr instanceof FlowIterator)
        {
            ScanaheadReader sar=new ScanaheadReader( rc, context.current_itr );
            sar.advance( rc,  Integer.MAX_VALUE );
            {
                table_contains_retrieve_markers=sar.getFoundARetrieveTableMarker();
                sar.close();
            }
        }
        // Collapsed is the default: only the exact string separate turns it off, so null attrs, a
        // missing attribute or any other value keep collapsed borders. For example, a found marker
        // together with separate gives FOTableWithVariableHeaders_Separate_Borders.
        boolean collapsed=true;
        if(context!=null)
        {
            if(attrs!=null)
            {
                String value=attrs.getString("border-collapse");
                if("separate".equals(value))
                    collapsed=false;
            }
        }
        BlockLevelNode ret=null;
        if(table_contains_retrieve_markers)
        {
            if (collapsed)
            {
                ret = new FOTableWithVariableHeaders_Collapsed_Borders(rc);
            }
            else
                ret = new FOTableWithVariableHeaders_Separate_Borders(rc);
        }
        else
        {
            if(collapsed)
                ret= new FOTableWithFixedHeaders_Collapsed_Borders( rc );
            else
                ret= new FOTableWithFixedHeaders_Separate_Borders(rc);
        }
        return ret;

    }

    public void attachChildObjectToParent(XMLContext context, BlockLevelNode block )
    {
        // When the parent is a table-and-caption, the table is stored on it and the superclass
        // attachment is skipped; a null or any other parent goes through the superclass.
        ObjectWithAttributes parent = block.getParent();
        if ( parent != null )
        {
            if(parent instanceof FOTableAndCaption )
            {
                FOTableAndCaption tac=(FOTableAndCaption)parent;
                tac.setTable((FOTable) block);
                return;
            }
        }
        super.attachChildObjectToParent( context, block );
    }
    public void end(   RenderingContext rc, XMLContext context )
    {
        Object top=context.peek();
        if(top instanceof FOTable)
        {
            FOTable table=(FOTable)top;
            table.resetRowspansAtEndOfTable();
            // When no body has a row, the header and footer that exist are added as bodies, header
            // first, so their rows become the table's body content.
            if(table.getRowCountInAllBodies()==0)
            {
                FOTableHeader h=table.getHeader();
                FOTableFooter f=table.getFooter();
                if(h!=null || f!=null)
                {
                    if(h!=null)
                    {
                        table.addBody(h);
                        if(table instanceof FOTableWithFixedHeaders)
                        {
                            FOTableWithFixedHeaders twfh=(FOTableWithFixedHeaders)table;
                            // For a fixed-header table the header slot is cleared once the header
                            // has become a body, so the same object is no longer held as the
                            // header; the footer below is handled the same way.
                            twfh.setHeader(null);
                        }
                        else if (table instanceof FOTableWithVariableHeaders)
                        {
                            FOTableWithVariableHeaders twfh=(FOTableWithVariableHeaders)table;
                        }
                    }
                    if(f!=null)
                    {
                        table.addBody(f);
                        if(table instanceof FOTableWithFixedHeaders)
                        {
                            FOTableWithFixedHeaders twfh=(FOTableWithFixedHeaders)table;
                            twfh.setFooter(null);
                        }
                        else if (table instanceof FOTableWithVariableHeaders)
                        {
                            FOTableWithVariableHeaders twfh=(FOTableWithVariableHeaders)table;
                        }
                    }
                }
            }
        }
        // Reached on every path, including when the top of the stack is not a table.
        super.end(rc, context);
    }

}
