/*
 * Formatting object node for embedded files, adding nothing to its base.
 */
package ibex4.formattingobjects;

import ibex4.renderer.RenderingContext;

public class EmbeddedFilesNode extends FormattingObject
{
  public EmbeddedFilesNode(RenderingContext rc)
  {
    super(rc);
    
  }
}
