/*
 * Keeps a stack of Transform objects in a GenericList, with the top of the stack at the end of the
 * list. push and pushIdentity add entries, and pop and peek work on the last entry, doing nothing
 * or returning null when the stack is empty. find walks down from the top to the nearest transform
 * whose transformed_object fits a basis, and getAt indexes from the bottom.
 */
package ibex4.collections;

import ibex4.destinations.pdf.Transform;
import ibex4.interfaces.AReferenceArea;
import ibex4.logical.ObjectWithAttributes;
import ibex4.logical.PageViewportArea;
import ibex4.regions.NormalFlowReferenceArea;
import ibex4.regions.SpanReferenceArea;

public class TransformationStack {

	private GenericList _impl = new GenericList();

	public int size() {
		return GenericList.size(_impl);
	}

	public void push(Transform transform) {
		_impl.push_back(transform);
	}

	public void pushIdentity(ObjectWithAttributes transformed_object) {
		// The matrix 1,0,0,1,0,0 leaves coordinates unchanged, so this entry only records
		// transformed_object for find to match.
		Transform trans = new Transform(1, 0, 0, 1, 0, 0);
		trans.transformed_object = transformed_object;
		push(trans);
	}

	public void pop() {
		if (_impl.size() > 0) {
			_impl.remove_at(_impl.size() - 1);
		}
	}

	public Transform peek() {
		if (_impl.size() > 0) {
			return (Transform) _impl.get(_impl.size() - 1);
		} else {
			return null;
		}

	}

	/** Searches from the top of the stack for the transform matching the given basis (0 to 3). */
	public Transform find(int basis) {
		for (int i = _impl.size() - 1; i >= 0; i--) {
			ObjectWithAttributes subject = ((Transform) _impl.get(i)).transformed_object;

			switch (basis) {
			case 0:
				return (Transform) _impl.get(i);
			case 1:
				if (subject instanceof PageViewportArea) {
					return (Transform) _impl.get(i);
				}
				break;
			case 2:
				if (subject instanceof AReferenceArea
						&& !(subject instanceof NormalFlowReferenceArea)
						&& !(subject instanceof SpanReferenceArea)) {
					return (Transform) _impl.get(i);
				}
				break;
			case 3:
				if (subject instanceof AReferenceArea) {
					return (Transform) _impl.get(i);
				}
				break;

			}
		}
		return null;
	}

	/**
	 * Index 0 is the first transform pushed, and an index past the top returns null.
	 */
	public Transform getAt(int index) {

		if (index < _impl.size()) {
			return (Transform) _impl.get(index);
		} else {
			return null;
		}
	}
}
