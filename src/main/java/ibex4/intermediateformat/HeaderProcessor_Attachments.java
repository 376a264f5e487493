/*
 * Header processor that maps the "attachments" element name to the attach header type.
 */
package ibex4.intermediateformat;

public class HeaderProcessor_Attachments extends SimpleHeaderProcessor
{
    public HeaderProcessor_Attachments()
    {
        super("attachments", header_type.attach);
    }
}
