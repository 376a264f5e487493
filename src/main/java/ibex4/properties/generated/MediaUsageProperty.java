/*
 * Defines the media-usage string property with id 184. initialise seeds it with the default
 * "auto".
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class MediaUsageProperty extends StringProperty {

        public static String getPropertyName()
        {
                return "media-usage";
        }
        public short getId() {
            return 184;
        }
        public void initialise(RenderingContext rc){
               // This calls the static getDefault, so overriding getDefault in a subclass would
               // not change what is seeded here.
               setSpecified(rc, getDefault(rc));
        } 

       public static String getDefault(RenderingContext rc){
               return "auto";
        } 
        public String getName()
        {
                return getPropertyName();
        }

        public MediaUsageProperty(RenderingContext rc) {
            super(rc);
        }
}
