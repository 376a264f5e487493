package ibex4.parser;

import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.Property;

/**
 * Base for property-value parsers. Callers get an instance from ParserFactory.make() and call
 * parse() for each value.
 */
public abstract class ParserBase
{
    /**
     * construct a new ParserBase object
     *
     */
    public ParserBase()
    {
        super();
    }

    /**
    *   parse input and fill in the value for the specified property
    *  @param  container   where the value is stored
    *  @param  property    where the value is stored
    *  @param  input       the text input to parse
    */
    public abstract void parse(ObjectWithAttributes container, Property property, String input);
}
