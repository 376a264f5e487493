/*
 * Path step that sets the stroke width from one PointPath parameter; skipParams reads that single
 * parameter so that later steps stay aligned.
 */
package ibex4.pathcomponents;

import ibex4.destinations.pdf.TextState;
import ibex4.logical.PointPath;
import ibex4.renderer.RenderingContext;

public class SetWidth extends PathComponent
{
  public void execute(RenderingContext rc, PointPath path, TextState templatestate)
  {
    templatestate.setStrokeWidth( rc, path.getParam() );
  }

  public void skipParams( PointPath path )
  {
    path.getParam();
  }
}
