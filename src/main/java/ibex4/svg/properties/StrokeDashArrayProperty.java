/*
 * Holds a node's stroke-dasharray value, which defaults to none. On first use it turns the value
 * into a cached float array of dash and gap lengths.
 */
package ibex4.svg.properties;

import ibex4.svg.SvgRect;
import ibex4.svg.nodes.Node;
import ibex4.utils.helpers.StringHelper;

public class StrokeDashArrayProperty extends StringProperty {

    public StrokeDashArrayProperty(Node node){
        super("stroke-dasharray",node,"none",true);
    }

    public boolean getIsNone()
    {
        return "none".equals(_value);
    }
    /**
     * Parsed dash lengths. This stays null until getArray succeeds, and it is never filled when
     * the value is none.
     */
    private float[] _array;

    /**
     * Builds the array once and reuses it afterwards. A value of none, a null value or an empty
     * split gives null, and an odd count is repeated, so "5,3,2" becomes 5,3,2,5,3,2.
     */
    public float[] getArray()
    {
        if (_array == null){
            if (getIsNone()) return null;

            char[] seps = {',', ' '};

            if (_value == null) return null;
            String fix = "";
            char c;
            for (int pos = 0; pos < _value.length(); pos++) {
                c = _value.charAt(pos);
                // Drops a comma that directly follows a space, or a space that directly follows a
                // comma, so "5, 3" becomes "5,3" before splitting.
                if (fix.length() == 0) {
                    //keep character
                    fix += c;
                } else {
                    //is it separator?

                    if ((fix.charAt(fix.length() - 1) == ' ' && c == ',')
                        || (fix.charAt(fix.length() - 1) == ',' && c == ' ')) {
                        //skip duplicating the character

                    } else {
                        fix += c;
                    }
                }
            }
            String[] parts = StringHelper.Split(fix,seps);
            if (parts == null || parts.length == 0) return null;
            if (parts.length % 2 == 1){
                String[] save = parts;
                parts = new String[parts.length*2];
                System.arraycopy(save,0,parts,0,save.length);
                System.arraycopy(save,0,parts,save.length,save.length);
            }

            float[] resulting_floats = new float[parts.length];
            for (int i = 0; i < parts.length; i++) {
                String part =  parts[i];
                resulting_floats[i] = SvgRect.parseToFloat(part);
            }
            _array = resulting_floats;
        }
        return _array;
    }

}
