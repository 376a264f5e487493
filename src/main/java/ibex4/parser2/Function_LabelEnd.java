package ibex4.parser2;

import ibex4.formattingobjects.FOListBlock;
import ibex4.interfaces.AReferenceArea;
import ibex4.layout.LayoutManager;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.Property;

public class Function_LabelEnd extends Operator
{
    public Function_LabelEnd()
    {
        super(4,1,MathPrecedence.FO_FUNC,"label-end");
    }

    /**
     * label-end = width - provisional distance - start indent - start intrusion + separation. For
     * example, 300000 - 24000 - 0 - 0 + 6000 gives 282000.
     */
    public void evaluate(ShiftReduceParser parser,OperandStack operands)
    {
        // label-end is computed from the width of the enclosing reference area,
        // the list-block's provisional distances, its start indent and any start intrusion

        ObjectWithAttributes container = parser.getContainer();
        ObjectWithAttributes closestAncestorListBlock = container   ;

        // walk up tree looking for an ancestor reference area
        ObjectWithAttributes refarea = container;
        // The walk stops at the first reference area or at the root. If no reference area exists,
        // refarea is the topmost ancestor, which is logged below.
        while (refarea!=null && (!(refarea instanceof AReferenceArea) && refarea.getParent()!=null))
        {
            refarea = refarea.getParent();

            // we want to capture a list block if there is one that is not current scope, but in that ancestor axis
            if(!(closestAncestorListBlock instanceof FOListBlock) && refarea instanceof FOListBlock)
                closestAncestorListBlock = refarea;
        }

        // the provisional distance between start of label and start of list item
        Property prProvisionalDistance = closestAncestorListBlock.get((short) 219);

        // the startIndent from the list-block
        int startIdent = closestAncestorListBlock.getIndentStart();

        // the separation between the end of the label and the start of the list item
        Property prLabelSeparation = closestAncestorListBlock.get((short) 218);

        // the encrustation at the start caused by intrusions into the containing reference area
        int startIntrustionAdjustment  = LayoutManager.getMaxStartIntrusion(container.getRC(),null,container);
        // Intrusion already absorbed by the list block's start_encroachment is subtracted, and the
        // result is floored at zero.
        if(closestAncestorListBlock!=null)startIntrustionAdjustment = Math.max(0, startIntrustionAdjustment - closestAncestorListBlock.start_encroachment); // have to add in effect of start-intrusion on list-block

        if (!(refarea instanceof AReferenceArea))
            Logger.getLogger().severe("refarea is not a reference area");

        int width = refarea.content_inline_progression_dimension;
        if (width<=0)
        {
            Logger.getLogger().severe("width of reference area is <= 0");
            // A width of zero or less is replaced by 300000 so the formula still yields a value.
            width = 300 * 1000;
        }

        int provDistBetweenStarts = prProvisionalDistance.getMps(closestAncestorListBlock);
        int separation = prLabelSeparation.getMps(closestAncestorListBlock);
        int labelEnd = width - provDistBetweenStarts - startIdent - startIntrustionAdjustment + separation;
        Token result = new Token(0,5,"",labelEnd);
        operands.push(result);
    }

}
