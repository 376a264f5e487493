package ibex4.utils;

/**
 * Whether the content overflowing a region is shown, and whether that was asked for explicitly
 * rather than taken from the settings.
 */
public class Visibility
{
    public boolean visible;
    public boolean setExplicitly;
}
