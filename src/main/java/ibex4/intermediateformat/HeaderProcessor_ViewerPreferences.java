/*
 * Pairs the viewer-preferences element name with the viewer_preferences header type.
 */
package ibex4.intermediateformat;

public class HeaderProcessor_ViewerPreferences extends SimpleHeaderProcessor
{
    public HeaderProcessor_ViewerPreferences()
    {
        super("viewer-preferences", header_type.viewer_preferences);
    }
}
