/*
 * A numbering inline for page-number that is marked as having dynamic content when it is created.
 */
package ibex4.formattingobjects.inline;

import ibex4.renderer.RenderingContext;

public class FOPageNumber extends FOBaseForNumbering {

  public FOPageNumber(RenderingContext rc) {
    super(rc);
    setHasDynamicContent(true);
  }

	public String getDescriptionForErrorMessages() {
		return "page-number";
	}
    
}
