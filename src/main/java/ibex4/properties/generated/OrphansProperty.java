/*
 * Defines orphans as an IntegerInherit property with id 137. initialise seeds it with the default
 * "2".
 */
package ibex4.properties.generated;

import ibex4.properties.bases.IntegerInherit;
import ibex4.renderer.RenderingContext;

public class OrphansProperty extends IntegerInherit {

        public static String getPropertyName()
        {
                return "orphans";
        }
        public short getId() {
            return 137;
        }
        public void initialise(RenderingContext rc){
               setSpecified(rc, getDefault(rc));
        } 

       public static String getDefault(RenderingContext rc){
               // The default is the string "2", and because rc is never read every context starts
               // from it.
               return "2";
        } 
        public String getName()
        {
                return getPropertyName();
        }

        public OrphansProperty(RenderingContext rc) {
            super(rc);
        }
}
