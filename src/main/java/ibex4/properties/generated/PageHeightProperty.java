/*
 * Builds page-height, with id 186, on HandCodedPageHeightProperty. It adds its name, its id and
 * the default "auto", which initialise passes to setSpecified.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.HandCodedPageHeightProperty;
import ibex4.renderer.RenderingContext;

public class PageHeightProperty extends HandCodedPageHeightProperty {

        public static String getPropertyName()
        {
                return "page-height";
        }
        public short getId() {
            return 186;
        }
        public void initialise(RenderingContext rc){
               setSpecified(rc, getDefault(rc));
        } 

       public static String getDefault(RenderingContext rc){
               // Uses the same "auto" default as page-width, which has id 188.
               return "auto";
        } 
        public String getName()
        {
                return getPropertyName();
        }

        public PageHeightProperty(RenderingContext rc) {
            super(rc);
        }
}
