/*
 * Builds table rows. start searches the context stack for a body, header or footer, strips padding
 * attributes, adds a new FOTableRow to that container and pushes it. end settles rowspans for the
 * finished row and pops it. The accepted container classes are loaded by name while the class is
 * initialised.
 */
package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.exceptions.IbexException;
import ibex4.formattingobjects.tables.FOTableBody;
import ibex4.formattingobjects.tables.FOTableRow;
import ibex4.logging.Logger;
import ibex4.renderer.RenderingContext;
import ibex4.utils.TypeHelper;
import ibex4.xml.XMLContext;

public class TableRowTag extends Tag
{
    /**
     * These class caches start out null; the ternaries in the array initialisers below fill them
     * as the static initialiser runs.
     */
    static Class tableBodyClass;
    static Class tableHeaderClass;
    static Class tableFooterClass;
    static Class foTableWithFixedHeadersCollapsedBordersClass;
    static Class foTableWithFixedHeadersSeparateBordersClass;
    static Class foTableWithVariableHeadersCollapsedBordersClass;
    static Class foTableWithVariableHeadersSeparateBordersClass;

    /**
     * These three types are passed to getGoingBackUpStack, so a row is accepted under a
     * table-header or table-footer as well as a table-body; whatever is found is then cast to
     * FOTableBody.
     */
    private static Class[] validParents=new Class[]{
            TypeHelper.typeof( tableBodyClass==null?tableBodyClass=classForName( "ibex4.formattingobjects.tables.FOTableBody"):tableBodyClass)
            ,TypeHelper.typeof( tableHeaderClass==null?tableHeaderClass=classForName( "ibex4.formattingobjects.tables.FOTableHeader"):tableHeaderClass)
            ,TypeHelper.typeof( tableFooterClass==null?tableFooterClass=classForName( "ibex4.formattingobjects.tables.FOTableFooter"):tableFooterClass)
    };

    private static Class[] tableParent=new Class[]{
            TypeHelper.typeof(foTableWithFixedHeadersCollapsedBordersClass==null?foTableWithFixedHeadersCollapsedBordersClass=classForName( "ibex4.formattingobjects.tables.FOTableWithFixedHeaders_Collapsed_Borders"):foTableWithFixedHeadersCollapsedBordersClass)
            ,TypeHelper.typeof(foTableWithFixedHeadersSeparateBordersClass==null?foTableWithFixedHeadersSeparateBordersClass=classForName( "ibex4.formattingobjects.tables.FOTableWithFixedHeaders_Separate_Borders"):foTableWithFixedHeadersSeparateBordersClass)
            ,TypeHelper.typeof(foTableWithVariableHeadersCollapsedBordersClass==null?foTableWithVariableHeadersCollapsedBordersClass=classForName( "ibex4.formattingobjects.tables.FOTableWithVariableHeaders_Collapsed_Borders"):foTableWithVariableHeadersCollapsedBordersClass)
            ,TypeHelper.typeof(foTableWithVariableHeadersSeparateBordersClass==null?foTableWithVariableHeadersSeparateBordersClass=classForName( "ibex4.formattingobjects.tables.FOTableWithVariableHeaders_Separate_Borders"):foTableWithVariableHeadersSeparateBordersClass)
    };


    public void start( RenderingContext rc, XMLContext context, GenericMap attrs )
    {
        FOTableBody body = (FOTableBody) context.getGoingBackUpStack(validParents);
        if ( body == null )
        {
            throw new IbexException(
                                    context.getXMLLocation() +
                                    " Found a " + "table-row" + " not contained in a " +
                                    "table-body" );
        }

        // padding does not apply to rows, so it is removed with a warning
        if (!GenericMap.empty( attrs ) )
        {
            // attrs is the caller's map and is changed in place. Each padding key found is removed
            // and logged on its own, so a row with padding-left and padding-top yields two
            // warnings.
            for(int i=0;i<badAttributes.length;++i)
            {
                if ( attrs.containsKey( badAttributes[i] ) )
                {
                    attrs.Remove( badAttributes[i] );
                    Logger.getLogger().warning(    context.getXMLLocation() + " row should not have attribute " +
                                                   "'" + badAttributes[i] + "'" + ", see spec page 134"   );
                }
            }
        }
        FOTableRow row   = new FOTableRow( rc );
        row.setProperties_ZOrder_Parent( attrs, context, true );
        // The row is added to its container before being pushed, and it then sits on top of the
        // stack for the elements read inside it.
        body.addRow( row );
        context.push( row );
    }
    private static String[] badAttributes=new String[]{
            "padding"
            ,"padding-after"
            ,"padding-before"
            ,"padding-bottom"
            ,"padding-end"
            ,"padding-left"
            ,"padding-right"
            ,"padding-start"
            ,"padding-top"
    };
    public void end(  RenderingContext rc, XMLContext context)
    {
        Object top=context.peek();
        // Only a row on top is finalised and popped; any other top leaves the stack unchanged.
        if(top instanceof FOTableRow)
        {
            FOTableRow row=(FOTableRow)(top);
            FOTableBody body = context.getContainingTableBody();
            context.getContainingTable();
            if ( body != null )
            {
                // This runs at the row's end tag, after the row's content has been read.
                body.updateRowspansAfterReadingAllCellsInRow(row);
            }
            context.pop();
        }
    }

    /**
     * A missing class becomes a NoClassDefFoundError with the ClassNotFoundException as its cause;
     * thrown from the static initialisers above, the error aborts initialisation of this class.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException ex)
        {
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(ex);
        }
    }
}
