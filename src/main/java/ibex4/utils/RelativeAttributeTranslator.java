package ibex4.utils;

import ibex4.constants.Ids;

/**
 * Maps a relative property id (before, after, start, end) to the absolute one (top, bottom, left,
 * right) that it stands for in a writing mode.
 */
public class RelativeAttributeTranslator
{
    private RelativeAttributeTranslator() {}

    /**
     * rl-tb uses the right-to-left table; every other mode the left-to-right one. An id that is
     * not relative gives 0.
     */
    public static short findAbsoluteId(String writing_mode, short id)
    {
        if ("rl-tb".equals(writing_mode))
        {
            return Ids.rltb[id];
        }
        return Ids.lrtb[id];
    }
}
