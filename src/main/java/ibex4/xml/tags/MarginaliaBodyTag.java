/*
 * Creates an FOMarginaliaBody for the body element of a marginalia and sets it as the body of the
 * nearest enclosing FOMarginalia, found by walking up the parent chain from the new body.
 */
package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.FOMarginalia;
import ibex4.formattingobjects.FOMarginaliaBody;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

public class MarginaliaBodyTag extends AbstractBlockTag {

    public MarginaliaBodyTag() {
    }

    protected BlockLevelNode makeBlock(RenderingContext rc, XMLContext context,
                                          GenericMap attrs) {
        return new FOMarginaliaBody(rc);
    }

    public void attachChildObjectToParent(XMLContext context, BlockLevelNode body) {
        // keep going up the parents until you find the marginalia
        ObjectWithAttributes parent = body.getParent();
        // Stops at the first FOMarginalia ancestor; if there is none, the body is attached to
        // nothing and no warning is logged.
        while (parent != null) {
            if (parent instanceof FOMarginalia) {
                FOMarginalia fn = (FOMarginalia) parent;
                fn.setBody((FOMarginaliaBody) body); // marginalia body into
                                                        // marginalia
                break;
            }
            parent = parent.getParent();
        }
    }
}
