package ibex4.xml;

import ibex4.fontdatabase.FontDatabase;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the font configuration file (ibexconfig.xml) into the FontDatabase. Each font element
 * adds one font file:
 * <pre>
 *   &lt;font name="arial" file="/usr/share/fonts/arial.ttf" bold="false" italic="false"/&gt;
 *   &lt;font name="garamond" file="gara.pfb" pfm="gara.pfm" truetype="false"/&gt;
 *   &lt;font-substitution xml-name="sans-serif" font-name="helvetica"/&gt;
 * </pre>
 * truetype defaults to true for files ending .ttf, .ttc or .otf, and collection-index to 0. A
 * font-substitution makes xml-name another name for a font already known.
 */
public class FontDatabaseParser extends DefaultHandler {

	private FontDatabase _database;

	public FontDatabaseParser(FontDatabase database) {
		_database = database;
	}

	public void startElement(String uri, String localName, String qName, Attributes attrs) {
		String name = (localName == null || localName.length() == 0) ? qName : localName;
		if ("font".equals(name)) {
			String font_name = attrs.getValue("name");
			String file = attrs.getValue("file");
			if (font_name == null || file == null) {
				return;
			}
			String lower = file.toLowerCase();
			boolean true_type = lower.endsWith(".ttf") || lower.endsWith(".ttc") || lower.endsWith(".otf");
			if (attrs.getValue("truetype") != null) {
				true_type = "true".equals(attrs.getValue("truetype"));
			}
			int index = 0;
			if (attrs.getValue("collection-index") != null) {
				index = Integer.parseInt(attrs.getValue("collection-index").trim());
			}
			_database.addFont(font_name, file, attrs.getValue("pfm"), "true".equals(attrs.getValue("bold")),
					"true".equals(attrs.getValue("italic")), true_type, index);
		} else if ("font-substitution".equals(name)) {
			String xml_name = attrs.getValue("xml-name");
			String font_name = attrs.getValue("font-name");
			if (xml_name != null && font_name != null) {
				_database.setFontSubstitution(xml_name, font_name);
			}
		}
	}
}
