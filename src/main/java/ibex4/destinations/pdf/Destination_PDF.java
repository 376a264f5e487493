package ibex4.destinations.pdf;

import ibex4.destinations.Destination;
import ibex4.logical.LogicalPage;
import ibex4.renderer.RenderingContext;

/**
 * Sends each finished page to the catalog, which turns it into PDF objects.
 */
public class Destination_PDF extends Destination {
	private RenderingContext _rc;

	public Destination_PDF(RenderingContext rc) {
		_rc = rc;
	}

	public void addLogicalPage(LogicalPage page) {
		Catalog catalog = _rc.getCatalog();
		if (catalog == null || page == null) return;
		catalog.addPage(_rc, page);
	}
}
