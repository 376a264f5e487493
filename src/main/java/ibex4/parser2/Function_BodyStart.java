package ibex4.parser2;

import ibex4.formattingobjects.FOFootnote;
import ibex4.layout.LayoutManager;
import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.Property;

/**
 * Class for body-start() - this takes no args and returns the start-indent
 * of the containing [possibly nested] list-block plus its provisional
 * distance and the start intrusion adjustment.
 */
public class Function_BodyStart extends Operator
{
    /**
     * construct a new Function_BodyStart object
     */
    public Function_BodyStart()
    {
        super(5, 1, 21, "body-start");
    }

    /**
     * @param   parser  calling parser
     * @param   operands    current operand stack
     */
    public void evaluate(ShiftReduceParser parser, OperandStack operands)
    {
        ObjectWithAttributes container = parser.getContainer();
        ObjectWithAttributes closest_ancestor_list_block =
            container.getContainingListBlock(parser.getPropertyBeingParsed());

        // Both stay 0 when no list block is found, leaving only the intrusion adjustment.
        int startIndent = 0;
        int provsionalDistance = 0;
        // A footnote may not find its list block by the usual lookup, so it asks for its closest
        // ancestor list block instead.
        if ((null == closest_ancestor_list_block)
            && (container instanceof FOFootnote))
        {
            FOFootnote note = (FOFootnote) container;
            closest_ancestor_list_block = note.getClosestAncestorListBlock();
        }

        if (null != closest_ancestor_list_block)
        {
            Property prProvisionalDistance = closest_ancestor_list_block.get(
                    (short) 219);
            provsionalDistance = prProvisionalDistance.getMps(
                    closest_ancestor_list_block);
            startIndent = closest_ancestor_list_block.getIndentStart();
        }

        int startIntrustionAdjustment = LayoutManager.getMaxStartIntrusion(
                container.getRC(), null, container);

        // reduce the intrusion adjustment by the list block's start encroachment
        if (null != closest_ancestor_list_block)
        {
            // The result is clamped at zero. For example, an intrusion of 3000 with an
            // encroachment of 5000 gives 0, not -2000.
            startIntrustionAdjustment = Math.max(0, 
        		startIntrustionAdjustment - closest_ancestor_list_block.start_encroachment);
        }

        // For example, a start indent of 10000, an adjustment of 2000 and a distance of 24000 give
        // 36000.
        int bodyStart = startIndent + startIntrustionAdjustment +
            provsionalDistance;

        Token result = new Token(0, 5, "", bodyStart);
        operands.push(result);

        return;
    }
}
