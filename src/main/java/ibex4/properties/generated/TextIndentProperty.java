/*
 * Defines text-indent as a length-or-percentage property with id 113, starting at the length 0pt.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.LengthPercentageInherit;
import ibex4.renderer.RenderingContext;

public class TextIndentProperty extends LengthPercentageInherit {
  
  public static String getPropertyName() {
    return  "text-indent";
  }

  public short getId() { 
    return 113;
  }
    
  public void initialise(RenderingContext rc) {
    setSpecified(rc, "0pt");
  }

  public static String getDefault(RenderingContext rc) {
      return "0pt";
  }

  public String getName() {
    return TextIndentProperty.getPropertyName();
  }

  /**
   * Passes 0 to the LengthPercentageInherit constructor, whereas text-altitude and text-depth pass
   * 2.
   */
  public TextIndentProperty(RenderingContext rc) {
    super(rc, 0);
  }

}
