/*
 * Names the master-name string property with id 181. It declares neither initialise nor
 * getDefault, so this class supplies no default value of its own.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class MasterNameProperty extends StringProperty {

        public static String getPropertyName()
        {
                return "master-name";
        }
        public short getId() {
            return 181;
        }
        public String getName()
        {
                return getPropertyName();
        }

        public MasterNameProperty(RenderingContext rc) {
            super(rc);
        }
}
