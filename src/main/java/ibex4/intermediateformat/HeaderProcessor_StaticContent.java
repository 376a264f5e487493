/*
 * Turns a static-content start element into a header that keeps its flow-name attribute, then
 * files it as a subheader of the page-sequence header on top of the stack, or as a top-level
 * header.
 */
package ibex4.intermediateformat;

import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;

import java.util.Stack;

public class HeaderProcessor_StaticContent extends SimpleHeaderProcessor
{
    public HeaderProcessor_StaticContent()
    {
        super("static-content", header_type.static_content);
    }

    public boolean assignHeaderType(IntermediateFormatHeader header, String name, GenericMap attributes) {
        if(_name.equals(name))
        {
            header.type = _type;
            // With null attributes, flowName is left unchanged.
            if(attributes != null) {
                header.flowName = attributes.getString("flow-name");
            }
            return true;
        }
        return false;
    }

    /**
     * The header belongs to the page-sequence whose header is on top of the stack.
     */
    public void updateHeaderStack(IntermediateFormatHeader header, Stack headerStack, GenericList headers) {
        if(headerStack.size() > 0) {
            IntermediateFormatHeader top = (IntermediateFormatHeader) headerStack.peek();
            if(top.type == header_type.page_sequence) {
                top._subheaders.push_back(header);
                return;
            }
        }
        // Only the stack's top is checked, so an empty stack or any other top type makes this a
        // top-level header.
        headers.push_back(header);
    }
}
