/*
 * One property and value pair; the parser fills the value list with the whole raw value text as a
 * single string item.
 */
package ibex4.svg.css;

public class CssDeclaration extends CssObject implements ICssValue
{
    private String property;

    public String getProperty()
    {
        return property;
    }

    public void setProperty(String val)
    {
        property = val;
    }

    private CssValueList value;

    public CssValueList getValue()
    {
        return value;
    }

    public void setValue(CssValueList val)
    {
        value = val;
    }
}
