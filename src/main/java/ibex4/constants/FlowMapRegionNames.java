package ibex4.constants;

/**
 * The names of the five standard regions. The default flow map assigns the flow of each name to
 * the region of the same name.
 */
public class FlowMapRegionNames {
	public static final String[] names = {
		"xsl-region-body",
		"xsl-region-before",
		"xsl-region-after",
		"xsl-region-start",
		"xsl-region-end"
	};
}
