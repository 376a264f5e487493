/*
 * Names the author property, id 264, a string property marked NotParseable.
 */
package ibex4.properties.generated;

import ibex4.interfaces.NotParseable;
import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class AuthorProperty extends StringProperty
                            implements NotParseable {

    public AuthorProperty(RenderingContext rc) {
        super(rc);
    }

    public static String getPropertyName() {
        return "author";
    }

    public short getId() {
        return 264;
    }

    /**
     * initialise stores whatever getDefault returns through setSpecified. getDefault does not read
     * its rc argument, so every context gets the same default.
     */
    public void initialise(RenderingContext rc) {
        setSpecified(rc, getDefault(rc));
    }

    public static String getDefault(RenderingContext rc) {
        return "";
    }

    public String getName() {
        return getPropertyName();
    }
}
