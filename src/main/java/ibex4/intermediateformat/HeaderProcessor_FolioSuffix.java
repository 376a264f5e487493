/*
 * Gives a folio-suffix element the folio_suffix header type and nests it under an enclosing
 * page-sequence header, falling back to the top-level list.
 */
package ibex4.intermediateformat;

import ibex4.collections.GenericList;

import java.util.Stack;

public class HeaderProcessor_FolioSuffix extends SimpleHeaderProcessor
{
    public HeaderProcessor_FolioSuffix()
    {
        super("folio-suffix", header_type.folio_suffix);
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
        // Reached with an empty stack or a top that is not a page-sequence; deeper stack entries
        // are never looked at.
        headers.push_back(header);
    }
}
