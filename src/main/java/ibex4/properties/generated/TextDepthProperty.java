/*
 * Defines text-depth as a length-or-percentage property with id 213, starting from the keyword
 * use-font-metrics.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.LengthPercentageInherit;
import ibex4.renderer.RenderingContext;

public class TextDepthProperty extends LengthPercentageInherit {
  
  public static String getPropertyName() {
    return  "text-depth";
  }

  public short getId() { 
    return 213;
  }
    
  public void initialise(RenderingContext rc) {
    setSpecified(rc, "use-font-metrics");
  }

  public static String getDefault(RenderingContext rc) {
      return "use-font-metrics";
  }

  public String getName() {
    return TextDepthProperty.getPropertyName();
  }

  /**
   * Passes 2 to the LengthPercentageInherit constructor, the same value text-altitude uses;
   * text-indent passes 0 instead.
   */
  public TextDepthProperty(RenderingContext rc) {
    super(rc, 2);
  }

}
