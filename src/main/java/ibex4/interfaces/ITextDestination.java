package ibex4.interfaces;

import ibex4.formattingobjects.inline.InlineLevelNode;
import ibex4.logical.ObjectWithAttributes;

// TODO - BlockParent and InlineParent come basically from these. Find a way to straighten them out.

public interface ITextDestination
{
	/**
	 * Destination for inline content; whitespace and linefeed treatment values are returned as int
	 * codes.
	 */
	void push_back(InlineLevelNode node);
	ObjectWithAttributes getLastChild();


	// THIS HAS TO GET ENSURED BY YOUR CHILDREN.
	// MAYBE MAKE IT RETURN THE ENSURE CHILD, STARTING FROM LAST CHILD AND GOING DOWN.
	int getWhitespaceTreatment();
	int getLinefeedTreatment();
	int getWhitespaceCollapse();

	boolean getEndsWithInlineElementsWhichWillMakeAnInline();
}
