/*
 * Adds no behaviour beyond a plain FormattingObject built with the rendering context.
 */
package ibex4.formattingobjects;

public class ViewerPreferencesNode extends FormattingObject
{
   public ViewerPreferencesNode( ibex4.renderer.RenderingContext rc )
   {
      super( rc );
   }
}
