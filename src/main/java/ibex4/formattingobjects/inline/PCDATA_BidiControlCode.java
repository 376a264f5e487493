/*
 * A zero-width PCDATA element that always asks for bidi or shaping and is never whitespace.
 */
package ibex4.formattingobjects.inline;

import ibex4.renderer.RenderingContext;

public class PCDATA_BidiControlCode extends PCDATA_ZeroWidthElement {
	public PCDATA_BidiControlCode(RenderingContext rc) {
		super(rc);
	}
	public boolean getRequiresBidiOrShaping() { return true; }
	public boolean getIsWhitespace() { return false; }
}
