/*
 * Base for steps replayed from a PointPath into a TextState. Each step reads its own parameters in
 * execute. skipParams must read the same number of parameters so that later steps stay aligned.
 */
package ibex4.pathcomponents;

import ibex4.destinations.pdf.TextState;
import ibex4.logical.PointPath;
import ibex4.renderer.RenderingContext;

public abstract class PathComponent
{
  public abstract void execute( RenderingContext rc, PointPath path, TextState templatestate );
  /**
   * The default reads nothing, which only suits steps that take no parameters.
   */
  public void skipParams( PointPath path )
  {
    // do nothing.
  }
}
