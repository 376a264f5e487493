package ibex4.destinations.pdf;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.collections.IbexSortedList;
import ibex4.collections.TransformationStack;
import ibex4.color.FOColour;
import ibex4.color.PDFColorFactory;
import ibex4.config.UA2;
import ibex4.destinations.pdf.fonts.CompositeFont;
import ibex4.destinations.pdf.fonts.Type1Font;
import ibex4.destinations.pdf.maths.functions.AbstractFunction;
import ibex4.destinations.pdf.maths.functions.ExponentialInterpolationFunction;
import ibex4.destinations.pdf.maths.functions.StitchingFunction;
import ibex4.destinations.pdf.maths.patterns.ComplexPattern;
import ibex4.destinations.pdf.maths.patterns.SmoothShadingPattern;
import ibex4.destinations.pdf.maths.shading.AbstractShadingPattern;
import ibex4.destinations.pdf.maths.shading.AxialCoordinates;
import ibex4.destinations.pdf.maths.shading.AxialShadingPattern;
import ibex4.destinations.pdf.maths.shading.RadialCoordinates;
import ibex4.destinations.pdf.maths.shading.RadialShadingPattern;
import ibex4.destinations.pdf.primitives.IndirectReference;
import ibex4.destinations.pdf.primitives.IndirectReferenceStub;
import ibex4.destinations.pdf.primitives.Name;
import ibex4.destinations.pdf.primitives.NonZeroIndirectReference;
import ibex4.destinations.pdf.primitives.PrimitiveArrayExpandable;
import ibex4.destinations.pdf.primitives.PrimitiveBoolean;
import ibex4.destinations.pdf.primitives.PrimitiveDictionary;
import ibex4.destinations.pdf.primitives.PrimitiveFactory;
import ibex4.destinations.pdf.primitives.PrimitiveInteger;
import ibex4.destinations.pdf.primitives.PrimitiveNull;
import ibex4.destinations.pdf.primitives.PrimitiveString;
import ibex4.destinations.pdf.writers.DeferredLineXObjectWriter;
import ibex4.formattingobjects.EmbeddedFileNode;
import ibex4.formattingobjects.FOBookmark;
import ibex4.formattingobjects.FOBookmarkTree;
import ibex4.formattingobjects.FOLine;
import ibex4.formattingobjects.PDFANode;
import ibex4.formattingobjects.ViewerPreferencesNode;
import ibex4.formattingobjects.inline.FOBookmarkTitle;
import ibex4.formattingobjects.inline.FOCustomPageNumberCitation_InsertCurrentValue;
import ibex4.formattingobjects.inline.FOCustomPageNumberCitation_InsertMaxValue;
import ibex4.formattingobjects.inline.InlineLevelNode;
import ibex4.imageloaders.DataLoader;
import ibex4.interfaces.IPhysicalFont;
import ibex4.io.CachingStream;
import ibex4.logging.Logger;
import ibex4.logical.DocumentBase;
import ibex4.logical.FODocument_Implementation;
import ibex4.logical.LogicalPage;
import ibex4.renderer.RenderingContext;
import ibex4.utils.DictionaryEntry;
import ibex4.utils.ResourceUsage;
import ibex4.utils.helpers.ByteHelper;
import ibex4.utils.helpers.IOHelper;
import ibex4.utils.helpers.IntHelper;
import ibex4.utils.helpers.ListHelper;
import ibex4.utils.helpers.StringHelper;
import ibex4.utils.metadata.MetadataHelper;
import ibex4.xml.JavascriptCodeBlock;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

/**
 * represents the PDF catalog object
 * */
public class Catalog extends //
		PDFDictionary {

	private PDFDictionary m_viewer_preferences_dict;
	private GenericMap _existingDestinations;
	/**
	 * The same list is passed when lines are written to and read back from the swap file, so it
	 * must not be replaced between the two.
	 */
	private GenericList _saved_property_maps = new GenericList();
	/**
	 * Number of deferred lines kept in memory before the rest go to the swap file.
	 */
	private static final int MAX_DEFERRED_LINES_IN_MEMORY = 110;
	private GenericList _annotations_for_writing_after_deferred_lines;
	private GenericMap _logical_page_number_to_object_number_map = new GenericMap();
	private GenericMap _physicalPageNumberToLogical = new GenericMap();
	private GenericList _mathObjects = new GenericList();
	private GenericList _deferred_lines = new GenericList();
	private CachingStream _deferred_lines_swap_file = new CachingStream();
	private String _deferredFileName;
	private boolean _deferredFileAccessible = true;
	private boolean _deferred_lines_swap_file_in_use;
	private PDFNameTree _named_destinations_dictionary;
	private PDFDictionary _embedded_file_dictionary;
	private GenericMap _fontsInDocument;
	private GenericList m_unwrittenObjects = new GenericList();
	private GenericList m_writtenObjects = new GenericList();
	private PageTree _pageTree;
	private OutlineTree _outlineTree;
	private Metadata _metadata;
	private PDFDictionary _markinfo;
	private RenderingContext _rc;
	private PDFArrayExpandable _default_icc_colorspace;
	private PDFICCProfileStream _default_icc_profile_stream;

	/**
	 * constructor
	 * */
	public Catalog(RenderingContext rc) {
		_rc = rc;
		// The catalog and page tree take their object numbers first, so their indirect references
		// are valid before anything is written.
		setNumber(rc.getNext()); // reserve object number
		_pageTree = new PageTree(_rc.getNext());
		_outlineTree = new OutlineTree(_rc); // create the outline (bookmarks)
		// dictionary

		// links catalog to root page tree
		addEntry(Names.TYPE, Names.CATALOG);
		addEntry(Names.NAME_PAGES, new IndirectReference(_pageTree));
		addEntry(Names.OUTLINES, new IndirectReference(_outlineTree));
		
		// The ICC colour space and profile stream get numbers now, so references to them can be
		// handed out before setupDefaultICCColorSpace fills them.
		_default_icc_colorspace = new PDFArrayExpandable();
		_default_icc_colorspace.setNumberIfZero(rc);
		_default_icc_profile_stream = new PDFICCProfileStream();
		_default_icc_profile_stream.setNumberIfZero(rc);
	}

	public PDFObject getDefaultICCColorSpace() {
		return _default_icc_colorspace;
	}

	public PDFObject getDefaultColorSpaceStream() {
		return _default_icc_profile_stream;
	}

	/**
	 * used to write out the fonts after all content has been generated
	 * */
	private void writeFonts(RenderingContext rc) {
		// Called only from makePDFObjects, as its last step. Fonts added after that are never
		// rendered.
		if (_fontsInDocument == null)
			return;

		GenericMap uniqueNames = new GenericMap();
		Iterator entryitr = _fontsInDocument.keySet().iterator();
		while (entryitr.hasNext()) {
			DictionaryEntry entry = new DictionaryEntry();
			entry.Key = entryitr.next();
			entry.Value = _fontsInDocument.get(entry.Key);

			IPhysicalFont ifont = (IPhysicalFont) entry.Value;

			if (ifont instanceof CompositeFont) {
				CompositeFont f = (CompositeFont) ifont;
				// Composite fonts are subset using the object numberer. Type1 fonts are always
				// written whole.
				f.subset(rc.getObjectNumberer());
			} else if (ifont instanceof Type1Font) {
				Type1Font f = (Type1Font) ifont;
				f.nosubset();
			}

			// check for duplicated fonts
			Object obj = uniqueNames.get(ifont.getUniqueName());
			// Duplicate unique names only trigger a warning; both fonts are still rendered.
			if (obj != null) {
				int otherNumber = IntHelper.intFromObject(obj);
				Logger.getLogger().warning(
						"font " + ifont.getUniqueName()
								+ " is duplicated, with object numbers "
								+ ifont.getNumber() + " and " + otherNumber);
			} else
				uniqueNames.put(ifont.getUniqueName(), ifont.getNumber());

			// The rendered font objects are queued and written by the final
			// writeUnwrittenObjects(true).
			m_unwrittenObjects.add_range(ifont.render(rc));
		}
	}

	public boolean getHasOutlines() {
		return !_outlineTree.isEmpty();
	}

	public void changeToTOCMode() {
		_pageTree.changeToTOCMode(_rc);
	}

	/** add a page to the documents */
	public void addPage(RenderingContext rc, LogicalPage logical_page) {
		PDFPage physical_page = new PDFPage(logical_page, rc);
		// The page is numbered before mapping, so the map holds its final object number.
		physical_page.setNumberIfZero(rc);
		_logical_page_number_to_object_number_map.put(logical_page
				.getPageNumberLogical(), physical_page.getNumber());
		_physicalPageNumberToLogical.put(logical_page.getPageNumberPhysical(),
				logical_page.getPageNumberLogical());
		_pageTree.addPage(rc, physical_page);

		// Each added page triggers a write pass on the rendering context.
		rc.writeUnwrittenObjects();
	}

	/**
	 * get objects that have been rendered but not written yet
	 * */
	public GenericList getUnwrittenObjects() {
		return m_unwrittenObjects;
	}

	public GenericList getWrittenObjects() {
		return m_writtenObjects;
	}

	/**
	 * add an object that has been rendered but not written yet
	 * */
	public int addUnwrittenObject(RenderedObject obj) {
		m_unwrittenObjects.push_back(obj);
		// Returns the count of queued objects after adding this one.
		return m_unwrittenObjects.size();
	}

	/**
	 * add an object that has been rendered but not written yet
	 * */
	public int addUnwrittenObjectAndFlush(RenderedObject ro) {
		// A null object changes nothing; the current queue size is returned.
		if (ro == null)
			return m_unwrittenObjects.size();

		// Objects allowed out before the end of the job are written at once and recorded as
		// written. All others wait in the unwritten list.
		if (ro.getCanBeWrittenToFileBeforeEndOfJob()) {
			this.flushRenderedObjectToDisk(ro);
			m_writtenObjects.push_back(ro);
		} else
			m_unwrittenObjects.push_back(ro);

		// The count excludes an object that was just flushed.
		return m_unwrittenObjects.size();
	}

	/**
	 * add some objects that have been rendered but not written yet
	 * */
	public void addUnwrittenObjects(GenericList list) {
		Iterator roitr = list.iterator();
		while (roitr.hasNext()) {
			RenderedObject ro = (RenderedObject) roitr.next();
			this.addUnwrittenObjectAndFlush(ro);
		}
	}

	public void makeSomePDFObjects(RenderingContext rc) {

		// fetch out rendered objects from completed pages
		GenericList renderedPages = _pageTree.getAndClearUnrenderedPages();

		// add to unrendered pages list
		m_unwrittenObjects.add_range(renderedPages);
	}

	/**
	 * generate all objects for later rendering - this is the main bulk of the
	 * conversion from intermediate format to PDF objects
	 * 
	 * Some of the structures are written out at this point, other are not
	 * sufficiently added until we have finished adding items (such as the
	 * Catalog object)
	 * */
	public void makePDFObjects(RenderingContext rc) {
		// all the pages
		m_unwrittenObjects.add_range(_pageTree.makePDFObjects(rc));

		// the outline entries are made first, so that the page mode below sees them
		this.generateFOOutlineEntries(rc);

		// page mode the document is opened in
		switch (rc.getDocument().getPageMode()) {
		case 1:
			addEntry(Names.PAGE_MODE, Names.USEOUTLINES);
			break;
		case 2:
			addEntry(Names.PAGE_MODE, Names.USETHUMBS);
			break;
		case 3:
			addEntry(Names.PAGE_MODE, Names.FULLSCREEN);
			break;
		// Any other page mode opens with outlines if there are any, otherwise with none.
		default:
			if (this.getHasOutlines()) {
				addEntry(Names.PAGE_MODE, Names.USEOUTLINES);
			} else {
				addEntry(Names.PAGE_MODE, Names.USENONE);
			}
		}

		// base URL
		String url = _rc.getDocument().getPDFBaseURL();
		// A base URI dictionary is added only for a non-empty URL.
		if (url != null && url.length() > 0) {
			PDFDictionary uriDict = new PDFDictionary();
			uriDict.setNumberIfZero(rc);
			uriDict.addEntry(Names.BASE, new PrimitiveString(uriDict, url));
			addEntry(Names.URI, new IndirectReference(uriDict));

			m_unwrittenObjects.push_back(new RenderedObject(rc, uriDict));
		}

		// viewer preferences
		m_viewer_preferences_dict = new PDFDictionary();
		// The dictionary is always created and referenced, even when empty because no node exists.
		m_viewer_preferences_dict.setNumberIfZero(rc);
		ViewerPreferencesNode vp_node = rc.getViewerPreferencesNode();
		if (vp_node != null) {
			// Only the exact value "true" sets a flag, and PrintScaling is set only for "none".
			if ("true".equals(vp_node.get((short) 327)
					.getSpecifiedWithUnits()))
				m_viewer_preferences_dict.addEntry(Names.HIDE_TOOLBAR,
						PrimitiveBoolean.True);
			if ("true".equals(vp_node.get((short) 328)
					.getSpecifiedWithUnits()))
				m_viewer_preferences_dict.addEntry(Names.HIDE_MENUBAR,
						PrimitiveBoolean.True);
			if ("true".equals(vp_node.get((short) 329)
					.getSpecifiedWithUnits()))
				m_viewer_preferences_dict.addEntry(Names.HIDE_WINDOW_UI,
						PrimitiveBoolean.True);
			if ("true".equals(vp_node.get((short) 330)
					.getSpecifiedWithUnits()))
				m_viewer_preferences_dict.addEntry(Names.FIT_WINDOW,
						PrimitiveBoolean.True);
			if ("true".equals(vp_node.get((short) 331)
					.getSpecifiedWithUnits()))
				m_viewer_preferences_dict.addEntry(Names.CENTER_WINDOW,
						PrimitiveBoolean.True);
			if ("true".equals(vp_node.get((short) 332)
					.getSpecifiedWithUnits()))
				m_viewer_preferences_dict.addEntry(Names.DISPLAY_DOC_TITLE,
						PrimitiveBoolean.True);
			if ("none".equals(vp_node.get((short) 269)
					.getSpecifiedWithUnits()))
				m_viewer_preferences_dict.addEntry(Names.PRINT_SCALING,
						Names.NONE);
		}
		addEntry(Names.VIEWER_PREFERENCES,
				new IndirectReference(m_viewer_preferences_dict));
		m_unwrittenObjects
				.push_back(new RenderedObject(rc, m_viewer_preferences_dict));

		// make objects for the lines deferred from the FO
		generateDeferredObjects(rc);

		// add locations of URLs pointing to parts of the document that
		// we don't know the location of until later
		generateDeferredHyperlinks(rc);

		// names dictionary
		PDFDictionary names_dictionary = null;
		// The Names dictionary is created only when there are named destinations or embedded
		// files. The EmbeddedFiles dictionary itself was already queued by generateEmbeddedFiles.
		if ((this._named_destinations_dictionary != null)
				|| (_embedded_file_dictionary != null)) {
			names_dictionary = new PDFDictionary();
			names_dictionary.setNumberIfZero(rc.getObjectNumberer());
			addEntry(Names.NAMES, new IndirectReference(names_dictionary));
		}
		if (names_dictionary != null) {
			if (this._named_destinations_dictionary != null) {

				names_dictionary.addEntry(Names.DESTS, new IndirectReference(
						this._named_destinations_dictionary));
				this._named_destinations_dictionary.makePDFObjects(rc,
						m_unwrittenObjects);
			}

			if (_embedded_file_dictionary != null) {
				names_dictionary.addEntry(Names.EMBEDDEDFILES,
						new IndirectReference(_embedded_file_dictionary));

			}

			m_unwrittenObjects.push_back(new RenderedObject(rc,
					names_dictionary));
		}

		// JavaScript code to run when document opens
		generateOpenActionObject(rc);

		// check for PDF/A
		rc.getDocument();
		// Metadata, MarkInfo and the structure tree root are produced only for PDF/A output.
		boolean pdfa_maybe = rc.getCreatingPDFAFile();
		if (pdfa_maybe) {
			// add metadata
			generateMetadata();

			// write out metadata objects and add references to them in the
			// catalog
			if (_metadata != null) {
				// MarkInfo is referenced only together with metadata. generateMetadata always sets
				// both.
				_metadata.makePDFObjects(rc, m_unwrittenObjects);
				addEntry(Names.METADATA, new IndirectReference(_metadata));
				if (_markinfo != null) {
					m_unwrittenObjects
							.add_range(_markinfo.getRenderedObjects(rc));
					addEntry(Names.MARKINFO, new IndirectReference(_markinfo));
				}

			}

			StructTreeRoot struct_tree_root = new StructTreeRoot(rc.getNext(),
					false);
			struct_tree_root.addEntry(Names.TYPE, Names.STRUCTREEROOT);
			this.addEntry(Names.STRUCTREEROOT, new IndirectReference(
					struct_tree_root));
			struct_tree_root.makePDFObjects(rc, m_unwrittenObjects);

		}

		// finally write out the catalog
		m_unwrittenObjects.push_back(new RenderedObject(rc, this));

		// These numbers were reserved in the constructor. Their content must be filled by
		// setupDefaultICCColorSpace before the end-of-file write.
		m_unwrittenObjects.push_back(new RenderedObject(rc, _default_icc_colorspace));
		m_unwrittenObjects.push_back(new RenderedObject(rc, _default_icc_profile_stream));

		if (_outlineTree != null)
			_outlineTree.makePDFObjects(rc, m_unwrittenObjects);

		// generateFontsForXObjects always returns an empty list, so this adds nothing.
		ListHelper
				.addAll(m_unwrittenObjects, this.generateFontsForXObjects(rc));

		// write fonts
		writeFonts(rc);
	}

	public PageTree getPageTree() {
		return this._pageTree;
	}

	/**
	 * generate fonts for XObjects - currently no objects are generated
	 * */
	public GenericList generateFontsForXObjects(RenderingContext rc) {
		GenericList results = new GenericList();
		return results;
	}

	/**
	 * generate PDF objects for any text runs that refer to line numbers on
	 * other pages
	 */
	public void generateDeferredObjects(RenderingContext rc) {
		if (GenericList.empty(_deferred_lines))
			return;

		rc.setRenderDeferredLines(true);

		// The swap file is switched from writing to reading before the loop. No lines may be added
		// after this point.
		if (this._deferred_lines_swap_file_in_use) {
			this._deferred_lines_swap_file.CloseOutputStream();
			this._deferred_lines_swap_file.OpenInputStream();
		}

		AreaStack stack = new AreaStack();
		TransformationStack tstack = new TransformationStack();
		tstack.pushIdentity(null);
		DeferredLineXObjectWriter writer = new DeferredLineXObjectWriter();

		// with custom page citations, iterate over all the words of each
		// deferred line and update them with the page number or maximum page
		// number before rendering; otherwise simply render the content
		// for each deferred line immediately

		if (this._deferred_lines_swap_file_in_use
				|| (rc.getCustomNumbersUsed() == false)) {
			// Single pass: lines whose FOLine was swapped out are read back in turn from the swap
			// file, rendered, and then cleared.
			Iterator pdf_deferred_lineitr = _deferred_lines.iterator();
			while (pdf_deferred_lineitr.hasNext()) {
				PDFDeferredLine pdf_deferred_line = (PDFDeferredLine) pdf_deferred_lineitr
						.next();

				// restore from swap file if necessary
				if (this._deferred_lines_swap_file_in_use
						&& (pdf_deferred_line.getLine() == null)) {
					// The all-zero transform is only a placeholder that readFOLine fills in.
					Transform transform = new Transform(0f, 0f, 0f, 0f, 0f, 0f);
					FOLine line = CacheHelper.readFOLine(rc,
							this._deferred_lines_swap_file,
							this._saved_property_maps, transform);
					transform.transformed_object = line;
					pdf_deferred_line.setLine(line).setTransform(transform);
				}

				tstack.push(pdf_deferred_line.getTransform());
				boolean add_objects = true;
				writer.write(rc, stack, tstack, pdf_deferred_line, add_objects);
				tstack.pop();
				// Clearing the line after writing keeps at most one restored FOLine alive at a
				// time.
				pdf_deferred_line.clearLine();
			}
		} else {
			// update the current-value citations with the content they
			// reference
			Iterator pdf_deferred_lineitr = _deferred_lines.iterator();
			// This branch never meets a swapped-out line, because addDeferredLine never swaps when
			// custom numbers are used. Every getLine() here is therefore non-null. All
			// current-value citations across all lines are updated before any maximum-value
			// citation, and nothing is rendered until both passes are done.
			while (pdf_deferred_lineitr.hasNext()) {
				PDFDeferredLine pdf_deferred_line = (PDFDeferredLine) pdf_deferred_lineitr
						.next();
				FOLine deferred_line = pdf_deferred_line.getLine();

				Iterator worditr = deferred_line.iterator();
				while (worditr.hasNext()) {
					InlineLevelNode word = (InlineLevelNode) worditr.next();
					if (word instanceof FOCustomPageNumberCitation_InsertCurrentValue) {
						word.setParent(deferred_line);
						FOCustomPageNumberCitation_InsertCurrentValue updater = (FOCustomPageNumberCitation_InsertCurrentValue) word;
						updater.setHasDynamicContent(true);
						updater.updateDynamicContent(rc);
					}
				}

			}

			// handle maximum-reference attributes
			pdf_deferred_lineitr = _deferred_lines.iterator();
			while (pdf_deferred_lineitr.hasNext()) {
				PDFDeferredLine pdf_deferred_line = (PDFDeferredLine) pdf_deferred_lineitr
						.next();
				FOLine deferred_line = pdf_deferred_line.getLine();

				Iterator worditr = deferred_line.iterator();
				while (worditr.hasNext()) {
					InlineLevelNode word = (InlineLevelNode) worditr.next();
					if (word instanceof FOCustomPageNumberCitation_InsertMaxValue) {
						FOCustomPageNumberCitation_InsertMaxValue updater = (FOCustomPageNumberCitation_InsertMaxValue) word;
						word.setParent(deferred_line);
						updater.setHasDynamicContent(true);
						updater.updateDynamicContent(rc);
					}
				}

			}

			// finally iterate over all the lines, rendering each in turn
			pdf_deferred_lineitr = _deferred_lines.iterator();
			while (pdf_deferred_lineitr.hasNext()) {
				PDFDeferredLine pdf_deferred_line = (PDFDeferredLine) pdf_deferred_lineitr
						.next();
				tstack.push(pdf_deferred_line.getTransform());
				boolean add_objects = true;
				writer.write(rc, stack, tstack, pdf_deferred_line, add_objects);
				tstack.pop();
				pdf_deferred_line.clearLine();
			}
		}

	}

	/**
	 * add a font for writing out to the PDF document
	 * */
	public void addFont(IPhysicalFont font) {
		if (_fontsInDocument == null)
			_fontsInDocument = new GenericMap();

		// Fonts are keyed by the font object, so adding the same instance again does nothing.
		if (!_fontsInDocument.containsKey(font))
			_fontsInDocument.put(font, font);
	}

	/**
	 * specify a named destination
	 * */
	public void addNamedDestination(String name, PDFPage page, float x, float y, boolean source_is_root) {
		this.addNamedDestination(name, page.getNumber(), x, y, source_is_root);
	}

	/**
	 * get the PDF object number of the page with the given logical page number
	 * */
	public int getPDFObjectNumberForLogicalPage(int pageNumber) {
		// Unknown logical pages return 0 after logging.
		if (!this._logical_page_number_to_object_number_map
				.contains(pageNumber)) {
			Logger.getLogger().severe(
					"no page object found for logical page number "
							+ pageNumber);
			return 0;
		}

		int objectno = 0;
		objectno = this._logical_page_number_to_object_number_map
				.getInt(pageNumber);

		return objectno;
	}

	/**
	 * specify a named destination
	 * */
	public void addNamedDestinationToSpecifiedPage(String name, int pageNumber,
			float x, float y) {
		// Unknown logical pages are ignored without a message.
		if (this._logical_page_number_to_object_number_map
				.contains(pageNumber)) {
			int pageno = this._logical_page_number_to_object_number_map
					.getInt(pageNumber);
			addNamedDestination(name, pageno, x, y, false);
		}
	}

	/**
	 * specify a named destination
	 * */
	public void addNamedDestination(String name, //
			int pageObjectNumber, //
			float x, //
			float y,
			boolean source_is_root) {

		if (name == null)
			return;

		if (_named_destinations_dictionary == null)
			_named_destinations_dictionary = new PDFNameTree(_rc.getDocument());

		// With this option, the first destination recorded for a name wins and later calls for
		// that name return here without change.
		if (UA2.LinkToFirstPageOfIDBlockNotLast) {
			if (entryExistsForNameAndHasNonZeroLocation(name))
				return;
		}

		// The array is [page /XYZ x y+50 null]. For y = 700 the top is written as 750, and null
		// zoom leaves the viewer's zoom unchanged.
		PrimitiveArrayExpandable ex = new PrimitiveArrayExpandable();
		ex.add(new NonZeroIndirectReference(pageObjectNumber));
		ex.add(Names.XYZ);
		ex.add(new PrimitiveInteger(x));
		// destination is placed 50 units above the given position
		ex.add(new PrimitiveInteger(y + 50));
		ex.add(PrimitiveNull.Instance);

		_named_destinations_dictionary.addEntry(name, ex);

		// Only locations where both x and y are non-zero are recorded, or ones whose source is the
		// root. A destination at x = 0, y = 300 can still be replaced.
		if (UA2.LinkToFirstPageOfIDBlockNotLast) {
			// remember destinations with a non-zero location, or those whose
			// source is the root
			if ((x != 0 && y != 0) || source_is_root) {
				if (_existingDestinations == null)
					_existingDestinations = new GenericMap();

				_existingDestinations.add(name, name);
			}
		}
	}

	/**
	 * check whether a destination with a non-zero location has already been
	 * recorded for this name, so that it is not overwritten
	 */
	public boolean entryExistsForNameAndHasNonZeroLocation(String name) {

		if (_existingDestinations == null)
			return false;

		return _existingDestinations.contains(name);
	}

	/**
	 * used when generating named destinations to confirm that certain options
	 * have been selected
	 * */
	public DocumentBase getDocument() {
		return _rc.getDocument();
	}

	/**
	 * set the table of contents location
	 * */
	public void setTOCLocation() {
		_pageTree.setTOCLocation(_rc);
	}

	/**
	 * add bookmarks
	 * */
	private void generateFOOutlineEntries(RenderingContext rc) {
		FODocument_Implementation doc = (FODocument_Implementation) _rc
				.getDocument();
		if (doc == null)
			return;

		FOBookmarkTree tree = rc.getBookmarkTree();
		if (tree == null)
			return;

		GenericList bookmarks = tree.getBookmarks();
		if (GenericList.empty(bookmarks))
			return;

		GenericList stack = new GenericList();

		// bookmarks can be nested, and children must not be added before
		// their parents, so a separate method iterates over the lists in turn.
		// 1. If a bookmark doesn't have an internal-destination, give a warning.
		// 2. If it is in another document (external-destination), ignore but
		// warn.
		addBookmarks(stack, bookmarks);
	}

	private void addBookmarks(GenericList stack, GenericList bookmarks) {
		// The stack holds one position per nesting depth. `level` counts accepted siblings from 1,
		// so the third accepted child of the second top-level bookmark is added with stack [2, 3].
		int level = 1;
		Iterator bookmarkitr = bookmarks.iterator();
		while (bookmarkitr.hasNext()) {
			FOBookmark bookmark = (FOBookmark) bookmarkitr.next();
			// update stack for current level
			stack.push_back(level);

			String internal_destination = bookmark.get((short) 155)
					.getString(bookmark);

			String external_destination = bookmark.get((short) 154)
					.getString(bookmark);

			if (StringHelper.empty(internal_destination)
					&& StringHelper.empty(external_destination)) {
				Logger.getLogger().warning(
						"bookmark at " + bookmark.getXMLLocationLine() + ","
								+ bookmark.getXMLLocationPos()
								+ " has no internal-destination attribute");
				// pop stack
				stack.remove_at(stack.size() - 1);
				// Every exit path pops the entry pushed for this bookmark, keeping the stack depth
				// equal to the nesting depth.
				continue;
			}

			if (StringHelper.empty(internal_destination)
					&& !StringHelper.empty(external_destination)) {
				Logger.getLogger().warning(
						"bookmark at " + bookmark.getXMLLocationLine() + ","
								+ bookmark.getXMLLocationPos()
								+ " - external-destination is not currently supported");
				// pop stack
				stack.remove_at(stack.size() - 1);
				continue;
			}

			boolean bold = false;
			boolean italic = false;
			// Defaults when properties are absent. Only the exact values "bold", "italic" and
			// "show" change them.
			String color = "black";
			boolean open = false;

			FOBookmarkTitle bookmark_title = bookmark.getTitle();
			// Skipping a bookmark without a title also skips all of its children.
			if (bookmark_title == null) {
				Logger.getLogger().info("bookmark is missing bookmark-title element");
				// pop stack
				stack.remove_at(stack.size() - 1);
				continue;
			}
			String title = bookmark_title.extractTextFromChildElements();

			if (bookmark.getHasProperty((short) 126)) {
				color = bookmark.get((short) 126).getString(
						bookmark);
			}

			if (bookmark.getHasProperty((short) 72)) {
				String spec = bookmark.get((short) 72)
						.getString(bookmark);
				if ("bold".equals(spec)) {
					bold = true;
				}
			}

			if (bookmark.getHasProperty((short) 70)) {
				String spec = bookmark.get((short) 70)
						.getString(bookmark);
				if ("italic".equals(spec))
					italic = true;
			}

			// scan for the show-destination attribute
			String ss = bookmark.get((short) 158).getSpecifiedWithUnits();
			if ("show".equals(ss)) {
				open = true;
			}
			this._outlineTree.addOutlineEntry(stack, internal_destination,
					title, open, color, bold, italic);

			// Children are added after their parent's entry, under the same stack, before the
			// parent's position is popped.
			addBookmarks(stack, bookmark.getBookmarks());
			stack.remove_at(stack.size() - 1);
			// Skipped bookmarks do not advance the sibling position.
			level++;

		}
	}

	/** create an object to save a new graphics state */
	public NamedExtendedGraphicsState createNewGState(RenderingContext rc,
			int alphaValue, boolean stroking) {
		// The number is fixed here, so the setNumberIfZero in addObjectForLaterRendering leaves it
		// unchanged.
		int number = rc.getNext();
		GStateForSettingAlpha gstate = new GStateForSettingAlpha(number,
				alphaValue, stroking);
		gstate.setNumber(number);
		addObjectForLaterRendering(gstate);
		return gstate;
	}

	/** radial gradient pattern */
	public ComplexPattern createNewRadialGradient(ResourceUsage resources,
			GenericList colors, GenericList bounds, RadialCoordinates coords,
			GenericList positions, int opacity_gstate_number) {
		GenericList functions;

		// 0 = starting color
		// N-1 = last color
		float[] c0 = null;
		float[] c1 = null;

		// constant
		double interpolation = 1.0f;

		// N colours give N-1 linear segments (exponent 1). With fewer than two colours no segment
		// is made.
		int lastPosition = colors.size() - 1;

		functions = new GenericList();

		// create a series of functions describing the gradient
		// each iteration through the loop will handle the color between one
		// position, and the next greater position in order
		for (int currentPosition = 0; currentPosition < lastPosition; currentPosition++) {
			// get the first and last colors to use for this gradient step
			FOColour currentColor = (FOColour) colors.getAt(currentPosition);
			FOColour nextColor = (FOColour) colors.getAt(currentPosition + 1);

			c0 = PDFColorFactory.getColorVector(this._rc, currentColor);
			c1 = PDFColorFactory.getColorVector(this._rc, nextColor);

			// create the function for this gradient step
			AbstractFunction function2 = new ExponentialInterpolationFunction(
					null, null, c0, c1, interpolation);

			addObjectForLaterRendering(function2);

			functions.push_back(function2);
		}

		// By the PDF stitching function rules, k segments need k-1 bounds; three colours mean two
		// segments and one bound.
		AbstractFunction function = new StitchingFunction(null, null, functions,
				bounds, null);
		addObjectForLaterRendering(function);
		
		AbstractShadingPattern shading_pattern = new RadialShadingPattern(null, null, false, coords, null, function, null);
		addObjectForLaterRendering(shading_pattern);
		resources.add("Shading", shading_pattern);
		ComplexPattern pattern = new SmoothShadingPattern(shading_pattern, null, null, null);
		// An opacity graphics state number of 0 means none is attached.
		if(opacity_gstate_number != 0)
		pattern.addEntry(Names.EXTGSTATE, new IndirectReferenceStub(opacity_gstate_number));
		resources.add("Pattern", pattern);
		addObjectForLaterRendering(pattern);
		return pattern;
	}

	public ComplexPattern createNewLinearGradient(ResourceUsage resources,
			GenericList colors, GenericList bounds, AxialCoordinates coords,
			GenericList positions, int opacity_gstate_number) {
		GenericList functions;

		// 0 = starting color
		// N-1 = last color
		float[] c0 = null;
		float[] c1 = null;

		// constant
		double interpolation = 1.0f;

		int lastPosition = colors.size() - 1;

		functions = new GenericList();

		// create a series of functions describing the gradient
		// each iteration through the loop will handle the color between one
		// position, and the next greater position in order
		for (int currentPosition = 0; currentPosition < lastPosition; currentPosition++) {
			// get the first and last colors to use for this gradient step
			FOColour currentColor = (FOColour) colors.getAt(currentPosition);
			FOColour nextColor = (FOColour) colors.getAt(currentPosition + 1);

			c0 = PDFColorFactory.getColorVector(this._rc, currentColor);
			c1 = PDFColorFactory.getColorVector(this._rc, nextColor);

			// create the function for this gradient step
			AbstractFunction function2 = new ExponentialInterpolationFunction(
					null, null, c0, c1, interpolation);

			addObjectForLaterRendering(function2);

			functions.push_back(function2);
		}

		AbstractFunction function = new StitchingFunction(null, null, functions,
				bounds, null);
		addObjectForLaterRendering(function);

		// ensure that stops are not applied at the ends
		float offset_left = 0f;
		float offset_right = 0f;

		// if stop offsets are given, we might be able to modify the co-ordinates so as to start the gradient at
		// 0 and finish it at 1	
		if (!GenericList.empty(positions)) {
			
			if(GenericList.size(positions) > 0)
				offset_left = positions.getFloat(0);
			
			if(GenericList.size(positions) > 1)
				offset_right =1f - positions.getFloat(1);
		}
		
		//to force gradient stops to be shown at top-left and bottom-right
		offset_left = 0;
		offset_right = 0;
		
		float width = coords.x2;
	
		if(Math.abs(offset_left) > 0.001f)
			coords.x1 += width * offset_left;
		
		if(Math.abs(offset_right) > 0.001f)
			coords.x2 -= width * offset_right;

		AbstractShadingPattern shadingPattern = new AxialShadingPattern(null,
				null, false, coords, null, function,null);
		shadingPattern.setColorSpace(_rc.getDocumentColorSpace());
		addObjectForLaterRendering(shadingPattern);
		resources.add("Shading", shadingPattern);

		ComplexPattern pattern = new SmoothShadingPattern(shadingPattern, null,
				null, null);
		if(opacity_gstate_number != 0)
		pattern.addEntry(Names.EXTGSTATE, new IndirectReferenceStub(opacity_gstate_number));
		resources.add("Pattern", pattern);
		addObjectForLaterRendering(pattern);

		return pattern;
	}

	/**
	 * add an object for later rendering (for example the objects needed to make
	 * a linear or radial gradient)
	 */
	private void addObjectForLaterRendering(PDFObject obj) {
		// Null is ignored. These objects go to the maths list, not the unwritten list, and are
		// written by whoever reads getMathObjects.
		if (obj == null)
			return;

		obj.setNumberIfZero(this._rc);
		this._mathObjects.push_back(obj);
	}

	/**
	 * get objects that were added for later rendering
	 * */
	public GenericList getMathObjects() {
		return _mathObjects;
	}

	// when processing hyperlinks for pages we don't know the physical location
	// of, we create the annotations, and pass them here to have their PDF
	// objects created after the deferred lines
	public void addAnnotationForWritingAfterDeferredLines(
			Annotation annotation) {
		if (_annotations_for_writing_after_deferred_lines == null)
			_annotations_for_writing_after_deferred_lines = new GenericList();

		this._annotations_for_writing_after_deferred_lines.push_back(annotation);
	}

	// add any hyperlinks to pages we don't know the physical location of
	private void generateDeferredHyperlinks(RenderingContext rc) {
		// Called from makePDFObjects right after generateDeferredObjects, so these annotations are
		// created after the deferred lines.
		if (_annotations_for_writing_after_deferred_lines == null)
			return;

		Iterator aitr = this._annotations_for_writing_after_deferred_lines
				.iterator();
		while (aitr.hasNext()) {
			Annotation a = (Annotation) aitr.next();
			a.makePDFObjects(rc, m_unwrittenObjects);
		}
	}

	public void generateEmbeddedFiles() {
		// This must run before makePDFObjects. Otherwise _embedded_file_dictionary is still null,
		// and the Names dictionary gets no EmbeddedFiles entry.
		GenericList embedded_files = _rc.getEmbeddedFiles();
		if (GenericList.empty(embedded_files))
			return;

		// embedded files have to be sorted in a Names array, so
		// we map the name of the file to the IndirectReference object,
		// and then iterate over the sorted map
		IbexSortedList name_to_object_map = new IbexSortedList();

		Iterator nodeitr = embedded_files.iterator();
		while (nodeitr.hasNext()) {
			EmbeddedFileNode node = (EmbeddedFileNode) nodeitr.next();
			if (!node.getHasProperty((short) 222)) {
				Logger.getLogger().severe(
						"ibex:attach element has no src attribute");
				continue;
			}

			String file_name = node.get((short) 222)
					.getSpecifiedWithUnits();
			byte[] bytes = null;
			try {
				DataLoader imlo = new DataLoader();
				bytes = imlo.getAnyDataFromURL(_rc, file_name);
				if (bytes == null)
					continue;
			} catch (Exception ex) {
				Logger.getLogger().severe(
						"ibex:attach element: exception opening file \""
								+ file_name + "\"" + ex.getMessage());
			}

			if ((bytes == null) || (bytes.length < 1))
				continue;

			PDFDictionaryWithStream pdf_file = new PDFDictionaryWithStream(
					_rc.getNext());

			boolean compress = true;
			int size_uncomp = bytes.length;
			if (compress) {
				// Attached files are always Flate-compressed. For a 10,000-byte file that
				// compresses to 3,000 bytes, DL and Params Size are 10000 and Length is 3000.
				bytes = Flate.compress(bytes);
				pdf_file.addEntry(Names.FILTER, Names.FLATEDECODE);
			}

			if (node.getHasProperty((short) 272)) {
				String mime_type = node.get((short) 272)
						.getSpecifiedWithUnits();

				pdf_file.addEntry(Names.SUBTYPE, new Name(mime_type));
			}

			pdf_file.append(bytes);

			pdf_file.addEntry(Names.DL, new PrimitiveInteger(size_uncomp));
			pdf_file.addEntry(Names.LENGTH, new PrimitiveInteger(bytes.length));
			PrimitiveDictionary parms = new PrimitiveDictionary();
			parms.addEntry(Names.SIZE, new PrimitiveInteger(size_uncomp));
			pdf_file.addEntry(Names.PARAMS, parms);

			m_unwrittenObjects.push_back(new RenderedObject(_rc, pdf_file));

			PDFDictionary file_spec = new PDFDictionary(_rc.getNext());
			file_spec.addEntry(Names.TYPE, Names.FILESPEC);

			PrimitiveDictionary ef_map = new PrimitiveDictionary();
			ef_map.addEntry(Names.F, new IndirectReference(pdf_file));
			file_spec.addEntry(Names.EF, ef_map);

			// The name shown for the attachment, and used as its sort key, is src unless the other
			// property overrides it.
			String surl = file_name;
			if (node.getHasProperty((short) 335))
				surl = node.get((short) 335)
						.getSpecifiedWithUnits();

			PrimitiveString url_ascii = PrimitiveFactory.makeString(surl, this
					._rc.getDocument(), file_spec);
			file_spec.addEntry(Names.F, url_ascii);
			file_spec.addEntry(Names.UF, url_ascii);

			String desc;
			if (!node.getHasProperty((short) 271))
				desc = "";
			else
				desc = node.get((short) 271)
						.getSpecifiedWithUnits();
			file_spec.addEntry(Names.DESC, PrimitiveFactory.makeString(desc,
					this._rc.getDocument(), file_spec));

			m_unwrittenObjects.push_back(new RenderedObject(_rc, file_spec));

			IndirectReference indirect = new IndirectReference(file_spec);

			// The sorted list keeps the Names array in key order, as a PDF name tree requires.
			name_to_object_map.put(surl, indirect);

			// associate the node's id with the file specification object
			if (node.getHasProperty((short) 217)) {
				// The id is stored so other objects can refer to this file specification.
				String id = node.id();
				_rc.storeEmbeddedFileId(id, file_spec);
			}
		}

		// Created whenever the input list is non-empty, even if every node was skipped. In that
		// case the Names array is empty.
		_embedded_file_dictionary = new PDFDictionary(_rc.getNext());

		// now add the files
		PrimitiveArrayExpandable name_to_object_array = new PrimitiveArrayExpandable();
		Iterator entryitr = name_to_object_map.keySet().iterator();
		while (entryitr.hasNext()) {
			DictionaryEntry entry = new DictionaryEntry();
			entry.Key = entryitr.next();
			entry.Value = name_to_object_map.get(entry.Key);

			String surl = (String) entry.Key;
			PrimitiveString url_unicode = PrimitiveFactory.makeStringUnicode(surl, this
					._rc.getDocument(), _embedded_file_dictionary);
			
			IndirectReference indirect_ref = (IndirectReference) entry.Value;
			name_to_object_array.add(url_unicode);
			name_to_object_array.add(indirect_ref);
		}

		_embedded_file_dictionary.addEntry(Names.NAMES,
				name_to_object_array);

		m_unwrittenObjects
				.push_back(new RenderedObject(_rc, _embedded_file_dictionary));
	}

	/**
	 * get JavaScript that is to be executed when opening document
	 */
	private void generateOpenActionObject(RenderingContext rc) {
		JavascriptCodeBlock codeblock = rc.getJavascriptCodeBlock();
		if (codeblock == null)
			return;

		if (codeblock.code == null)
			return;

		// No OpenAction is added when there is no code or the code is empty.
		if (codeblock.code.length < 1)
			return;

		PDFDictionary openActionDictionary = new PDFDictionary();
		openActionDictionary.setNumberIfZero(rc.getObjectNumberer());
		// The OpenAction entry points to a JavaScript action dictionary that is queued for writing
		// at the end of this method.
		addEntry(Names.OPENACTION, new IndirectReference(openActionDictionary));

		openActionDictionary.addEntry(Names.S, Names.JAVASCRIPT);

		// copy the JavaScript code character by character
		ibex4.utils.StringBuilder encoded = new ibex4.utils.StringBuilder();
		for (int i = 0; i < codeblock.code.length; i++) {
			char c = codeblock.code.get(i);
			if (c == '(')
				encoded.append("(");
			else if (c == ')')
				encoded.append(")");
			else
				encoded.append(c);
		}

		openActionDictionary.addEntry(Names.JS, new PrimitiveString(
				openActionDictionary, encoded.toString()));

		m_unwrittenObjects.push_back(new RenderedObject(rc,
				openActionDictionary));
	}

	/**
	 * add a line whose position needs to be determined after we know the total
	 * page count for the document; when the list in memory grows too large,
	 * lines are written to a swap file
	 */
	public void addDeferredLine(PDFDeferredLine deferred_line) {
		// Swapping starts only once, when the list already holds MAX_DEFERRED_LINES_IN_MEMORY
		// lines and another arrives. It never starts when custom page numbers are used, or after
		// an earlier attempt to create the file failed.
		if (!(this._deferred_lines_swap_file_in_use)
				&& this._deferredFileAccessible) {
			// not done if page / page-count attributes have custom values
			if (_deferred_lines.size() >= MAX_DEFERRED_LINES_IN_MEMORY
					&& (_rc.getCustomNumbersUsed() == false)) {
				this._deferredFileName = _rc.getTemporaryFileManager()
						.getFileName();

				try {
					this._deferred_lines_swap_file
							.OpenForWritingAndAssignName(_deferredFileName);
					this._deferred_lines_swap_file_in_use = true;
				} catch (Exception ex) {
					// Marking the file inaccessible stops later calls from retrying. The exception
					// is still rethrown, so this call fails.
					this._deferredFileAccessible = false;
					Logger.getLogger().info(
							"exception trying to create temporary file "
									+ this._deferredFileName);
					Logger.getLogger().info(ex.getMessage());
					throw new RuntimeException(ex);
				}

				if (_deferred_lines_swap_file_in_use) {
					// write lines already in the deferred lines collection
					// to the swap file, then clear them so that the FOLine can
					// be garbage collected

					Iterator deferred_line_in_listitr = _deferred_lines
							.iterator();
					while (deferred_line_in_listitr.hasNext()) {
						PDFDeferredLine deferred_line_in_list = (PDFDeferredLine) deferred_line_in_listitr
								.next();
						FOLine line = deferred_line_in_list.getLine();

						// Lines that cannot be cached keep their FOLine in memory and are not
						// written to the file.
						if (CacheHelper.getCanBeCached(line)) {
							Transform line_transform = deferred_line_in_list
									.getTransform();
							CacheHelper.writeFOLine(
									this._deferred_lines_swap_file, line,
									line_transform, this._saved_property_maps);
							deferred_line_in_list.clearLine();
						}
					}
				}
			}
		}

		// Every line stays in this list even while swapping; only its FOLine is dropped.
		// generateDeferredObjects reads the swap file in list order, skipping lines that still
		// hold their FOLine, so lines must be written to the file in the same order they are added
		// here.
		_deferred_lines.add(deferred_line);

		if (this._deferred_lines_swap_file_in_use) {
			// only persist lines that can be cached
			FOLine line = deferred_line.getLine();
			if (CacheHelper.getCanBeCached(line)) {
				CacheHelper
						.writeFOLine(this._deferred_lines_swap_file, line,
								deferred_line.getTransform(),
								this._saved_property_maps);
				deferred_line.clearLine();
			}
		}
	}

	/**
	 * write out any unwritten objects to disk
	 * */
	public void writeUnwrittenObjects(boolean endOfFile) {
		GenericList writable = null;

		// flush any unwritten objects to disk
		if (endOfFile) {
			// At end of file everything pending is written. Otherwise only what the page tree
			// reports as flushable is written.
			writable = new GenericList(this.m_unwrittenObjects);
			this.m_unwrittenObjects.clear();
		} else {
			// get a collection belonging to this, which can be written
			writable = this._pageTree.getFlushableRenderedObjects();
		}

		if (GenericList.empty(writable))
			return;

		// write each completed page to disk
		Iterator roitr = writable.iterator();
		while (roitr.hasNext()) {
			RenderedObject ro = (RenderedObject) roitr.next();
			flushRenderedObjectToDisk(ro);
		}

		// remember written objects, skipping those already recorded
		GenericMap index = new GenericMap();
		// Objects already in the written list are not recorded twice.
		Iterator ritr = this.m_writtenObjects.iterator();
		while (ritr.hasNext()) { // build index of previously written things
			RenderedObject r = (RenderedObject) ritr.next();
			index.add(r, r);
		}

		Iterator obiitr = writable.iterator();
		while (obiitr.hasNext()) {
			RenderedObject obi = (RenderedObject) obiitr.next();
			if (index.contains(obi))
				continue;

			m_writtenObjects.push_back(obi);
		}
	}

	/**
	 * the deferred lines xobjects are written to the PDF file on first use and
	 * then added to this list in order to avoid writing the same resource to
	 * the file twice
	 * */
	public void writeRenderedObjectsAndRememberThem(GenericList candidates) {
		// Unlike writeUnwrittenObjects, this records every candidate without checking for
		// duplicates.
		if (candidates == null)
			return;

		// flush a list of RenderedObjects
		Iterator roitr = candidates.iterator();
		while (roitr.hasNext()) {
			RenderedObject ro = (RenderedObject) roitr.next();
			this.flushRenderedObjectToDisk(ro);

			// add ro to m_writtenObjects
			m_writtenObjects.push_back(ro);
		}
	}

	private void flushRenderedObjectToDisk(RenderedObject ro) {
		if (ro == null)
			return;

		// store offset of object
		ro.setOffset(_rc.getOffset());

		// write out object, which will free up the cached content
		byte[] content = ro.getContent();

		// The offset is set from the current output position even when there is no content. In
		// that case nothing is written and the object is not freed.
		if ((content == null) || (content.length == 0))
			return;

		_rc.write(content);

		// The content is released only after it has been written.
		ro.free(); // discard object contents
	}

	public void deleteDeferredFile() {
		// The temporary file exists only if swapping started. Streams are closed before the file
		// is deleted.
		if (_deferred_lines_swap_file_in_use) {
			try {
				if (_deferred_lines_swap_file != null) {
					_deferred_lines_swap_file.CloseAllStreams();
					Logger.getLogger().info(
							"deleting temp file " + this._deferredFileName);
					IOHelper.deleteFile(this._deferredFileName);
				}
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * given physical page number, get logical page number
	 * */
	public int getLogicalPageNumberFromPhysical(int physical_pn) {
		// Unknown physical page numbers map to 0.
		if (_physicalPageNumberToLogical.containsKey(physical_pn))
			return _physicalPageNumberToLogical.getInt(physical_pn);
		else
			return 0;

	}

	/**
	 * create an object to save a new graphics state, with alpha value defined
	 */
	public NamedExtendedGraphicsState createGStateToWrapImage(
			RenderingContext rc, ResourceUsage resources, int alphaValue,
			boolean stroking) {
		int number = rc.getNext();
		GStateForSettingAlpha gstate = new GStateForSettingAlpha(number, alphaValue, stroking);
		gstate.setNumber(number);
		addObjectForLaterRendering(gstate);
		return gstate;

	}

	public void setupDefaultICCColorSpace(RenderingContext rc) {
		// Use sRGB_Color_Space_Profile.icm profile
		// add ICCBased colour space to DeviceRGB colour spaces
		_default_icc_colorspace.add(Names.ICCBASED);
		// The colour space becomes the array [/ICCBased ref] pointing at the profile stream.
		_default_icc_colorspace.add(new IndirectReference(_default_icc_profile_stream));
		// N is 3 because the profile describes an RGB space.
		_default_icc_profile_stream.addEntry(Names.N, new PrimitiveInteger(3));
		ByteArrayOutputStream mem = new ByteArrayOutputStream();
		byte[] buffer = new byte[10240];
		try {
			InputStream color_profile_stream = null;
			String prop = System.getProperty("xmlpdf.debug");
			if(prop != null && "true".equals(prop)){
				color_profile_stream = new FileInputStream("d:\\xmlpdf\\head\\trunk\\ibex42\\sRGB_Color_Space_Profile.icm");
			}else{
				InputStream resource_stream = this.getClass().getResourceAsStream("/sRGB_Color_Space_Profile.icm");
				if(resource_stream != null)
					color_profile_stream = new BufferedInputStream(resource_stream);

			}
			if(color_profile_stream == null){
				color_profile_stream = new FileInputStream("sRGB_Color_Space_Profile.icm");

			}
			
			int bytes = 0;
			// The profile is read in 10 KB chunks until end of stream.
			while ((bytes = color_profile_stream.read(buffer, 0, buffer.length)) > 0) {
				mem.write(buffer, 0, bytes);
			}
			color_profile_stream.close();
		} catch (IOException ex) {
			// Failing to read the profile stops the job with an unchecked exception.
			throw new RuntimeException(ex);
		}
		byte[] uncompressed = mem.toByteArray();

		// add bytes
		if(uncompressed != null && rc.Settings.Verbose){
			Logger.getLogger().info("uncompressed size of color profile file is " +  uncompressed.length);
		}
		_default_icc_profile_stream.append(uncompressed);


		// The rendering context gets both object numbers so other objects can refer to the default
		// colour space.
		_rc.setColorSpaceMainObjectNumber(_default_icc_colorspace.getNumber())
				.setColorSpaceStreamObjectNumber(_default_icc_profile_stream.getNumber());
	}

	private void generateMetadata() {
		// Without supplied metadata, the packet holds only the header, padding and trailer.
		this._metadata = new Metadata(_rc.getNext(), true);
		this._metadata.addEntry(Names.SUBTYPE, Names.XML);

		ibex4.utils.StringBuilder content = new ibex4.utils.StringBuilder();

		content.append("<?xpacket ");
		content.append("begin=\"");
		content.append(CatalogHelper.getCodes());
		content.append("\"");
		content.append( " id=\"W5M0MpCehiHzreSzNTczkc9d\"?>");

		// by default we construct metadata from scratch
		// PDF/A xml fragments can be supplied to the pdf-a element in the FO,
		// which will be used as a starting point
		PDFANode pdfa_node = _rc.getPDFANode();
		if (pdfa_node != null) {
			String meta = pdfa_node.getMetadata();
			if (!StringHelper.empty(meta)) {
				MetadataHelper helper = new MetadataHelper(_rc);
				helper.setContent(meta);
				helper.initialiseDOM();

				// check if we need to update the creation, modification date
				// or ibex producer string
				boolean update_creation_date = true;
				// Dates and producer are updated by default. Only the exact value "false" turns an
				// update off.
				if (pdfa_node.getHasProperty((short) 324)) {
					String value = pdfa_node.get((short) 324)
							.getSpecifiedWithUnits();
					if ("false".equals(value))
						update_creation_date = false;
				}

				if (update_creation_date)
					helper.updateCreationDate();

				boolean update_modification_date = true;
				if (pdfa_node.getHasProperty((short) 325)) {
					String value = pdfa_node.get((short) 325)
							.getSpecifiedWithUnits();
					if ("false".equals(value))
						update_modification_date = false;
				}

				if (update_modification_date)
					helper.updateModificationDate();

				boolean update_producer = true;
				if (pdfa_node.getHasProperty((short) 326)) {
					String value = pdfa_node.get((short) 326)
							.getSpecifiedWithUnits();
					if ("false".equals(value))
						update_producer = false;
				}

				if (update_producer)
					helper.updateProducer();

				// record whether document title, author or subject were
				// supplied in the metadata
				if (helper.getTitleIsInXML())
					_rc.setTitleLoadedFromMetadata(true);
				if (helper.getIsAuthorInXML())
					_rc.setAuthorLoadedFromMetadata(true);
				if (helper.getSubjectIsInXML())
					_rc.setSubjectLoadedFromMetadata(true);

				String updated = helper.getContent();

				content.append(updated);

			}
		}

		// padding before the end of the packet
		for (int i = 0; i < 40; i++) {
			for (int j = 0; j < 100; j++) {
				content.append(' ');
			}
			content.append('\n');
		}

		// The 40 lines of 100 spaces plus a newline add 4,040 bytes of padding, leaving room for
		// in-place edits. end="w" marks the packet writable.
		content.append("<?xpacket end=\"w\"?>");

		byte[] content_bytes = ByteHelper.getBytesUTF8(content.toString());
		this._metadata.append(content_bytes);

		// MarkInfo with Marked true is always created together with the metadata.
		this._markinfo = new PDFDictionary(_rc.getNext());
		this._markinfo.addEntry(Names.MARKED, PrimitiveBoolean.True);
	}
}
