/*
 * Defines text-altitude as a length-or-percentage property with id 212, starting from the keyword
 * use-font-metrics rather than a numeric length.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.LengthPercentageInherit;
import ibex4.renderer.RenderingContext;

public class TextAltitudeProperty extends LengthPercentageInherit {
  
  public static String getPropertyName() {
    return  "text-altitude";
  }

  public short getId() { 
    return 212;
  }
    
  public void initialise(RenderingContext rc) {
    setSpecified(rc, "use-font-metrics");
  }

  public static String getDefault(RenderingContext rc) {
      return "use-font-metrics";
  }

  public String getName() {
    return TextAltitudeProperty.getPropertyName();
  }

  /**
   * Passes 2 to the LengthPercentageInherit constructor; text-depth passes the same value, while
   * text-indent passes 0.
   */
  public TextAltitudeProperty(RenderingContext rc) {
    super(rc, 2);
  }

}
