/*
 * Path step that moves the current point to the next two PointPath parameters; skipParams reads
 * the same two values without moving.
 */
package ibex4.pathcomponents;

import ibex4.destinations.pdf.TextState;
import ibex4.logical.PointPath;
import ibex4.renderer.RenderingContext;

public class MoveTo extends PathComponent
{
  public void execute(RenderingContext rc, PointPath path, TextState templatestate)
  {
    // The arguments are read left to right, so the coordinates are used in the order they are
    // stored in the path.
    templatestate.moveTo( rc, path.getParam(), path.getParam() );
  }

  public void skipParams( PointPath path )
  {
    path.getParam();
    path.getParam();
  }
}
