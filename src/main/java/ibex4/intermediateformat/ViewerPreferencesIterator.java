package ibex4.intermediateformat;

/**
 * Reads the viewer-preferences element at the offset, and what it holds.
 */
public class ViewerPreferencesIterator extends SubsetIterator
{
    public ViewerPreferencesIterator(IntermediateFormat inter, long offset, String temp_file_name)
    {
        super(inter, offset, temp_file_name, 1, "viewer-preferences");
    }
}
