/*
 * Defines visibility as a string property with id 223 whose initial specified value is visible.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class VisibilityProperty extends StringProperty {
  
  public static String getPropertyName() {
    return  "visibility";
  }

  public short getId() { 
    return 223;
  }
    
  /**
   * Uses the same literal as getDefault, so a fresh instance matches the reported default; keep
   * the two methods in step.
   */
  public void initialise(RenderingContext rc) {
    setSpecified(rc, "visible");
  }

  public static String getDefault(RenderingContext rc) {
      return "visible";
  }

  public String getName() {
    return VisibilityProperty.getPropertyName();
  }

  public VisibilityProperty(RenderingContext rc) {
    super(rc);
  }

}
