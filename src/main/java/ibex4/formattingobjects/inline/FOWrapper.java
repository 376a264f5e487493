/*
 * A wrapper inline that adds nothing to FOInline's behavior.
 */
package ibex4.formattingobjects.inline;

import ibex4.renderer.RenderingContext;

public class FOWrapper extends FOInline { 
	
	public FOWrapper(RenderingContext rc) {
		super(rc);
	}
	
}
