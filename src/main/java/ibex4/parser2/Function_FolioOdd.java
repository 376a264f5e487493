package ibex4.parser2;

import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

/**
 * Class for folio-odd(), pushes 1 if the logical page number is odd, else 0
 */
public class Function_FolioOdd extends Operator
{
    /**
     * construct a new Function_FolioOdd object
     */
    public Function_FolioOdd()
    {
        super(20, 1, 21, "folio-odd");
    }

    /**
     * push 1 onto the operand stack if the logical page number is odd,
     * otherwise push 0.
     */
    public void evaluate(ShiftReduceParser parser, OperandStack operands)
    {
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

        // This starts at 1, so with no container or rendering context folio-odd() pushes 1.
        int tmp_value = 1;
        if (even)
            tmp_value = 0;
        Token result = new Token(0, 7,
                new StringBuffer().append("folio-odd(").append(tmp_value).append(
                    ")").toString(), tmp_value);
        operands.push(result);
        return;
    }
}
