package ibex4.parser2;

public abstract class MathPrecedence
{
    // these just define the numbers to indicate precedence. this list must be increasing order of precedence
    // the item with the higher number has a higher precedence

    public static final int IRRELEVANT = 1;
    public static final int PLUS_MINUS = 4; // + and binary -
    public static final int TIMES_DIVIDE = 11; // * and div
    public static final int MATH_FUNC = 17; // min, max, round
    /**
     * A higher number binds tighter, so FO functions outrank math functions and the arithmetic
     * operators. Any new entry must keep the values increasing.
     */
    public static final int FO_FUNC = 21;
}
