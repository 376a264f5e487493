package ibex4.intermediateformat;

/**
 * Reads the layout-master-set element at the offset, and what it holds.
 */
public class LayoutMasterSetIterator extends SubsetIterator
{
    public LayoutMasterSetIterator(IntermediateFormat inter, long offset, String temp_file_name)
    {
        super(inter, offset, temp_file_name, 1, "layout-master-set");
    }
}
