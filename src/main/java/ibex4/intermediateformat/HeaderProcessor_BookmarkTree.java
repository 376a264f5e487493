/*
 * Pairs the bookmark-tree element name with the bookmark_tree header type.
 */
package ibex4.intermediateformat;

public class HeaderProcessor_BookmarkTree extends SimpleHeaderProcessor
{
    public HeaderProcessor_BookmarkTree()
    {
        super("bookmark-tree", header_type.bookmark_tree);
    }
}
