package ibex4.parser2;

import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.NewFactory;
import ibex4.renderer.RenderingContext;
import ibex4.utils.helpers.IntHelper;
import ibex4.utils.helpers.StringHelper;

/**
 * Class for from-nearest-specified-value('<name>'). this takes one arg - a string containing the name of the property to retrieve.
 */

public class Function_FromNearestSpecifiedValue_OneArg
    extends TokenWithIdEvaluation
{
    /**
     * construct a new Function_FromNearestSpecifiedValue_OneArg object
     */
    public Function_FromNearestSpecifiedValue_OneArg()
    {
        super(23, 3, 21, "from-nearest-specified-value");
    }

    /**
     * evaluate from-nearest-specified-value() - see class docs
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
        // An unknown property name is only logged at info level, and no value is pushed.
        if (null == oid)
        {
            Logger.getLogger().info(
                new StringBuffer().append(
                    "cannot parse from-nearest-specified-value() with argument ").append(
                    alleged_name).toString());
            return;
        }
        short id = IntHelper.shortFromObject(oid);

        // This passes the same true flag as the no-argument form, but with the id looked up from
        // the name.
        evaluateSpecifiedId(parser, operands, id, true);
        return;
    }
}
