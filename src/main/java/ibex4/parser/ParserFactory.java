package ibex4.parser;

import ibex4.parser2.ShiftReduceParser;

public abstract class ParserFactory
{
    /**
     * This method creates a new instance of ParserBase, currently a
     * ShiftReduceParser.
     */
    public static ParserBase make()
    {
        // Each call returns a new parser, so no parser state is shared between callers.
        return new ShiftReduceParser();
    }
}
