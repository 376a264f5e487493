/*
 * Root of a parsed style sheet, holding its statements in source order.
 */
package ibex4.svg.css;

import ibex4.collections.GenericList;

public class CssStyleSheet extends CssObject
{
    private GenericList statements = new GenericList();

    public GenericList getStatements()
    {
        return statements;
    }
}
