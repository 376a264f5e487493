/*
 * Defines the page-position string property with id 187. Its initialise seeds the default "any".
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class PagePositionProperty extends StringProperty {

        public static String getPropertyName()
        {
                return "page-position";
        }
        public short getId() {
            return 187;
        }
        public void initialise(RenderingContext rc){
               setSpecified(rc, getDefault(rc));
        } 

       public static String getDefault(RenderingContext rc){
               return "any";
        } 
        public String getName()
        {
                return getPropertyName();
        }

        public PagePositionProperty(RenderingContext rc) {
            // Uses StringProperty's one-argument constructor and passes the rendering context up
            // unchanged.
            super(rc);
        }
}
