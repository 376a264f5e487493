/*
 * Tags a header with one fixed type when its element name matches exactly, then appends that
 * header to the top-level list while leaving the header stack untouched.
 */
package ibex4.intermediateformat;

import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;

import java.util.Stack;

/**
 * A header processor for one element name and one header type, whose headers are top level.
 */
public class SimpleHeaderProcessor extends HeaderProcessor
{
    protected String _name;
    protected int _type;

    public SimpleHeaderProcessor(String name, int type)
    {
        _name = name;
        _type = type;
    }

    public String getName()
    {
        return _name;
    }

    /**
     * On a name mismatch it returns false and leaves header.type as it was.
     */
    public boolean assignHeaderType(IntermediateFormatHeader header, String name, GenericMap attributes)
    {
        if(_name.equals(name))
        {
            header.type = _type;
            return true;
        }
        return false;
    }

    /**
     * Ignores headerStack, so the header is never nested under another header.
     */
    public void updateHeaderStack(IntermediateFormatHeader header, Stack headerStack, GenericList headers)
    {
        headers.push_back(header);
    }
}
