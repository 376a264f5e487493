/*
 * The handler builds, stores and pushes a PDFXNode. It then copies the output-intent attributes
 * into the info object obtained from rc, field by field, and finally marks rc as producing a PDF/X
 * file.
 */
package ibex4.reading.pdfx;

import ibex4.formattingobjects.PDFXNode;
import ibex4.intermediateformat.IFIterator;
import ibex4.intermediateformat.IntermediateFormat;
import ibex4.logging.Logger;
import ibex4.reading.XMLEvent;
import ibex4.reading.XMLEventHandler;
import ibex4.reading.XMLEventReader;
import ibex4.renderer.PDFXInfo;
import ibex4.renderer.RenderingContext;
import ibex4.utils.helpers.StringHelper;

/**
 * Reads the ibex:pdfx element, which asks for a PDF/X file, into PDFXInfo.
 */
public class PDFXReader extends XMLEventReader {

	public PDFXReader() {
		_eventMap.add("pdfx", new PDFXEventHandler());
	}

	@Override
	protected IFIterator getIterator(IntermediateFormat iform) {
		return iform.getPDFXIterator();
	}

	/**
	 * Missing or empty attributes take the same defaults as for PDF/A.
	 */
	private static class PDFXEventHandler extends XMLEventHandler {
		public void OnStart(RenderingContext rc, XMLEvent evnt) {
			PDFXNode node = new PDFXNode(rc);
			node.createProperties(evnt.context, evnt.attrs);
			rc.setPDFXNode(node);
			evnt.context.push(node);

			// The info object taken from rc is filled in place, so the values reach rc without a
			// setter call.
			PDFXInfo info = rc.getPDFXInfo();
			// The color profile file name has no default and is copied exactly as getString
			// returns it.
			info.colorProfileFileName = evnt.attrs.getString("color-profile-file-name");
			info.registryName = getValue(evnt, "registry-name", "http://www.color.org");
			info.info = getValue(evnt, "info", "none");
			info.outputConditionIdentifier = getValue(evnt, "output-condition-identifier", "Custom");
			info.outputCondition = getValue(evnt, "output-condition", "Not specified");

			Logger.getLogger().info("creating PDF/X file");
			rc.setCreatingPDFXFile(true);
		}

		/**
		 * Returns default_value whenever StringHelper.empty accepts the attribute value. For
		 * example, an info attribute that is missing or empty yields 'none'.
		 */
		private String getValue(XMLEvent evnt, String name, String default_value) {
			String value = evnt.attrs.getString(name);
			if (StringHelper.empty(value)) {
				return default_value;
			}
			return value;
		}
	}
}
