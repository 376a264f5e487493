/*
 * Holds one piece of raw text copied from the source.
 */
package ibex4.svg.css;

public class CssString extends CssObject
{
    private String value;

    public void setValue(String val)
    {
        value = val;
    }

    public String getValue()
    {
        return value;
    }
}
