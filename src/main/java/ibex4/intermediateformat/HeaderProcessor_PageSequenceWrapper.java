/*
 * Gives a page-sequence-wrapper element its header type and nests wrappers inside each other, so a
 * chain of wrappers forms a tree of subheaders.
 */
package ibex4.intermediateformat;

import ibex4.collections.GenericList;

import java.util.Stack;

public class HeaderProcessor_PageSequenceWrapper extends SimpleHeaderProcessor
{
    public HeaderProcessor_PageSequenceWrapper()
    {
        super("page-sequence-wrapper", header_type.page_sequence_wrapper);
    }

    /**
     * A wrapper inside another wrapper is its subheader; any other wrapper is top level.
     */
    public void updateHeaderStack(IntermediateFormatHeader header, Stack headerStack, GenericList headers) {
        if(headerStack.size() > 0) {
            IntermediateFormatHeader top = (IntermediateFormatHeader) headerStack.peek();
            if(top.type == header_type.page_sequence_wrapper) {
                top._subheaders.push_back(header);
                return;
            }
        }
        // A wrapper directly under a page-sequence or root header lands here too, as only the
        // stack's top is checked.
        headers.push_back(header);
    }
}
