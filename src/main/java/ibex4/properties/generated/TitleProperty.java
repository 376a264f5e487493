/*
 * Defines the title property as a string property with id 266, starting empty. Alongside
 * StringProperty it also declares the NotParseable interface.
 */
package ibex4.properties.generated;

import ibex4.interfaces.NotParseable;
import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class TitleProperty extends StringProperty implements NotParseable {
  
  public static String getPropertyName() {
    return  "title";
  }

  public short getId() { 
    return 266;
  }
    
  /**
   * Uses the same empty literal getDefault returns; change them together.
   */
  public void initialise(RenderingContext rc) {
    setSpecified(rc, "");
  }

  public static String getDefault(RenderingContext rc) {
      return "";
  }

  public String getName() {
    return TitleProperty.getPropertyName();
  }

  public TitleProperty(RenderingContext rc) {
    super(rc);
  }

}
