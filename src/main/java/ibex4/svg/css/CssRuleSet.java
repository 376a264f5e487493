/*
 * A selector list with its declarations; both lists are created once and filled in place by the
 * parser.
 */
package ibex4.svg.css;

import ibex4.collections.GenericList;

public class CssRuleSet extends CssStatement
{
    private final GenericList selectors = new GenericList();
    public GenericList getSelectors()
    {
        return selectors;
    }

    private final GenericList declarations = new GenericList();
    public GenericList getDeclarations()
    {
        return declarations;
    }
}
