/*
 * Defines merge-pages-across-index-key-references, a string property with id 229 and default
 * "merge". The default is set through setSpecified when initialise runs.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class MergePagesAcrossIndexKeyReferencesProperty extends StringProperty {

        public static String getPropertyName()
        {
                return "merge-pages-across-index-key-references";
        }
        public short getId() {
            return 229;
        }
        public void initialise(RenderingContext rc){
               setSpecified(rc, getDefault(rc));
        } 

       public static String getDefault(RenderingContext rc){
               // Shares the "merge" default with merge-ranges-across-index-key-references (id 231)
               // and merge-sequential-page-numbers (id 230).
               return "merge";
        } 
        public String getName()
        {
                return getPropertyName();
        }

        public MergePagesAcrossIndexKeyReferencesProperty(RenderingContext rc) {
            super(rc);
        }
}
