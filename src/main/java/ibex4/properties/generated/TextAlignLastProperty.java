/*
 * Defines text-align-last as a string property with id 112, starting out as relative.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class TextAlignLastProperty extends StringProperty {
  
  public static String getPropertyName() {
    return  "text-align-last";
  }

  public short getId() { 
    return 112;
  }
    
  /**
   * Sets the specified value to the literal getDefault returns, so a change to the default must be
   * made in both methods.
   */
  public void initialise(RenderingContext rc) {
    setSpecified(rc, "relative");
  }

  public static String getDefault(RenderingContext rc) {
      return "relative";
  }

  public String getName() {
    return TextAlignLastProperty.getPropertyName();
  }

  public TextAlignLastProperty(RenderingContext rc) {
    super(rc);
  }

}
