/*
 * Creates an FOMarginalia block, registers it with the nearest ancestor that can hold footnotes or
 * marginalia, and on end flags the current page sequence as containing marginalia before the
 * inherited end handling runs.
 */
package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.FOMarginalia;
import ibex4.formattingobjects.FOPageSequence;
import ibex4.interfaces.IContainFootnotesOrMarginalia;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

public class MarginaliaTag extends AbstractBlockTag {

	public MarginaliaTag() {
	}

	protected BlockLevelNode makeBlock(RenderingContext rc, XMLContext context, GenericMap attrs) {
		return new FOMarginalia(rc);
	}

	public void end(RenderingContext rc, XMLContext context) {
		FOPageSequence ps = rc.getCurrentPageSequence();
		// The flag is set before super.end is called, so it is already in place for whatever the
		// inherited end handling does.
		ps.setContainsMarginalia(true);
		super.end(rc, context);
	}

	public void attachChildObjectToParent(XMLContext context, BlockLevelNode parent) {
		// keep going up the parents until you find one that can hold marginalia
		ObjectWithAttributes current_parent = parent.getParent();
		while (current_parent!=null) {
			if (current_parent instanceof IContainFootnotesOrMarginalia) {
				IContainFootnotesOrMarginalia ft = (IContainFootnotesOrMarginalia) current_parent;
				ft.addMarginalia((FOMarginalia) parent); // marginalia into its container
				break;
			}
			current_parent = current_parent.getParent();
		}

		parent.appendInheritedAttributesUpToFlow();

		// The list-block link is set only while a marginalia is on top of the context stack, and
		// it is passed explicitly because, as the comment below says, it cannot be inherited
		// upwards.
		Object top = context.peek();
		if (top instanceof FOMarginalia) {
			FOMarginalia body = (FOMarginalia) top;
			// other attributes are inherited upwards,
			// infinity is not possible to inherit upwards
			body.setClosestAncestorListBlock(context.getContainingListBlock());
		}
	}
}
