package ibex4.parser2;

import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

/**
 * Class for folio-even(), pushes 1 if the logical page number is even, else 0
 */
public class Function_FolioEven extends Operator
{
    /**
     * construct a new Function_FolioEven object
     */
    public Function_FolioEven()
    {
        super(19, 1, 21, "folio-even");
    }

    /**
     * push 1 onto the operand stack if the logical page number is even,
     * otherwise push 0.
     */
    public void evaluate(ShiftReduceParser parser, OperandStack operands)
    {
        // With no container or rendering context, even stays false, so 0 is pushed.
        boolean even = false;
        ObjectWithAttributes container = parser.getContainer();
        if (null != container)
        {
            RenderingContext rc = container.getRC();
            if (null != rc)
            {
                int page_no = rc.getPageNumberLogical();
                // Page 0 counts as even. A negative odd page gives -1 here, so it counts as odd.
                if (page_no % 2 == 0)
                    even = true;
            }
        }

        int tmp_value = 0;
        if (even)
            tmp_value = 1;
        Token result = new Token(0, 7,
                new StringBuffer().append("folio-even(").append(tmp_value).append(
                    ")").toString(), tmp_value);
        operands.push(result);
        return;
    }
}
