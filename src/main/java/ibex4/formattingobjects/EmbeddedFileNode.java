/*
 * Formatting object node for an embedded file, adding nothing to its base.
 */
package ibex4.formattingobjects;

import ibex4.renderer.RenderingContext;

public class EmbeddedFileNode extends FormattingObject
{
  public EmbeddedFileNode(RenderingContext rc)
  {
    super(rc);
  }
}
