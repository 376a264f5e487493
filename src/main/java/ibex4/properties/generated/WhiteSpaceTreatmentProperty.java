/*
 * Defines white-space-treatment as a string property with id 110, starting as
 * ignore-if-surrounding-linefeed.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class WhiteSpaceTreatmentProperty extends StringProperty {
  
  public static String getPropertyName() {
    return  "white-space-treatment";
  }

  public short getId() { 
    return 110;
  }
    
  /**
   * Uses the same literal as getDefault, so a fresh instance matches the reported default; a
   * spelling change must be made in both methods.
   */
  public void initialise(RenderingContext rc) {
    setSpecified(rc, "ignore-if-surrounding-linefeed");
  }

  public static String getDefault(RenderingContext rc) {
      return "ignore-if-surrounding-linefeed";
  }

  public String getName() {
    return WhiteSpaceTreatmentProperty.getPropertyName();
  }

  public WhiteSpaceTreatmentProperty(RenderingContext rc) {
    super(rc);
  }

}
