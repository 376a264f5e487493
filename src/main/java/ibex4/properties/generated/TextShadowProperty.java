/*
 * Defines text-shadow as a string property with id 122 whose initial specified value is none.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class TextShadowProperty extends StringProperty {
  
  public static String getPropertyName() {
    return  "text-shadow";
  }

  public short getId() { 
    return 122;
  }
    
  /**
   * Mirrors getDefault's literal, so the starting value and the reported default stay identical
   * only while both are edited together.
   */
  public void initialise(RenderingContext rc) {
    setSpecified(rc, "none");
  }

  public static String getDefault(RenderingContext rc) {
      return "none";
  }

  public String getName() {
    return TextShadowProperty.getPropertyName();
  }

  public TextShadowProperty(RenderingContext rc) {
    super(rc);
  }

}
