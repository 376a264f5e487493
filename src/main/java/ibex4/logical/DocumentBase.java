package ibex4.logical;

import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.destinations.DestinationManager;
import ibex4.destinations.pdf.Catalog;
import ibex4.fonts.FontFactory;
import ibex4.renderer.RenderingContext;
import ibex4.utils.helpers.IOHelper;
import ibex4.utils.helpers.StringHelper;

/**
 * The root of the logical document. It owns the settings, the rendering context made by the
 * destination manager, the base URIs, the images loaded so far, the document-wide PDF options and
 * the count of pages created.
 */
public abstract class DocumentBase extends ObjectWithAttributes
{
	/**
	 * Assigned before the rendering context is made, because the context shares this object.
	 */
	public IbexSettings Settings = new IbexSettings();

	private FontFactory _font_factory;
	private DestinationManager _destination_manager;

	// base URIs for the XML, tried in the order they were added
	protected GenericList _baseURI_XML = new GenericList();
	private String _baseURI_XSL;

	// images keyed by logical name and dpi
	private GenericMap _images = new GenericMap();

	// custom document information entries, name to value
	private GenericMap _custom_attributes = new GenericMap();

	private UsedFontCollection _fonts_used_in_fields = new UsedFontCollection();

	private int _pages_created = 0;
	private String _forced_pdf_version;
	private String _pdf_base_url;
	private int _page_mode = 0;

	/**
	 * The PDF version written in the header when none is forced. Transparency groups, soft masks
	 * and constant alpha, which the writers use, need 1.4.
	 */
	private static final String DEFAULT_PDF_VERSION = "1.4";

	/**
	 * The context, its destination, catalog and assembler are made here, once per document.
	 */
	public DocumentBase(FontFactory font_factory, DestinationManager destination_manager)
	{
		super(null);
		_font_factory = font_factory;
		_destination_manager = destination_manager;
		createRenderingContext();
	}

	private void createRenderingContext()
	{
		m_rc = _destination_manager.createAppropriateRenderingContext(this);
		m_rc.setDestination(_destination_manager.getDestination(m_rc));
		m_rc.setCatalog(new Catalog(m_rc));
		m_rc.getAssembler().initialise(m_rc);
	}

	/**
	 * Called as each conversion starts. Each one gets a fresh context, so the property defaults
	 * it shares are made from the settings as they stand now; the callbacks set on the previous
	 * context are carried over, and what the previous conversion read from its input is dropped.
	 * Settings, base URIs, named images and a forced PDF version stay.
	 */
	protected void beginRun()
	{
		RenderingContext previous = m_rc;
		createRenderingContext();
		if (previous.getTemporaryFileManager() != null)
			m_rc.setTemporaryFileManager(previous.getTemporaryFileManager());
		m_rc.setProgressCallback(previous.getProgressCallback());
		m_rc.setPageNumberFormatCallback(previous.getPageNumberFormatCallback());
		m_rc.setURIResolver(previous.getURIResolver());
		m_rc.setFontCallback(previous.getFontCallback());
		_images = new GenericMap();
		_custom_attributes = new GenericMap();
		_fonts_used_in_fields = new UsedFontCollection();
		_pages_created = 0;
		_pdf_base_url = null;
		_page_mode = 0;
	}

	public FontFactory getFontFactory()
	{
		return _font_factory;
	}

	/**
	 * Writes the document; the concrete document supplies the output.
	 */
	public abstract void render();

	public abstract void initialiseRenderer();

	public GenericList getBaseUri_XML()
	{
		return _baseURI_XML;
	}

	/**
	 * An empty or null value is ignored.
	 */
	public void setBaseURI_XML(String value)
	{
		setBaseURI_XML(value, false);
	}

	/**
	 * Adds a base URI after those already known; with replace_existing the earlier ones are
	 * dropped first. An empty or null value is ignored.
	 */
	public void setBaseURI_XML(String value, boolean replace_existing)
	{
		if (StringHelper.empty(value))
			return;
		if (replace_existing)
			_baseURI_XML.clear();
		_baseURI_XML.push_back(value);
	}

	/**
	 * A rooted file name gives its directory as a base URI; a relative one is left for
	 * tryAndSetBaseURI_XML.
	 */
	public void setBaseURI_XML_IfPathIsRooted(String file_name)
	{
		if (StringHelper.empty(file_name))
			return;
		if (IOHelper.isPathRooted(file_name))
			setBaseURI_XML(IOHelper.stripFileNameLeavingPath(file_name), false);
	}

	/**
	 * Falls back to the XSL base URI in the settings when none was set.
	 */
	public String getBaseUri_XSL()
	{
		if (StringHelper.empty(_baseURI_XSL))
			return Settings.BaseURI_XSL;
		return _baseURI_XSL;
	}

	public void setBaseURI_XSL(String value)
	{
		_baseURI_XSL = value;
	}

	public int getPagesCreated()
	{
		return _pages_created;
	}

	public void incrementCreatedPageCount()
	{
		_pages_created++;
	}

	/**
	 * An empty or null value clears a forced version.
	 */
	public void ForcePDFVersion(String value)
	{
		if (StringHelper.empty(value))
			_forced_pdf_version = null;
		else
			_forced_pdf_version = value.trim();
	}

	public String getPDFVersion()
	{
		if (_forced_pdf_version != null)
			return _forced_pdf_version;
		return DEFAULT_PDF_VERSION;
	}

	/**
	 * Images are shared by name and dpi, so the same file at another dpi is loaded again.
	 */
	public LogicalImage getImage(String name, int dpi)
	{
		if (name == null)
			return null;
		return (LogicalImage) _images.get(imageKey(name, dpi));
	}

	public void addLogicalImage(LogicalImage image, int dpi)
	{
		if (image == null || image.getLogicalName() == null)
			return;
		_images.put(imageKey(image.getLogicalName(), dpi), image);
	}

	private static String imageKey(String name, int dpi)
	{
		return name + "|" + dpi;
	}

	/**
	 * 2 is CMYK, used for PDF/X output; 1 is RGB.
	 */
	public int getDocumentColorSpace()
	{
		if (m_rc != null && m_rc.getCreatingPDFXFile())
			return 0x02;
		return 0x01;
	}

	public void addCustomAttribute(String name, String value)
	{
		if (StringHelper.empty(name) || value == null)
			return;
		_custom_attributes.put(name, value);
	}

	public GenericMap customAttributes()
	{
		return _custom_attributes;
	}

	/**
	 * True when the FO holds security settings.
	 */
	public boolean getEncrypted()
	{
		return m_rc != null && m_rc.getSecurityNode() != null;
	}

	public UsedFontCollection getFontsUsedInFields()
	{
		return _fonts_used_in_fields;
	}

	public String getPDFBaseURL()
	{
		return _pdf_base_url;
	}

	public void setPDFBaseURL(String url)
	{
		_pdf_base_url = url;
	}

	/**
	 * 0 default, 1 outlines, 2 thumbnails, 3 full screen. A mode set with setPageMode wins over
	 * the page-mode property of the document.
	 */
	public int getPageMode()
	{
		if (_page_mode == 0 && getHasProperty((short) 268))
			return Math.max(0, parsePageMode(get((short) 268).getSpecifiedWithUnits()));
		return _page_mode;
	}

	/**
	 * Reads the page-mode attribute. Anything unknown leaves the mode unchanged.
	 */
	public void setPageMode(GenericMap attrs)
	{
		if (attrs == null)
			return;
		String value = attrs.getString("page-mode");
		if (StringHelper.empty(value))
			return;
		int mode = parsePageMode(value);
		if (mode >= 0)
			_page_mode = mode;
	}

	/**
	 * "outlines", "thumbs", "fullscreen" or "none"; the PDF names UseOutlines, UseThumbs and
	 * FullScreen are accepted too, in any case. -1 for anything else.
	 */
	private static int parsePageMode(String value)
	{
		if (StringHelper.empty(value))
			return -1;
		value = value.trim().toLowerCase();
		if (value.startsWith("use"))
			value = value.substring(3);
		value = value.replace("-", "");
		if ("outlines".equals(value))
			return 1;
		if ("thumbs".equals(value))
			return 2;
		if ("fullscreen".equals(value))
			return 3;
		if ("none".equals(value))
			return 0;
		return -1;
	}
}
