/*
 * Defines writing-mode as a string property with id 215, starting as lr-tb.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class WritingModeProperty extends StringProperty {
  
  public static String getPropertyName() {
    return  "writing-mode";
  }

  public short getId() { 
    return 215;
  }
    
  /**
   * Uses the same literal as getDefault, so a fresh instance matches the reported default;
   * changing the default means editing both methods.
   */
  public void initialise(RenderingContext rc) {
    setSpecified(rc, "lr-tb");
  }

  public static String getDefault(RenderingContext rc) {
      return "lr-tb";
  }

  public String getName() {
    return WritingModeProperty.getPropertyName();
  }

  public WritingModeProperty(RenderingContext rc) {
    super(rc);
  }

}
