package ibex4.destinations;

import ibex4.logical.LogicalPage;

/**
 * Where finished pages go.
 */
public abstract class Destination {

	public abstract void addLogicalPage(LogicalPage page);
}
