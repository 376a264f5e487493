package ibex4.parser2;

import ibex4.collections.GenericList;
import ibex4.constants.Ids;
import ibex4.exceptions.IbexException;
import ibex4.formattingobjects.tables.FOTable;
import ibex4.formattingobjects.tables.FOTableCell;
import ibex4.formattingobjects.tables.FOTableColumn;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.Property;
import ibex4.utils.helpers.IntHelper;

import java.util.Iterator;

/**
 * implementation of from-table-column(<prop>)
 */
public class Function_FromTableColumn_OneArg extends Operator
{
    /**
     * construct a new Function_FromTableColumn_OneArg object
     */
    public Function_FromTableColumn_OneArg()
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
		
		// Unlike the no-argument form, a missing argument is an error rather than a fallback.
		if (operands.size() < 1)
		{
		    throw new IbexException("Missing argument for from-table-column function");
		} // check that there is at least one operand
		else
		{
			Token operand1 = operands.pop();
			// A null name leaves prop_to_retrieve null, so the lookup below fails and "auto" is
			// pushed.
			if (operand1.chars == null)
			{
				Logger.getLogger().warning(
				"cannot parse from-table-column '" + operand1.chars + 
				"' - parent property name is null");
			}
			else
			{
				// strip quotation marks off the front and back of the operand
				if (operand1.chars.startsWith("'")||operand1.chars.startsWith("\""))
				operand1.chars = operand1.chars.substring(1,operand1.chars.length() -1 + 1);
				// Quotes are stripped one end at a time. For example, 'border-width' loses its
				// first quote above and its last one here. A lone quote becomes empty above and is
				// left as it is here.
				if (operand1.chars.endsWith("'")||operand1.chars.endsWith("\""))
				operand1.chars = operand1.chars.substring(0,operand1.chars.length() -1 + 0);
				
				prop_to_retrieve = operand1.chars;
			}								
		} // there is at least one operand
		
        // default return value
        Token result = new Token(8, 10, "auto", (float) 0.0);

        // lookup name to an id
        short propid = IntHelper.shortFromObject(Ids.nameToId.get(prop_to_retrieve));
        // A zero id means the name did not map. A warning is logged and the "auto" default is
        // pushed.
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
				    			// If the column has no such property, the "auto" default is kept.
				    			if (prop != null)
				    				  result = this.makeTokenFromProperty(
			                            prop, container, prop.getString(container));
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
