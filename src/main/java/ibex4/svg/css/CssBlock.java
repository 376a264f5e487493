/*
 * Contents of an at-rule's braces: statements or declarations in order.
 */
package ibex4.svg.css;

import ibex4.collections.GenericList;

public class CssBlock extends CssObject implements ICssValue {
    private GenericList values = new GenericList();
    public GenericList getValues() {
        return values;
    }
}
