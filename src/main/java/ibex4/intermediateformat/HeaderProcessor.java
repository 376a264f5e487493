package ibex4.intermediateformat;

import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;

import java.util.Stack;

/**
 * Turns the start of one element into a header of the intermediate format: gives it its type and
 * places it among the headers.
 */
public abstract class HeaderProcessor
{
    public abstract String getName();

    /**
     * Sets the header's type, and returns true, when the element is the one this processor handles.
     */
    public abstract boolean assignHeaderType(IntermediateFormatHeader header, String name, GenericMap attributes);

    /**
     * Adds the header to the list of top-level headers, or to the header that contains it.
     */
    public abstract void updateHeaderStack(IntermediateFormatHeader header, Stack headerStack, GenericList headers);
}
