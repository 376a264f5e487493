package ibex4.destinations.pdf;

import ibex4.renderer.RenderingContext;

/**
 * Something drawn on a page's content stream with graphics operators, placed by the transform
 * the writer adapter gives it.
 */
public abstract class GraphicObject {
	protected Transform _transform;

	public GraphicObject setTransform(Transform transform) {
		_transform = transform;
		return this;
	}

	public Transform getTransform() {
		return _transform;
	}

	public abstract void writeAsPDF(RenderingContext rc, TextState pts);
}
