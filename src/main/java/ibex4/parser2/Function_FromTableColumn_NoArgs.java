package ibex4.parser2;

import ibex4.collections.GenericList;
import ibex4.constants.Ids;
import ibex4.formattingobjects.tables.FOTable;
import ibex4.formattingobjects.tables.FOTableCell;
import ibex4.formattingobjects.tables.FOTableColumn;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.Property;
import ibex4.utils.helpers.IntHelper;

import java.util.Iterator;

/**
 * implementation of from-table-column()
 */
public class Function_FromTableColumn_NoArgs extends Operator
{
    /**
     * construct a new Function_FromTableColumn_NoArgs object
     */
    public Function_FromTableColumn_NoArgs()
    {
        super(23, 1, 21, "from-table-column");
    }

    /**
     * executes from-table-column()
     */
    public void evaluate(ShiftReduceParser parser, OperandStack operands)
    {
        // get property being processed
        String prop_to_retrieve = null;
        // With no property being parsed, the name stays null and the lookup below sees null.
        Property parsee = parser.getPropertyBeingParsed();
        if (parsee != null)
            prop_to_retrieve = parsee.getName();

        // default return value
        Token result = new Token(8, 10, "auto", (float) 0.0);

        // lookup name to an id
        short propid = IntHelper.shortFromObject(Ids.nameToId.get(prop_to_retrieve));
        // A zero id means the name did not map. The "auto" default is then pushed after a warning.
        if (propid == 0)
        {   
        	Logger.getLogger().warning(
                "cannot parse from-table-column  '" + prop_to_retrieve + "'");
        }
        else
        {

        	// get container if this is null, it is an error
	        ObjectWithAttributes container = parser.getContainer();

	        // Each failed step below logs a warning and keeps the "auto" default, so a value is
	        // always pushed.
	        if (container == null)
	        {
	        	Logger.getLogger().warning(
	                "cannot parse from-table-column  '" + prop_to_retrieve +
	                "' - container is null");
	        }
	        else
	        {
	        
				// find column of containing cell
				FOTableCell cell = container.getContainingCell();
				if (cell == null)
				{
					Logger.getLogger().warning(
						"cannot parse from-table-column  '" + prop_to_retrieve +
						"' - cannot find containing cell");
				}
				else
				{
				
					// note that we use the low value through the high value next
					int colmin = cell.getColumnNumberLowestZeroBased();
					// A cell may span several columns, so any column numbered within
					// colmin..colmax counts as a match.
					int colmax = cell.getColumnNumberHighestZeroBased();
				
					// find table and iterate through columns to find match
				    FOTable table = cell.getContainingTable();
				    
				    if (table == null)
				    {
				    	Logger.getLogger().warning(
							"cannot parse from-table-column  '" + prop_to_retrieve +
							"' - cannot find containing table");
				    }
				    else
				    {
				    	GenericList cols = table.getColumns();
				    	if (cols == null || cols.empty())
				    	{
				    		Logger.getLogger().warning(
				                "cannot parse from-table-column  '" + prop_to_retrieve +
				                "' - containing table has no columns");
						}
						else
						{
							// found list of columns; look for proper one
							FOTableColumn found = null;
				    		// The first matching column in list order wins. For a cell spanning
				    		// columns 2-4, the first listed column numbered 2, 3 or 4 is used.
				    		for (Iterator colitr = cols.iterator(); colitr.hasNext();)
				    		{
				    			FOTableColumn col = (FOTableColumn) colitr.next();
				    			int cono = col.getCorrectColumnNumberZeroBased();
				    			if ((cono >= colmin) && (cono <= colmax))
				    			{
				    				found = col;
				    				break;
				    			}
				    		} // iteration through columns of cell
				    		
				    		// did we find it?
				    		if (found == null)
				    		{
				    			Logger.getLogger().warning(
				                    "cannot parse from-table-column  '" + prop_to_retrieve +
				                    "' - cell is column# " + colmin + "-" + colmax + 
				                    " cannot find matching column");
				    		}
				    		else
				    		{
				    			// found the column that contains the property
				    			Property prop = found.get(propid);
				    			// The value is read in the context of the cell's container, not of
				    			// the column.
				    			if (prop != null)
				    				result = makeTokenFromProperty(
			                            prop, container, prop.getString(container));
				    			else
				    				Logger.getLogger().warning(
				    					"cannot parse from-table-column  '" + prop_to_retrieve +
				    					"' - matching column does not specify it");
				    		} // cell to be found
				    		
						} // list of FOTableColumns found
						  
				    } // table to be found
				    
				} // parent cell found
				
	        } // container to be found
			  
        } // if a valid propid
        
        // This is set on every path, including the "auto" default.
        result.is_operand = true;
        operands.push(result);
        return;
    }
}
