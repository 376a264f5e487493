/*
 * Defines page-number-treatment, a string property with id 228. initialise seeds it with the
 * default "no-link".
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class PageNumberTreatmentProperty extends StringProperty {

        public static String getPropertyName()
        {
                return "page-number-treatment";
        }
        public short getId() {
            // Id 228 comes just below the three merge properties, which use 229 to 231.
            return 228;
        }
        public void initialise(RenderingContext rc){
               setSpecified(rc, getDefault(rc));
        } 

       public static String getDefault(RenderingContext rc){
               return "no-link";
        } 
        public String getName()
        {
                return getPropertyName();
        }

        public PageNumberTreatmentProperty(RenderingContext rc) {
            super(rc);
        }
}
