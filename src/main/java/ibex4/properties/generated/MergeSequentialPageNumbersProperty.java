/*
 * Defines merge-sequential-page-numbers, a string property with id 230. Its default "merge" is
 * handed to setSpecified by initialise.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class MergeSequentialPageNumbersProperty extends StringProperty {

        public static String getPropertyName()
        {
                return "merge-sequential-page-numbers";
        }
        public short getId() {
            return 230;
        }
        public void initialise(RenderingContext rc){
               setSpecified(rc, getDefault(rc));
        } 

       public static String getDefault(RenderingContext rc){
               // This is the same "merge" text used by both index-key-reference merge properties.
               return "merge";
        } 
        public String getName()
        {
                return getPropertyName();
        }

        public MergeSequentialPageNumbersProperty(RenderingContext rc) {
            super(rc);
        }
}
