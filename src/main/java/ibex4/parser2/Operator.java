/*
 * Base class for every operator and function the shift-reduce expression parser applies, and each
 * instance is itself a Token that carries a type code and its text. Subclasses override evaluate
 * to pop their operands from the OperandStack and push one result token; the default version
 * throws. makeTokenFromProperty turns a property's string value into an operand token. The unit
 * code comes from the property type or, for length properties, from the value's two-letter suffix.
 */
package ibex4.parser2;

import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.Property;
import ibex4.properties.StringProperty;
import ibex4.properties.bases.Length;
import ibex4.properties.bases.LengthPercentage;
import ibex4.utils.Convert;
import ibex4.utils.MathHelper;
import ibex4.utils.helpers.ByteHelper;
import ibex4.utils.helpers.UnitHelper;

public abstract class Operator extends Token
{
    public int classification;
    /**
     * One of the MathPrecedence values; per that class, a higher number means higher precedence.
     */
    public int precedence;

    public Operator(int intype,int classif, int aprecedence,String text)
    {
        super(intype,text);
        classification = classif;
        precedence = aprecedence;
    }

    /**
     * Fallback for subclasses that do not override evaluate, such as OpenBracketToken; calling it
     * throws with the concrete class name.
     */
    public void evaluate(ShiftReduceParser parser,OperandStack operands)
    {
        throw new RuntimeException("no implementation for function " + getClass().getName());
    }

    /**
     * A null prop gives a type-8 token with code 10 and value 0. Otherwise the numeric part of
     * newvalue is parsed, and prop.getType() selects the unit code for the result.
     */
    protected Token makeTokenFromProperty(Property prop, ObjectWithAttributes container,String newvalue)
    {
        // attempt to convert the result to an appropriate type of mp parser token
        Token result = null;
        if(prop==null)
        {
            result = new Token(8, 10,newvalue,0.0f);
        }
        else
        {
            float float_value = 0;
            String temp = "";
            // 'auto' is read as zero points, so a length property ends in the pt branch with text
            // '0'.
            if("auto".equals(newvalue))
            {
                float_value = 0;
                newvalue = "0pt";
            }

            // get the float value from the string
            try
            {
                // Any exception from stripping units or parsing is ignored and leaves float_value
                // at 0; a StringProperty is never parsed and also stays at 0.
                temp = UnitHelper.removeUnits(newvalue);
                if(prop instanceof StringProperty)
                    float_value = 0;
                else
                    float_value = Convert.ToSingle(temp, ByteHelper.NZFormat);
            }
            catch(Exception ex)
            {
                // do nothing we don't care if we can't get a value
            }

            // get the right type of token depending on the property type
            switch(prop.getType())
            {
                case 2:
                case 6:
                    // Types 2 and 6 get unit code 7 and a whole-number value, so '2.6' becomes 3.
                    result = new Token(0, 7,newvalue,(int) MathHelper.Round(float_value, 0)); // as is an integer
                    break;
                case 9:
                    result = new Token(0,4,newvalue,float_value);
                    break;
                case 10:
                    result = new Token(0,6,newvalue,float_value);
                    break;
                case 11:
                    result = new Token(0,8,newvalue,float_value);
                    break;
                case 12:
                    result = new Token(0,2,newvalue,float_value);
                    break;
                case 13:
                    result = new Token(0,9,newvalue,float_value);
                    break;
                case 14:
                    result = new Token(0,3,newvalue,float_value);
                    break;
                case 15:
                    result = new Token(0,5,newvalue,float_value);
                    break;
                case 16:
                    result = new Token(0,1,newvalue,float_value);
                    break;
                default:
                    // Unlisted types that are neither Length nor LengthPercentage keep their full
                    // text as a type-8 token with code 10; lengths go on to suffix detection.
                    if(!(prop instanceof Length) && !(prop instanceof LengthPercentage))
                    {
                        // some other type of value such as a string or number type
                        result = new Token(8, 10,newvalue,float_value);
                        break;
                    }
                    if(newvalue!=null)
                    {
                        // The last two characters are dropped as the unit, so '12pt' becomes text
                        // '12' with code 3, while '2cm' gives '2' with code 2. A value shorter
                        // than two characters is kept whole.
                        String no_units = newvalue.length() >= 2 ? newvalue.substring(0,newvalue.length()-2) : newvalue; // remove last 2 chars - units
                        if(newvalue.endsWith("pt"))
                        {
                            result = new Token(0,3,no_units,float_value);
                        }
                        else if(newvalue.endsWith("cm"))
                        {
                            result = new Token(0,2,no_units,float_value);
                        }
                        else if(newvalue.endsWith("mm"))
                        {
                            result = new Token(0,1,no_units,float_value);
                        }
                        else if(newvalue.endsWith("in"))
                        {
                            result = new Token(0,4,no_units,float_value);
                        }
                        else if(newvalue.endsWith("pc"))
                        {
                            result = new Token(0,6,no_units,float_value);
                        }
                        else if(newvalue.endsWith("px"))
                        {
                            result = new Token(0,8,no_units,float_value);
                        }
                        else if(newvalue.endsWith("em"))
                        {
                            result = new Token(0,9,no_units,float_value);
                        }
                        else
                        {
                            // An unrecognised suffix keeps the full text and gets code 3, the same
                            // code as pt.
                            result = new Token(0,3,newvalue,float_value);
                        }
                        
                    }
                    else
                    {
                        // A null string also falls back to code 3.
                        result = new Token(0,3,newvalue,float_value);
                    }

                    break;
            }
        }
        return result;
    }

}
