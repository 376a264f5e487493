package ibex4.parser2;

import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.NewFactory;
import ibex4.renderer.RenderingContext;
import ibex4.utils.helpers.IntHelper;
import ibex4.utils.helpers.StringHelper;

/**
 * from-parent() retrieves the value of the property named in its arguments as used on the parent formatting object.
 */
public class Function_FromParent_OneArg extends TokenWithIdEvaluation
{
    /**
     * construct a new Function_FromParent_OneArg object
     */
    public Function_FromParent_OneArg()
    {
        super(21, 3, 21, "from-parent");
    }

    /**
     * evaluate this function as described in the class documentation
     */
    public void evaluate(ShiftReduceParser parser, OperandStack operands)
    {
        // The argument is consumed even when one of the early returns below pushes nothing.
        Token operand1 = operands.pop();
        String alleged_name = operand1.chars;
        ObjectWithAttributes container = parser.getContainer();
        // An empty name or a missing container ends evaluation without pushing a result.
        if (StringHelper.empty(alleged_name) || (null == container))
            return;

        RenderingContext rc = container.getRC();
        if (null == rc)
            return;
        NewFactory factory = rc.getFactory();
        if (null == factory)
            return;

        // map the name to the id
        Object oid = (factory.nameToId).get(alleged_name);
        // An unknown name is logged at info level, and the stack gets no result.
        if (null == oid)
        {
            Logger.getLogger().info(
                new StringBuffer().append(
                    "cannot parse from-parent() with argument ").append(
                    alleged_name).toString());
            return;
        }

        short id = IntHelper.shortFromObject(oid);

        // This passes false, as from-parent() does, but with the id found from the name.
        evaluateSpecifiedId(parser, operands, id, false);
        return;
    }
}
