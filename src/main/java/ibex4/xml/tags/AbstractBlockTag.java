package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.constants.Ids;
import ibex4.exceptions.IbexException;
import ibex4.formattingobjects.AbstractFlowOrStaticContent;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.FOFlow;
import ibex4.interfaces.IContainBlocks;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.Property;
import ibex4.regions.FORegion;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

/**
 * Common superclass of the tags which create block level nodes.
 */

public abstract class AbstractBlockTag extends Tag {
	/**
	 * Make a BlockLevelNode object. This is the method which would be
	 * overridden by each element type which extends this abstract superclass.
	 * 
	 * @param rc
	 *            the RenderingContext within which the block is made
	 * @param context
	 *            the XMLContext parsing and rendering the XML
	 * @param attrs
	 *            the attributes of the XML tag for the block
	 * @return the newly minted BlockLevelNode.
	 */
	abstract protected BlockLevelNode makeBlock(RenderingContext rc,
			XMLContext context, GenericMap attrs);

	/**
	 * Allow subclasses to check node's attributes before it is added to the
	 * model tree.
	 * 
	 * @param block
	 *            the newly minted block
	 */
	protected void checkAttributesAndConfigure(final BlockLevelNode block) {
		// The default accepts every block without checks.
		return;
	}

	/**
	 * Allow subclasses to check the position of the node within its parent, if
	 * required.
	 * 
	 * @param context
	 *            the working context
	 * @param block
	 *            the newly minted block
	 */
	protected void checkPositionInParent(final XMLContext context,
			final BlockLevelNode block) {
		ObjectWithAttributes parent;

		if (block == null) {
			return;
		}

		parent = block.getParent();

		// A null parent fails the instanceof test, so no null check is needed here.
		if (parent instanceof FOFlow) {
			((FOFlow) parent).setChildrenFound(true);
		}
	}

	/**
	 * Attach the FO to the nearest ancestor which can contain block level
	 * children, stopping at the enclosing flow.
	 * 
	 * @param context
	 *            the working context
	 * @param block
	 *            the newly minted block
	 */
	public void attachChildObjectToParent(final XMLContext context,
			final BlockLevelNode block) {

		// Walks up the parents until one accepts block-level children. The cast relies on that
		// flag implying IContainBlocks. Every skipped ancestor that is not a flow logs a warning.
		// Reaching a flow that cannot take blocks, or running out of parents, leaves the block
		// unattached.
		ObjectWithAttributes aa;
		aa = block.getParent();
		while (aa != null) {
			if (aa.getCanContainBlockLevelChildren()) {
				((IContainBlocks) aa).add(block);
				break;
			} else {

				if (aa instanceof FOFlow) {
					break;
				}

				Logger.getLogger().warning(
						"found a "
								+ block.getDescriptionForErrorMessages()
								+ " at " + block.getXMLLocation()
								+ " inside a "
								+ aa.getDescriptionForErrorMessages());
				aa = aa.getParent(); // continue until you find one that does...
			}
		}
	}

	/**
	 * Default implementation of the start() method. When extending, it is
	 * possible to restrict extensions to simply overriding makeBlock, checkAttr
	 * and checkPos.
	 * 
	 * @param rc
	 *            a rendering context
	 * @param context
	 *            a conversion context
	 * @param attrs
	 *            attributes that apply to this block
	 */
	public void start(final RenderingContext rc, final XMLContext context,
			final GenericMap attrs) {

		BlockLevelNode block;
		String save_name_for_errors;
		ObjectWithAttributes mum;
		Property flowName;

		save_name_for_errors = context.getLocalName();

		// Order matters here: attributes and parent are set first, then subclass checks run, then
		// updateAfterAttributesSet sees the final attributes.
		block = makeBlock(rc, context, attrs);

		block.setProperties_ZOrder_Parent(attrs, context, true);

		checkAttributesAndConfigure(block);

		block.updateAfterAttributesSet();

		String span = block.get((short) 142).getString(block);


		if ("all".equals(span)) {
			// span='all' is only meaningful on direct children of fo:flow
			if (!(block.getParent() instanceof ibex4.formattingobjects.FOFlow)) {
				Logger
						.getLogger()
			.warning("A block level element " + " at " + block.getXMLLocation() + " has " + Ids.names[142] +
							"='all'. "
							+ " This should only be done on blocks which are "
							+ "immediately children of fo:flow blocks "
					, null);
			}
		}

		// The block is pushed before the flow-name lookup, so the lookup starts at the block
		// itself and then moves outward.
		context.push(block);
		checkPositionInParent(context, block);

		// now attach block to parent.
		attachChildObjectToParent(context, block);

		// blocks need the name of their enclosing flow
		flowName = context
				.getAttributeGoingBackUpStack((short) 178);

		// No object on the stack carries the property, so the block cannot be placed; the local
		// name, or "block level" when it is null, names it in the error.
		if (flowName == null) {

			if (save_name_for_errors == null) {
				save_name_for_errors = "block level";
			}
			throw new ibex4.exceptions.IbexException(block.getXMLLocation()
					+ " error with '" + save_name_for_errors + "'"
					+ " element, cannot determine flow name, is element"
					+ " outside of an fo:flow element?");
		}

		// Copies the inherited value onto the block itself.
		block.addProperty((short) 178, flowName);

		// add it also to the region's unpositioned blocks if it is a
		// direct child of a flow or static content
		mum = block.getParent();
		// Only direct children of a flow or static content are registered with the region.
		if (mum instanceof AbstractFlowOrStaticContent) {
			final FORegion region = context.getContainingRegion();
			if (region != null) {
				region.addUnpositionedNormalBlock(
						block);
			}
		}

	}

	/**
	 * Gives subclasses an opportunity to create child nodes before the end()
	 * operations begin.
	 */
	protected void preEnd(final RenderingContext rc,
			final XMLContext context, final BlockLevelNode block) {
		return;
	}

	public void end(final RenderingContext rc,
			final XMLContext context) {

		// Assumes this block is on top of the main stack; otherwise the cast fails. preEnd runs
		// before the pop, so subclasses still see the block on the stack.
		ObjectWithAttributes node = context.peek();
		preEnd(rc, context, (BlockLevelNode) node);
		context.pop(); // children done

	}
}
