/*
 * Defines the odd-or-even string property with id 185. initialise seeds it with the default "any".
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class OddOrEvenProperty extends StringProperty {

        public static String getPropertyName()
        {
                return "odd-or-even";
        }
        public short getId() {
            return 185;
        }
        public void initialise(RenderingContext rc){
               setSpecified(rc, getDefault(rc));
        } 

       public static String getDefault(RenderingContext rc){
               // page-position, with id 187, uses the same "any" default.
               return "any";
        } 
        public String getName()
        {
                return getPropertyName();
        }

        public OddOrEvenProperty(RenderingContext rc) {
            super(rc);
        }
}
