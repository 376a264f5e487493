package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.formattingobjects.FOFootnote;
import ibex4.formattingobjects.FOMarginalia;
import ibex4.formattingobjects.inline.FOInline;
import ibex4.formattingobjects.inline.FOInlineFootnoteAnchor;
import ibex4.formattingobjects.inline.FootnoteAnchor;
import ibex4.formattingobjects.inline.LineCreationTrigger;
import ibex4.interfaces.ITextDestination;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

/**
<DOC>
<TITLE>
&lt;inline&gt;	generic inline content
</TITLE>
<USAGE>
	(1) <tt>&lt;inline/&gt;</tt>
<br>	(2)<tt> &lt;inline&gt;  ... &lt;/inline&gt;</tt>
</USAGE>
<DESCRIPTION>

@paragraph proc_inline Processing
The insertion of the bidi start and end characters is the responsibility of this element.

An inline directly inside a footnote becomes the footnote anchor.
</DESCRIPTION>
</DOC>
**/
public class InlineTag extends TagWithBidiFunctions {

    public void start(RenderingContext rc, XMLContext context, GenericMap attrs) {
	FOInline inline = null;
	// The wrapper stack, not the main stack, decides whether this inline is a footnote anchor.
	ObjectWithAttributes top = context.peekWrapperStack();
	if (top instanceof FOFootnote) {
		FOFootnote fn = (FOFootnote)top;
		// The anchor carries the number of its footnote.
		inline = new FOInlineFootnoteAnchor(rc, fn.getFootnoteNumber());
		// count the number of embedded inlines within the footnote
		ObjectWithAttributes topWrapper = context.peekWrapperStack();
		if (topWrapper!=null && topWrapper instanceof FOFootnote) {
			fn.inlineCount++;
		}
	} else {
		inline = new FOInline(rc);
	}
	inline.setProperties_ZOrder_Parent(attrs, context, true);

	// Pushed onto the wrapper stack, which end() pops after adding the bidi end characters.
	context.pushWrapper(inline);

	insertBidiStartCharacters(rc,context,inline);

	// A footnote anchor is added to the current text destination as a FootnoteAnchor. It gets no
	// line trigger.
	if (inline instanceof FOInlineFootnoteAnchor) {
		FootnoteAnchor ank = new FootnoteAnchor(rc, inline);
		ank.setProperties_ZOrder_Parent(attrs, context, true);
		appendInlineToCurrentTextDestination(context, ank);
	} else {
       	 	ITextDestination text_destination = context.peekTextDestination();

		// If there is no text destination and the stack top is a footnote
		// or marginalia, the text destination needs to be got from further up.

		if (text_destination == null) {
			ObjectWithAttributes peeked = context.peek();
			if (peeked instanceof FOFootnote || peeked instanceof FOMarginalia) {
				text_destination = context.getTextDestinationAbove(peeked);
			}
		}

		// A trigger is added only when the destination does not already end in elements that will
		// make an inline, so triggers are not duplicated.
		if (text_destination != null && !text_destination.getEndsWithInlineElementsWhichWillMakeAnInline()) {
			LineCreationTrigger thing = new LineCreationTrigger(rc);
			text_destination.push_back(thing);
		}	
	}
    }

    /**
     * Assumes the wrapper top is the FOInline that start() pushed.
     */
    public void end(RenderingContext rc, XMLContext context) {
	FOInline inline = (FOInline)context.peekWrapperStack();

	insertBidiEndCharacters(rc,context,inline);
	ITextDestination td = context.getTextDestination();
	if (td != null) {
		ObjectWithAttributes last = td.getLastChild();
		// The last child is told which inline it closes.
		if (last != null) last.setKeepOnLastChildOfInline(inline);
	}
	context.popWrapper();
    }	
}
