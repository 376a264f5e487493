/*
 * Defines z-index as a property built on IntegerInherit with id 224, starting from the keyword
 * auto rather than a number.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.IntegerInherit;
import ibex4.renderer.RenderingContext;

public class ZIndexProperty extends IntegerInherit {
  
  public static String getPropertyName() {
    return  "z-index";
  }

  public short getId() { 
    return 224;
  }
    
  /**
   * Passes the text auto to setSpecified, the same literal getDefault returns, so both must change
   * together.
   */
  public void initialise(RenderingContext rc) {
    setSpecified(rc, "auto");
  }

  public static String getDefault(RenderingContext rc) {
      return "auto";
  }

  public String getName() {
    return ZIndexProperty.getPropertyName();
  }

  public ZIndexProperty(RenderingContext rc) {
    super(rc);
  }

}
