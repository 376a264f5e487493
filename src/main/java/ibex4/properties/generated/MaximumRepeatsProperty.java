/*
 * Builds maximum-repeats, with id 183, on HandCodedMaximumRepeatsProperty. It adds only its name,
 * its id and the default "no-limit", which initialise passes to setSpecified.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.HandCodedMaximumRepeatsProperty;
import ibex4.renderer.RenderingContext;

public class MaximumRepeatsProperty extends HandCodedMaximumRepeatsProperty {

        public static String getPropertyName()
        {
                return "maximum-repeats";
        }
        public short getId() {
            return 183;
        }
        public void initialise(RenderingContext rc){
               setSpecified(rc, getDefault(rc));
        } 

       public static String getDefault(RenderingContext rc){
               // The default is the keyword "no-limit" rather than a numeric string.
               return "no-limit";
        } 
        public String getName()
        {
                return getPropertyName();
        }

        public MaximumRepeatsProperty(RenderingContext rc) {
            super(rc);
        }
}
