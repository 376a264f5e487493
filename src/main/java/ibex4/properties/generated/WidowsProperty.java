/*
 * Defines widows as an integer property with id 138 that starts at 2.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.IntegerInherit;
import ibex4.renderer.RenderingContext;

public class WidowsProperty extends IntegerInherit {
  
  public static String getPropertyName() {
    return  "widows";
  }

  public short getId() { 
    return 138;
  }
    
  /**
   * Passes the number as the string "2" to setSpecified, the same text getDefault returns; both
   * must change together.
   */
  public void initialise(RenderingContext rc) {
    setSpecified(rc, "2");
  }

  public static String getDefault(RenderingContext rc) {
      return "2";
  }

  public String getName() {
    return WidowsProperty.getPropertyName();
  }

  public WidowsProperty(RenderingContext rc) {
    super(rc);
  }

}
