/*
 * Reuses the page-number machinery to print the build-independent version string, written whenever
 * dynamic content is updated, instead of a page number.
 */
package ibex4.formattingobjects.inline;

import ibex4.renderer.RenderingContext;
import ibex4.versioning.XVersion;

public class IbexVersion extends FOPageNumber {

	public IbexVersion(RenderingContext rc) {
		super(rc);
		setHasDynamicContent(true);
	}

	public String getDescriptionForErrorMessages() {
		return "version";
	}
	
	@Override public void updateDynamicContent(RenderingContext rc)
	{
		setTextFromNumber(XVersion.GetBuildIndependentVersion());
	}
}
