/*
 * Defines text-decoration-underline as a string property with id 119, initialised to an empty
 * string.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class TextDecorationUnderlineProperty extends StringProperty {
  
  public static String getPropertyName() {
    return  "text-decoration-underline";
  }

  public short getId() { 
    return 119;
  }
    
  /**
   * Uses the same literal as getDefault, so a new instance starts equal to the reported default;
   * editing one without the other makes them disagree.
   */
  public void initialise(RenderingContext rc) {
    setSpecified(rc, "");
  }

  public static String getDefault(RenderingContext rc) {
      return "";
  }

  public String getName() {
    return TextDecorationUnderlineProperty.getPropertyName();
  }

  public TextDecorationUnderlineProperty(RenderingContext rc) {
    super(rc);
  }

}
