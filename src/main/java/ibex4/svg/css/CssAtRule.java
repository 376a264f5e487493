/*
 * Parsed at-rule: ident is the keyword after '@', value the text up to the block or ';', and the
 * block holds statements or declarations.
 */
package ibex4.svg.css;

public class CssAtRule extends CssStatement
{
    public static final String MediaIdent = "media";

    private String ident;
    public String getIdent() {
        return ident;
    }
    public void setIdent(String val) {
        ident = val;
    }

    private String value;
    public String getValue() {
        return value;
    }
    public void setValue(String val) {
        value = val;
    }

    private CssBlock block;
    public CssBlock getBlock() {
        // Created on first access, so the parser can add to it without checking for null.
        if (block == null)
            block = new CssBlock();
        return block;
    }
    public void setBlock(CssBlock val)
    {
        block = val;
    }
}
