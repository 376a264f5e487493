/*
 * Defines wrap-option as a string property with id 115 whose initial specified value is wrap.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class WrapOptionProperty extends StringProperty {
  
  public static String getPropertyName() {
    return  "wrap-option";
  }

  public short getId() { 
    return 115;
  }
    
  /**
   * Uses the same literal as getDefault, so a fresh instance matches the reported default; keep
   * the two methods in step.
   */
  public void initialise(RenderingContext rc) {
    setSpecified(rc, "wrap");
  }

  public static String getDefault(RenderingContext rc) {
      return "wrap";
  }

  public String getName() {
    return WrapOptionProperty.getPropertyName();
  }

  public WrapOptionProperty(RenderingContext rc) {
    super(rc);
  }

}
