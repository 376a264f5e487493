package ibex4.formattingobjects;

import ibex4.collections.GenericList;

/**
 * Has to be able to accept either or
 */
public class BlockOrInlineLevelNodeList extends GenericList
{
    /**
     * Adds no behaviour; the type only marks lists holding block or inline level nodes.
     */
    public BlockOrInlineLevelNodeList() 
    {
    }
}
