/*
 * Defines merge-ranges-across-index-key-references, a string property with id 231. Its initialise
 * seeds the default "merge" for the supplied rendering context.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class MergeRangesAcrossIndexKeyReferencesProperty extends StringProperty {

        public static String getPropertyName()
        {
                return "merge-ranges-across-index-key-references";
        }
        public short getId() {
            return 231;
        }
        public void initialise(RenderingContext rc){
               // Calls setSpecified unconditionally with the default, and nothing here checks for
               // an existing value.
               setSpecified(rc, getDefault(rc));
        } 

       public static String getDefault(RenderingContext rc){
               return "merge";
        } 
        public String getName()
        {
                return getPropertyName();
        }

        public MergeRangesAcrossIndexKeyReferencesProperty(RenderingContext rc) {
            super(rc);
        }
}
