/*
 * Creates table columns from a table-column element: properties are resolved once into a scratch
 * object to get the repeat count and any starting number, then one FOTableColumn per repeat is
 * added to the enclosing table, and the last one is pushed so the end tag can pop it.
 */
package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.exceptions.IbexException;
import ibex4.formattingobjects.tables.FOTable;
import ibex4.formattingobjects.tables.FOTableBody;
import ibex4.formattingobjects.tables.FOTableColumn;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.generated.ColumnNumberProperty;
import ibex4.renderer.RenderingContext;
import ibex4.utils.Convert;
import ibex4.xml.XMLContext;

/**
<!ELEMENT table-column EMPTY>
one FOTableColumn is added to the table for each repeat; if a column number is
specified the repeated columns are numbered consecutively from it
*/

public class TableColumnTag extends Tag
{
    public void start( RenderingContext rc, XMLContext context, GenericMap attrs )
    {
        // The table is found through the context rather than the stack top, so a column under a
        // table body still reaches its table and only draws the warning below.
        FOTable table=context.getContainingTable();
        if ( table == null )
        {
            throw new IbexException(    context.getXMLLocation() +
                                        " Found a " + "table-column" +
                                        " not contained in a " + "table"  );
        }
        ObjectWithAttributes top=context.peek();
        if ( top != null && ( top instanceof FOTableBody ) )
        {
            Logger.getLogger().warning( context.getXMLLocation() +
                                        " fo:table-column elements should be under the fo:table not the fo:table-body" );
        }

        ObjectWithAttributes temp=new ObjectWithAttributes(rc);
        temp.createProperties(context,attrs);
        int repeats=temp.get((short) 202).getInteger(temp);
        // Raising values below 1 to 1 also ensures the loop runs and col is not null when it is
        // pushed.
        if(repeats<1)
        {
            Logger.getLogger().warning("The attribute 202 cannot be less than 1, using 1");
            repeats=1;
        }
        FOTableColumn col=null;
        boolean needToResetColumnNumber=false;
        int resetTo=0;
        if(temp.getHasProperty((short) 198))
        {
            needToResetColumnNumber=true;
            resetTo=temp.get((short) 198).getInteger(temp);
        }
        // With property 198 set to 5 and 3 repeats, resetTo gives the columns 5, 6 and 7.
        for(int i=0;i<repeats;++i)
        {
            col=new FOTableColumn( rc );
            col.setProperties_ZOrder_Parent(attrs,context,true);
            if(needToResetColumnNumber)
            {
                ColumnNumberProperty prop
                        =(ColumnNumberProperty)col.get((short) 198);
                prop.setSpecified(rc, Convert.toString(resetTo++) );
            }
            table.addColumn( col );
        }
        ///at end of tag need to pop FOTableColumn to avoid mismatched FO:TABLE-COLUMN
        context.push(col);
    }
}
