/*
 * Defines the name string property with id 335. initialise seeds it with an empty-string default
 * taken from getDefault.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class NameProperty extends StringProperty {

        public static String getPropertyName()
        {
                return "name";
        }
        public short getId() {
            return 335;
        }
        public void initialise(RenderingContext rc){
               setSpecified(rc, getDefault(rc));
        } 

       public static String getDefault(RenderingContext rc){
               // getDefault ignores rc, so each context receives the same empty value.
               return "";
        } 
        public String getName()
        {
                return getPropertyName();
        }

        public NameProperty(RenderingContext rc) {
            super(rc);
        }
}
