/*
 * Inline link that takes its object number as its hyperlink number and names itself basic-link in
 * error messages.
 */
package ibex4.formattingobjects;

import ibex4.formattingobjects.inline.FOInline;
import ibex4.renderer.RenderingContext;

/**
 * Basic link FO.
 */
public class FOBasicLink extends FOInline
{
  public FOBasicLink(RenderingContext rc)
  {
    super(rc);
    this.setHyperlinkNumber((int)this.getObjectNumber());
  }
  
  public String getDescriptionForErrorMessages(){
    return "basic-link";
  }
}
