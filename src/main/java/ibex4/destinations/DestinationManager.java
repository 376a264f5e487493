package ibex4.destinations;

import ibex4.logical.DocumentBase;
import ibex4.renderer.RenderingContext;

/**
 * Makes the rendering context and the destination of one kind of output.
 */
public abstract class DestinationManager {

	public abstract RenderingContext createAppropriateRenderingContext(DocumentBase document);

	public abstract Destination getDestination(RenderingContext rc);
}
