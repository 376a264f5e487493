/*
 * Defines the property "rule-thickness" with id 148. Unlike most properties here it extends Length
 * rather than StringProperty, and its default "1.0pt" carries a unit.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.Length;
import ibex4.renderer.RenderingContext;

public class RuleThicknessProperty extends Length {
    public static String getPropertyName() {
        return "rule-thickness";
    }

    @Override
    public short getId() {
        return 148;
    }
    
    /**
     * The value reaches setSpecified as the text "1.0pt", the same string getDefault returns, so
     * the unit suffix is part of the literal in both places.
     */
    public void initialise(RenderingContext rc){
        setSpecified(rc, "1.0pt");
    }

    public static String getDefault(RenderingContext rc) {
        return "1.0pt";
    }

    @Override
    public String getName() {
        return getPropertyName();
    }

    public RuleThicknessProperty(RenderingContext rc) {
        super(rc);		
    }
    

}
