/*
 * Abstract layer between InlineMarker and InlineStartMarker; it only passes the owner up.
 */
package ibex4.formattingobjects.inline;

import ibex4.renderer.RenderingContext;

public abstract class InlineStartOrContinueMarker extends InlineMarker {

	public InlineStartOrContinueMarker(RenderingContext rc, FOInline owner) {
		super(rc, owner);
	}
}
