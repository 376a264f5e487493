/*
 * Collects the plain text of a bookmark title instead of keeping child nodes. Each pushed node
 * that can extract its text has that text appended to one buffer. extractTextFromChildElements
 * returns the joined result, and getLastChild always reports no child.
 */
package ibex4.formattingobjects.inline;

import ibex4.formattingobjects.FormattingObject;
import ibex4.interfaces.IExtractable;
import ibex4.interfaces.ITextDestination;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

public class FOBookmarkTitle extends FormattingObject implements ITextDestination {
	private ibex4.utils.StringBuilder _accumulated_text=new ibex4.utils.StringBuilder();
	
	public FOBookmarkTitle(RenderingContext rc) {
		super(rc);
	}

	public boolean getAllowsText() {
		return true;
	}

	public String extractTextFromChildElements() {
	    return _accumulated_text.toString();
	}

	/**
	 * Nodes that are not IExtractable are dropped without adding any text, so the title holds only
	 * text from extractable children.
	 */
	public void push_back(InlineLevelNode node) {
	    if (node instanceof IExtractable) {
	        IExtractable ex=(IExtractable)node;
	
	        _accumulated_text.append(ex.extractTextFromChildElements());
	    }
	
	}
	
	@Override
	public boolean getCanContainInlineLevelChildren() {
		return false;
	}
	@Override
	public boolean getCanContainCharacterData() {
		return true;
	}

	public boolean getEndsWithInlineElementsWhichWillMakeAnInline() 
	{
	  return true;
	}

	public ObjectWithAttributes getLastChild() {
		return null;
	}
	@Override
	public int getWhitespaceTreatment() {
		return 5;
	}

	@Override
	public int getLinefeedTreatment() {
		return 3;
	}

	@Override
	public int getWhitespaceCollapse() {
		return 3;
	}	
}
