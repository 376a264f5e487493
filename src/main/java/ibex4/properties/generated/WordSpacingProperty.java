/*
 * Defines word-spacing as a property built on NormalLengthSpaceInherit with id 125, starting from
 * the keyword normal rather than a length.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.NormalLengthSpaceInherit;
import ibex4.renderer.RenderingContext;

public class WordSpacingProperty extends NormalLengthSpaceInherit {
  
  public static String getPropertyName() {
    return  "word-spacing";
  }

  public short getId() { 
    return 125;
  }
    
  /**
   * Uses the same literal as getDefault, so a fresh instance reports normal until something else
   * is specified.
   */
  public void initialise(RenderingContext rc) {
    setSpecified(rc, "normal");
  }

  public static String getDefault(RenderingContext rc) {
      return "normal";
  }

  public String getName() {
    return WordSpacingProperty.getPropertyName();
  }

  public WordSpacingProperty(RenderingContext rc) {
    super(rc);
  }

}
