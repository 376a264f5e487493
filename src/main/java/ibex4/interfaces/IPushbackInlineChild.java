package ibex4.interfaces;

import ibex4.formattingobjects.inline.InlineLevelNode;

// TODO - BlockParent and InlineParent come basically from these. Find a way to straighten them out.

public interface IPushbackInlineChild
{
	/**
	 * Appends an inline-level child at the end of this parent's children.
	 */
	void push_back(InlineLevelNode node);
}
