package ibex4.intermediateformat;

/**
 * Reads the properties element at the offset, and what it holds.
 */
public class PropertiesIterator extends SubsetIterator
{
    public PropertiesIterator(IntermediateFormat inter, long offset, String temp_file_name)
    {
        super(inter, offset, temp_file_name, 1, "properties");
    }
}
