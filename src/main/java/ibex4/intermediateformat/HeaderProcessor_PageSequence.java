/*
 * Recognises "page-sequence" headers, fills in their flow map reference and initial page number
 * from the element's attributes, and files each header either under an enclosing page-sequence
 * wrapper or in the top-level header list, rejecting any other container.
 */
package ibex4.intermediateformat;

import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.exceptions.IbexException;

import java.util.Stack;

public class HeaderProcessor_PageSequence extends SimpleHeaderProcessor
{
    public HeaderProcessor_PageSequence()
    {
        super("page-sequence", header_type.page_sequence);
    }
    
    @Override
    public void updateHeaderStack(IntermediateFormatHeader header, Stack headerStack, GenericList headers) {
            // With one or zero entries on the stack there is no enclosing header to check, so the
            // header goes straight into the top-level list.
            if(headerStack.size() > 1) {
                IntermediateFormatHeader top = (IntermediateFormatHeader) headerStack.peek();
                if(top.type == header_type.page_sequence_wrapper)
                {
                    top._subheaders.push_back(header);
                }
                else if(top.type == header_type.root)
                {
                    headers.push_back(header);
                }
                else
                {
                    // Any other enclosing type is refused; for example a page-sequence met inside
                    // a flow header throws with type 3 in the message.
                    throw new IbexException("Cannot have a page-sequence contained in a " + top.type);
                }
            } else {
                headers.push_back(header);
            }
    }
    
    public boolean assignHeaderType(IntermediateFormatHeader header, String name, GenericMap attributes) {
        if(_name.equals(name))
        {
            header.type = header_type.page_sequence;
            if(attributes != null) {
                header.flowMapReference = attributes.getString("flow-map-reference");
                // initialPageNumber is only written when the attribute is present, so otherwise it
                // keeps whatever value the header already held.
                if(attributes.containsKey("initial-page-number"))
                {
                    header.initialPageNumber = attributes.getString("initial-page-number");
                }
            }
            // When no reference was obtained, either because attributes was null or getString gave
            // null, the reference falls back to "implied".
            if(header.flowMapReference == null) {
                header.flowMapReference = "implied";
            }
            return true;
        }
        return false;
    }    
}
