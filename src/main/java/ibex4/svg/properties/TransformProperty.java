/*
 * Reads a node's transform attribute once at construction and parses it with SvgTransform.make. A
 * missing or empty attribute leaves no parsed transform.
 */
package ibex4.svg.properties;

import ibex4.svg.SvgTransform;
import ibex4.svg.nodes.Node;

public class TransformProperty {

	private SvgTransform _transform;

	public TransformProperty(Node node){
		String attr = node.getString("transform");
		if (attr != null && attr.length() > 0){
			_transform = SvgTransform.make(attr);
		}
	}

    public SvgTransform getTransform(){
        // When nothing was parsed, a new default SvgTransform is made on each call.
        if (_transform == null) return new SvgTransform();
        return _transform;
    }

}
