/*
 * Defines unicode-bidi as a string property with id 214 whose initial specified value is normal.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class UnicodeBidiProperty extends StringProperty {
  
  public static String getPropertyName() {
    return  "unicode-bidi";
  }

  public short getId() { 
    return 214;
  }
    
  /**
   * Uses the same literal as getDefault, so a new instance reports its default value until
   * something else is specified.
   */
  public void initialise(RenderingContext rc) {
    setSpecified(rc, "normal");
  }

  public static String getDefault(RenderingContext rc) {
      return "normal";
  }

  public String getName() {
    return UnicodeBidiProperty.getPropertyName();
  }

  public UnicodeBidiProperty(RenderingContext rc) {
    super(rc);
  }

}
