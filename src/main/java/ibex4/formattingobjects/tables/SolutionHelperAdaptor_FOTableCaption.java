/*
 * Adapts a table caption to the splitting helper for blocks with block-level children. A split
 * creates a new empty caption as the head, moves block-level children into it in order with
 * push_back, and splits the caption with a cell splitting solution.
 */
package ibex4.formattingobjects.tables;

import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.SolutionHelperAdaptor_BlockWithBlockLevelChildren;
import ibex4.layout.Solution;
import ibex4.layout.TableCellSplittingSolution;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

public class SolutionHelperAdaptor_FOTableCaption extends SolutionHelperAdaptor_BlockWithBlockLevelChildren
{

    private FOTableCaption _tc;

    public SolutionHelperAdaptor_FOTableCaption(FOTableCaption cell)
    {
        super(cell);
        _tc = cell;
    }

    public BlockLevelNode createObjectOfSameClass(RenderingContext rc)
    {
        return new FOTableCaption(rc);
    }

    public void addChildElementToHeadElement(BlockLevelNode head, ObjectWithAttributes child)
    {
        // Children that are not block-level nodes, or a head that is not a caption, are ignored.
        if (head instanceof FOTableCaption && child instanceof BlockLevelNode)
        {
            FOTableCaption block = (FOTableCaption) head;
            block.push_back((BlockLevelNode) child);
        }
    }

    public Solution getClassSpecificSolution()
    {
        return new TableCellSplittingSolution(_tc);
    }

}
