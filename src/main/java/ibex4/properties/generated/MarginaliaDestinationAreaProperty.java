/*
 * Defines the marginalia-destination-area string property with id 338. Its initialise seeds the
 * context with the default "start" returned by getDefault.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class MarginaliaDestinationAreaProperty extends StringProperty {

        public static String getPropertyName()
        {
                return "marginalia-destination-area";
        }
        public short getId() {
            return 338;
        }
        public void initialise(RenderingContext rc){
               setSpecified(rc, getDefault(rc));
        } 

       /**
        * rc is accepted but never read, so every context gets the same "start" value.
        */
       public static String getDefault(RenderingContext rc){
               return "start";
        } 
        public String getName()
        {
                return getPropertyName();
        }

        public MarginaliaDestinationAreaProperty(RenderingContext rc) {
            super(rc);
        }
}
