package ibex4.utils.spaceresolvers;

import ibex4.formattingobjects.inline.InlineLevelNode;
import ibex4.utils.SpaceSpecifier;

/**
 * Resolves the space between two adjacent inline areas on a line: the space-end of the
 * previous area and the space-start of the current one.
 */
public class InlineSpaceResolver2
{
    /**
     * Space that is not retained is discarded at the start of a line. Of the spaces left, the
     * larger wins; they are not added. For example, an end of 2000 and a start of 3000 give 3000.
     */
    public SpaceSpecifier resolve(InlineLevelNode previous, InlineLevelNode current, boolean at_start_of_line)
    {
        int space = 0;

        if (current != null)
        {
            if (!at_start_of_line || current.inline_retain_space_start)
                space = current.inline_raw_space_start;
        }

        if (previous != null)
        {
            if (!at_start_of_line || previous.inline_retain_space_end)
                space = Math.max(space, previous.inline_raw_space_end);
        }

        SpaceSpecifier result = new SpaceSpecifier();
        result.getRange().set(space, space, space);
        result.space_attributes_exist = space != 0;
        return result;
    }
}
