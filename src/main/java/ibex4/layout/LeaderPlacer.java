/*
 * Places leader inlines on a line and, when one would overflow a line that already holds words,
 * shrinks it to the space left if its minimum allows.
 */
package ibex4.layout;

import ibex4.collections.AreaStack;
import ibex4.formattingobjects.FOLine;
import ibex4.formattingobjects.inline.FOLeader;
import ibex4.formattingobjects.inline.InlineLevelNode;
import ibex4.properties.Property;

public class LeaderPlacer extends AbstractInlinePlacer
{
    public LeaderPlacer()
    {
        super(Behaviours.leader);
    }

    /**
     * The leader is offered lineWidth minus widthSoFar, and its minimum comes from sub-property
     * 285 of property 146, or 0 when that is auto. Example: lineWidth 400, widthSoFar 350 and
     * minimum 30 reduce it to 50. The width returned is rebuilt from allocation_ipd even when the
     * leader is not reduced.
     */
    @Override
    protected int shrink(AreaStack stack, int widthSoFar, int proposedWidth, int lineWidth, FOLine currentLine, InlineLevelNode word)
    {
        FOLeader leader = (FOLeader) word;
        if(proposedWidth>lineWidth && !currentLine.getHasNoWords())
        {
            int newWordWidth = lineWidth-widthSoFar;
            Property prop = leader.get((short) 146).get((short) 285);
            int min = 0;
            if(!prop.getIsAuto(leader))
            {
                min = prop.getMps(currentLine, 0);
            }
            if(min <= newWordWidth)
            {
                leader.reduceWidthTo(newWordWidth, true);
            }
            proposedWidth = widthSoFar+leader.allocation_ipd;
        }
        return proposedWidth;
    }

}
