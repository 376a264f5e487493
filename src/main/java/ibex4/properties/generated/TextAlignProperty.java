/*
 * Defines text-align as a string property with id 111 whose initial specified value is start.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class TextAlignProperty extends StringProperty {
  
  public static String getPropertyName() {
    return  "text-align";
  }

  public short getId() { 
    return 111;
  }
    
  /**
   * Uses the same literal as getDefault, so a fresh instance starts equal to the reported default;
   * keep the two in step.
   */
  public void initialise(RenderingContext rc) {
    setSpecified(rc, "start");
  }

  public static String getDefault(RenderingContext rc) {
      return "start";
  }

  public String getName() {
    return TextAlignProperty.getPropertyName();
  }

  public TextAlignProperty(RenderingContext rc) {
    super(rc);
  }

}
