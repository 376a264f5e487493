package ibex4.formattingobjects;

import ibex4.collections.GenericList;

/**
 * Only enables strong typing of some elements
 */
public class BlockLevelNodeList extends GenericList
{
    /**
     * Adds no behaviour; the type only marks lists meant for block level nodes.
     */
    public BlockLevelNodeList() 
    {
    }
}
