/*
 * Defines the linefeed-treatment string property with id 109. Its initialise hands the fixed
 * default "treat-as-space" from getDefault to setSpecified for the given rendering context.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class LinefeedTreatmentProperty extends StringProperty {

        public static String getPropertyName()
        {
                return "linefeed-treatment";
        }
        public short getId() {
            return 109;
        }
        public void initialise(RenderingContext rc){
               setSpecified(rc, getDefault(rc));
        } 

       public static String getDefault(RenderingContext rc){
               return "treat-as-space";
        } 
        public String getName()
        {
                // Delegating to the static getPropertyName keeps the instance name and the static
                // name identical.
                return getPropertyName();
        }

        public LinefeedTreatmentProperty(RenderingContext rc) {
            super(rc);
        }
}
