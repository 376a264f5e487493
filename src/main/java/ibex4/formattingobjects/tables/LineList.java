/*
 * Subclass of GenericList that adds no state or behaviour of its own.
 */
package ibex4.formattingobjects.tables;

import ibex4.collections.GenericList;

public class LineList extends GenericList
{
	
    public LineList()
    {
        super();
    }
}
