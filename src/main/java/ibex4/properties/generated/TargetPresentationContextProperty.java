/*
 * Names the target-presentation-context property and gives it id 160. Unlike most classes here, it
 * defines no initialise or getDefault, only its identity.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class TargetPresentationContextProperty extends Property {
  
  public static String getPropertyName() {
    return  "target-presentation-context";
  }

  public short getId() { 
    return 160;
  }
    
  /**
   * Delegates to the static name so that instance and class lookups agree.
   */
  public String getName() {
    return TargetPresentationContextProperty.getPropertyName();
  }

  public TargetPresentationContextProperty(RenderingContext rc) {
    super(rc);
  }

}
