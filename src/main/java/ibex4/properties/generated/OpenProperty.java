/*
 * Defines the open string property with id 273. Its initialise sets the default "false".
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class OpenProperty extends StringProperty {

        public static String getPropertyName()
        {
                return "open";
        }
        public short getId() {
            return 273;
        }
        public void initialise(RenderingContext rc){
               setSpecified(rc, getDefault(rc));
        } 

       public static String getDefault(RenderingContext rc){
               // Returns the text "false" rather than a boolean, so it reaches setSpecified as a
               // String.
               return "false";
        } 
        public String getName()
        {
                return getPropertyName();
        }

        public OpenProperty(RenderingContext rc) {
            super(rc);
        }
}
