package ibex4.regularex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

//1. Character Classes
//[abc] a, b, or c
//[^abc] Any character except a, b, or c
//[a-zA-Z] a through z or A through Z, inclusive
//[a-d[m-p]] a through d, or m through p
//[a-z&&[def]] d, e, or f (intersection)
//[a-z&&[^bc]] a through z, except for b and c
//[a-z&&[^m-p]] a through z, and not m through p :

//2. Predefined Character Classes
//Construct Description
//. Any character (may or may not match line terminators)
//\d A digit: [0-9]
//\D A non-digit: [^0-9]
//\s A whitespace character: [ \t\n\x0B\f\r]
//\S A non-whitespace character: [^\s]
//\w A word character: [a-zA-Z_0-9]
//\W A non-word character: [^\w]

//3. Boundary Matchers
//Construct Description
//^ The beginning of a line
//$ The end of a line
//\b A word boundary
//\B A non-word boundary
//\A The beginning of the input
//\G The end of the previous match
//\Z The end of the input but for the final terminator, if any
//\z The end of the input
//
//4. Greedy quantifiers
//Greedy quantifiers are considered "greedy" because they force the matcher to read in, or eat, the entire input string prior to attempting the first match. If the first match attempt (the entire input string) fails, the matcher backs off the input string by one character and tries again, repeating the process until a match is found or there are no more characters left to back off from. Depending on the quantifier used in the expression, the last thing it will try matching against is 1 or 0 characters.

//X? X, once or not at all
//X* X, zero or more times
//X+ X, one or more times
//X{n} X, exactly n times
//X{n,} X, at least n times
//X{n,m} X, at least n but not more than m times

//5. Capturing groups
//(ABC) // A capturing group with the 'ABC' subexpression;

public class RegexWrapper
{
    private String _regularExpression;
    private Pattern _impl;

    /**
     * The pattern is compiled once, here. Bad syntax throws PatternSyntaxException from this
     * constructor.
     */
    public RegexWrapper (String regularExpression)
    {
        _regularExpression = regularExpression;
        _impl = Pattern.compile (regularExpression);
    }

    public boolean getIsMatch (String input)
    {
        return IsMatch (input);
    }

    /**
     * True when the pattern occurs anywhere in the input, not only when it matches all of it.
     */
    public boolean IsMatch (String input)
    {
        Matcher m = _impl.matcher (input);
        boolean any = m.find (); // this is only a 'find any', not a full match
        if (any)
        {
            return true;
        }
        return m.matches ();
    }

    /**
     * Two passes: the first counts matches so the array is sized exactly, then the matcher is
     * reset and groups are copied. With no match the result keeps its empty array.
     */
    public RegexResult execute (String input)
    {
        RegexResult result = new RegexResult ();
        Matcher matcher = _impl.matcher (input);
        int matchCount = 0;

        int m = 0;
        while (matcher.find ())
        {
            matchCount++;
        }

        matcher.reset (input);  //start again

        if (matchCount > 0)
        {
            result.matches = new String[matchCount][];
            int gc;
            while (matcher.find ())
            {
                gc = matcher.groupCount () + 1;/*+1 for the whole match */
                result.matches[m] = new String[gc];
                for (int g = 0; g < gc; g++)
                {
                    result.matches[m][g] = matcher.group (g);
                }
                m++;
            }
        }

        return result;
    }

    /**
     * Null input gives an empty array instead of throwing. String.split drops trailing empty
     * strings.
     */
    public static String[] Split (String input, String regex)
    {
        if (input == null)
        {
            return new String[] { };
        }

        return input.split (regex);
    }
    /**
     * Shared zero-length result; it has no elements that could be changed.
     */
    private static String[] EMPTY = new String [0];

    /**
     * Splits on commas with optional surrounding whitespace, on runs of whitespace, and at the
     * zero-width point between a digit and a dash, so the dash stays with the next token. For
     * example, "10-20, 5 6" gives "10", "-20", "5", "6".
     */
    public static String[] getTokens (String input)
    {
        String regex = "(\\s*,\\s*)|(\\s+)|((?<=[0-9])(?=-))";//only a dash when preceeded by a number!
        String[] parts_and_nulls = input.split (regex);
        if (parts_and_nulls == null)
        {
            return EMPTY;
        }

        String part;
        int count = 0;
        // Count first, then copy, so the result is sized exactly and empty parts such as one from
        // a leading separator are dropped.
        for (int i = 0; i < parts_and_nulls.length; i++)
        {
            part = parts_and_nulls[i];
            if (part == null || part.length () <= 0)
            {
                //skip it
            }
            else
            {
                count++;
            }
        }

        if (count == 0)
        {
            return EMPTY;
        }
        String[] bits = new String[count];

        int index = 0;
        for (int i = 0; i < parts_and_nulls.length; i++)
        {
            part = parts_and_nulls[i];
            if (part == null || part.length () <= 0)
            {
                //skip it
            }
            else
            {
                bits[index++] = part;
            }
        }
        return bits;
    }

    public RegexMatchIterator getMatchIterator (String input)
    {
        return new RegexMatchIterator(_impl, input);
    }


    public static String[] SplitString (String input, String regex_pattern)
    {
        return Split (input, regex_pattern);
    }
}
