/*
 * Defines the overflow string property with id 140. initialise seeds it with "auto".
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class OverflowProperty extends StringProperty {

        public static String getPropertyName()
        {
                return "overflow";
        }
        public short getId() {
            return 140;
        }
        public void initialise(RenderingContext rc){
               setSpecified(rc, getDefault(rc));
        } 

       public static String getDefault(RenderingContext rc){
               // media-usage, page-height and page-width use the same "auto" default text.
               return "auto";
        } 
        public String getName()
        {
                return getPropertyName();
        }

        public OverflowProperty(RenderingContext rc) {
            super(rc);
        }
}
