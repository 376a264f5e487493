/*
 * Declares the two operations of a line stacker: stacking a line in its block, and spacing it out
 * with a last-line flag.
 */
package ibex4.stackers;

import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.FOLine;
import ibex4.renderer.RenderingContext;

public abstract class LineStacker {
	abstract public  void stack(RenderingContext rc, FOBlock block, FOLine line);
	abstract public  void spaceOut(RenderingContext rc, FOBlock block, FOLine line, boolean treat_as_last_line);
}
