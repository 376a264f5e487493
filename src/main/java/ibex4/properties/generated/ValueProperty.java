/*
 * Defines the value property as a string property with id 336, starting as an empty string.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class ValueProperty extends StringProperty {
  
  public static String getPropertyName() {
    return  "value";
  }

  public short getId() { 
    return 336;
  }
    
  /**
   * Uses the same empty literal getDefault returns, so the starting value and the reported default
   * must be edited together.
   */
  public void initialise(RenderingContext rc) {
    setSpecified(rc, "");
  }

  public static String getDefault(RenderingContext rc) {
      return "";
  }

  public String getName() {
    return ValueProperty.getPropertyName();
  }

  public ValueProperty(RenderingContext rc) {
    super(rc);
  }

}
