package ibex4.intermediateformat;

import ibex4.formattingobjects.AbstractFlowOrStaticContent;
import ibex4.reading.ps.StaticContentReader;
import ibex4.renderer.RenderingContext;

/**
 * Builds again the nodes of a section of the intermediate format.
 */
public class XMLReplayHeader {

	/**
	 * Reads the whole static-content of the header, the xsl-footnote-separator, and returns it
	 * holding its nodes; null when the header holds no static-content.
	 */
	public static AbstractFlowOrStaticContent getNodesFromFootnoteSeparatorStaticContent(RenderingContext rc,
			IntermediateFormatHeader header) {
		StaticContentReader reader = new StaticContentReader(rc, header);
		AbstractFlowOrStaticContent static_content = reader.initialise(null);
		if (static_content != null) {
			reader.advance(rc, Integer.MAX_VALUE);
		}
		reader.close();
		return static_content;
	}
}
