package ibex4.intermediateformat;

/**
 * Reads the bookmark-tree element at the offset, and what it holds.
 */
public class BookmarkTreeIterator extends SubsetIterator
{
    public BookmarkTreeIterator(IntermediateFormat inter, long offset, String temp_file_name)
    {
        super(inter, offset, temp_file_name, 1, "bookmark-tree");
    }
}
