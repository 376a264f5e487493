package ibex4.destinations.pdf;

import ibex4.collections.TransformationStack;
import ibex4.logical.ObjectWithAttributes;
import ibex4.logical.XY;
import ibex4.regions.FORegion;
import ibex4.regions.MainReferenceArea;

/**
 * Builds transforms by copying a matrix from the stack and then moving it to the element. Y
 * offsets are negated because layout measures downward.
 */
public abstract class TransformationHelper {

	public static Transform makeContentTransform(
			TransformationStack transform_stack, ObjectWithAttributes transformee) {

		// The transform used to create the content is based on the current
		// transform and not on the basis transform.
		Transform transform_based_on = transform_stack.find(0);

		Transform complete = new ContentTransform(transform_based_on.m11,
				transform_based_on.m12, transform_based_on.m21,
				transform_based_on.m22, transform_based_on.dx,
				transform_based_on.dy, transformee);

		// Without rotation the content is placed by its left and top edges. With rotation it is
		// placed about its origin offsets.
		if (transformee.content_rotation_ccw_degrees == 0) {

			// position at the correct location.
			complete.multiply(1, 0, 0, 1, transformee.content_offset_left_edge,
					-transformee.content_offset_top_edge);

		} else {

			// position at the correct location.
			complete.multiply(transformee.content_origin_offset_x,
					-transformee.content_origin_offset_y,
					transformee.content_rotation_ccw_degrees);

		}

		return complete;
	}

	// ------------------------------------------------------------------
	/**
	 * Even though the allocation area should never rotate, I have found no
	 * reason to assume that it never will. Therefore apply the same basis to its
	 * transformation as the content transformation has, that is to say base its
	 * construction on the transform that it is to be nested within.
	 */
	// ------------------------------------------------------------------
	public static Transform makeAllocationTransform(
			TransformationStack tstack, ObjectWithAttributes transformee) {

		// The transform used to create the content is based on the the
		// transform_basis and not on the current transform.

		Transform transform_based_on;
		// The basis can name a transform lower in the stack, so the allocation rectangle may be
		// placed against an outer frame.
		transform_based_on = tstack.find(transformee.transform_basis);

		Transform complete = new AllocationTransform(transform_based_on.m11,
				transform_based_on.m12, transform_based_on.m21,
				transform_based_on.m22, transform_based_on.dx,
				transform_based_on.dy, transformee);

		// position the allocation rectangle at the correct location.
		complete
				.multiply(1, 0, 0, 1, transformee.allocation_offset_left_edge, -transformee.allocation_offset_top_edge);

		return complete;
	}

	// ------------------------------------------------------------------
	public static Transform makeTransform(TransformationStack transform_stack,
			ObjectWithAttributes transformee, int delta_x, int delta_y) {

		Transform transform_based_on;
		// This uses the top of the stack, unlike the content and allocation variants.
		transform_based_on = transform_stack.peek();

		Transform complete = new Transform(transform_based_on.m11,
				transform_based_on.m12, transform_based_on.m21,
				transform_based_on.m22, transform_based_on.dx,
				transform_based_on.dy, transformee);

		// position at the correct location.
		complete.multiply(1, 0, 0, 1, delta_x, -delta_y);

		return complete;
	}

	// ------------------------------------------------------------------
	public static Transform makeBorderTransform(
			TransformationStack transform_stack,
			ObjectWithAttributes transformee, int delta_x, int delta_y) {

		Transform transform_based_on;
		transform_based_on = transform_stack.peek();

		Transform complete = new BorderTransform(transform_based_on.m11,
				transform_based_on.m12, transform_based_on.m21,
				transform_based_on.m22, transform_based_on.dx,
				transform_based_on.dy, transformee);

		// position the border at the correct location.
		complete.multiply(1, 0, 0, 1, delta_x, -delta_y);

		return complete;
	}

	// ------------------------------------------------------------------
	/**
	 * calculates transforms assuming the bottom of the last character of an
	 * element is the focus (where links to target ids are placed)
	 */
	public static boolean getElementIsInsideRegion(FORegion region,
			ObjectWithAttributes element) {
		if (null == region || null == element) {
			return false;
		}
		// The local origin (0,0) is the element's top-left corner. The y sign is flipped and the
		// block-progression size is added to reach the bottom edge.
		Transform transform = element.getTransformToContainingRegion();
		XY corner = new XY(0, 0);
		transform.transformPoint(corner);
		// the y sign must be inverted to compare against the region,
		// we use XY just as a convenience.
		corner.ay = -corner.ay;

		// move the point to the bottom of the element.
		corner.ay += element.allocation_block_progression_dimension;

		if (region.containsPoint(corner)) {
			return true;
		}

		return false;
	}

	public static boolean getElementIsInsideMainReferenceArea(
			MainReferenceArea mra, ObjectWithAttributes element) {

		if (null == mra || null == element) {
			return false;
		}
		Transform transform = element.getTransformToContainingMainReferenceArea();
		XY corner = new XY(0, 0);
		transform.transformPoint(corner);
		// the y sign must be inverted to compare against the region,
		// we use XY just as a convenience.
		corner.ay = -corner.ay;
		// move the point to the bottom of the element.
		corner.ay += element.allocation_block_progression_dimension;
		if (mra.containsPoint(corner)) {
			return true;
		}
		return false;
	}

}
