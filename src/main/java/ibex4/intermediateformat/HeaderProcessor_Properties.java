/*
 * Pairs the properties element name with the properties header type.
 */
package ibex4.intermediateformat;

public class HeaderProcessor_Properties extends SimpleHeaderProcessor
{
    public HeaderProcessor_Properties()
    {
        super("properties", header_type.properties);
    }
}
