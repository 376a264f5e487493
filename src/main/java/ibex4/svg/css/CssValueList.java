/*
 * Value side of a declaration, kept as a list of value items.
 */
package ibex4.svg.css;

import ibex4.collections.GenericList;

public class CssValueList extends CssObject
{
    private GenericList values = new GenericList();
    public GenericList getValues()
    {
        return values;
    }
}
