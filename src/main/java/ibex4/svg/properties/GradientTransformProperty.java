/*
 * Parses the node's own gradientTransform attribute into an SvgTransform once, in the constructor;
 * when it is missing or empty, getTransform hands back a new default SvgTransform on every call.
 */
package ibex4.svg.properties;

import ibex4.svg.SvgTransform;
import ibex4.svg.nodes.Node;

public class GradientTransformProperty {
    private SvgTransform _transform;

    public GradientTransformProperty(Node node) {
        String attr = node.getString("gradientTransform");
        if (attr != null && attr.length() > 0) {
            _transform = SvgTransform.make(attr);
        }
    }

    public SvgTransform getTransform() {
        if (_transform == null) {
            return new SvgTransform();
        } else {
            return _transform;
        }
    }
}
