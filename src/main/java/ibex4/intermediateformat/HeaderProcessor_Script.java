/*
 * Pairs the script element name with the javascript header type.
 */
package ibex4.intermediateformat;

public class HeaderProcessor_Script extends SimpleHeaderProcessor
{
    public HeaderProcessor_Script()
    {
        super("script", header_type.javascript);
    }
}
