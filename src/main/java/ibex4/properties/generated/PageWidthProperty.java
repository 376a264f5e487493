/*
 * Builds page-width, with id 188, on HandCodedPageWidthProperty. It supplies the name, the id and
 * the default "auto" for initialise to seed.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.HandCodedPageWidthProperty;
import ibex4.renderer.RenderingContext;

public class PageWidthProperty extends HandCodedPageWidthProperty {

        public static String getPropertyName()
        {
                return "page-width";
        }
        public short getId() {
            return 188;
        }
        public void initialise(RenderingContext rc){
               // The value comes from this class's static getDefault, so the "auto" seeded here
               // does not depend on rc.
               setSpecified(rc, getDefault(rc));
        } 

       public static String getDefault(RenderingContext rc){
               return "auto";
        } 
        public String getName()
        {
                return getPropertyName();
        }

        public PageWidthProperty(RenderingContext rc) {
            super(rc);
        }
}
