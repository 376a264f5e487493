/*
 * Subset iterator fixed to the "attachments" section of an intermediate format.
 */
package ibex4.intermediateformat;

public class AttachIterator extends SubsetIterator
{
    public AttachIterator(IntermediateFormat inter, long offset, String temp_file_name)
    {
        super(inter, offset, temp_file_name, 1, "attachments");
    }
}
