package ibex4.destinations.pdf;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.collections.TransformationStack;
import ibex4.destinations.WriterAdapter;
import ibex4.destinations.WriterAdapter_PDF;
import ibex4.destinations.pdf.primitives.IndirectReference;
import ibex4.destinations.pdf.primitives.IndirectReferenceStub;
import ibex4.destinations.pdf.primitives.Name;
import ibex4.destinations.pdf.primitives.PrimitiveArrayExpandable;
import ibex4.destinations.pdf.primitives.PrimitiveArrayOfFloats;
import ibex4.destinations.pdf.primitives.PrimitiveDictionary;
import ibex4.destinations.pdf.primitives.ProcSet;
import ibex4.destinations.pdf.primitives.ResourcesDictionary;
import ibex4.destinations.pdf.writers.WriterFactory;
import ibex4.interfaces.ILogicalFontRO;
import ibex4.logical.LogicalPage;
import ibex4.logical.ObjectWithAttributes;
import ibex4.logical.UsedFontCollection;
import ibex4.logical.XY;
import ibex4.renderer.RenderingContext;

import java.util.Iterator;

/**
 * A page object. The writers hand it the objects drawn on the page through a WriterAdapter_PDF;
 * it then writes them, lowest z-index first and otherwise in the order given, into its content
 * stream, and lists the fonts and XObjects they use in its resources.
 */
public class PDFPage extends PDFDictionary {
	private LogicalPage _logical_page;
	private RenderingContext _rc;
	private ResourcesDictionary _resources = new ResourcesDictionary();
	private PrimitiveDictionary _xobjects = new PrimitiveDictionary();
	private GenericList _contents = new GenericList();
	private GenericMap _empty_text_objects = new GenericMap();
	private GenericList _empty_text_object_ids = new GenericList();
	private int _sequence = 0;

	/**
	 * One drawn object with its z-index; seq keeps the order of objects with the same z-index.
	 */
	private static class ContentItem {
		Object object;
		int z;
		int seq;

		ContentItem(Object object, int z, int seq) {
			this.object = object;
			this.z = z;
			this.seq = seq;
		}
	}

	public PDFPage(LogicalPage logical_page, RenderingContext rc) {
		super(0);
		_logical_page = logical_page;
		_rc = rc;
	}

	public ResourcesDictionary getResourcesDictionary() {
		return _resources;
	}

	public PrimitiveDictionary getXObjectDictionary() {
		return _xobjects;
	}

	/**
	 * Adds a drawn object (a Run, GraphicObject or deferred line) at the given z-index.
	 */
	public void add(Object object, int z) {
		if (object == null) return;
		_contents.push_back(new ContentItem(object, z, _sequence++));
	}

	public boolean getEmptyTextObjectExistsForId(String id) {
		return id != null && _empty_text_objects.containsKey(id);
	}

	/**
	 * Records where an element with an id lies, for its named destination.
	 */
	public void addEmptyTextObject(Transform m, String id, Run r) {
		if (id == null || r == null || _empty_text_objects.containsKey(id)) return;
		if (r.getTransformToStartOfRun() == null) r.setTransformToStartOfRun(m);
		_empty_text_objects.put(id, r);
		_empty_text_object_ids.push_back(id);
	}

	/**
	 * The line is drawn here as the form XObject of its number, whose content the catalog writes
	 * once the document is complete.
	 */
	public void addDeferredLine(PDFDeferredLine dl, int z) {
		if (dl == null) return;
		if (_rc.getCatalog() != null) _rc.getCatalog().addDeferredLine(dl);
		add(dl, z);
	}

	private static Name getDeferredLineName(PDFDeferredLine dl) {
		return new Name("DL" + dl.getObjectNumber());
	}

	/**
	 * The drawn objects in the order they are written: by z-index, then as added.
	 */
	private GenericList getSortedContents() {
		GenericList sorted = new GenericList(_contents);
		sorted.Sort(new java.util.Comparator() {
			public int compare(Object a, Object b) {
				ContentItem x = (ContentItem) a;
				ContentItem y = (ContentItem) b;
				if (x.z != y.z) return x.z < y.z ? -1 : 1;
				return x.seq < y.seq ? -1 : (x.seq == y.seq ? 0 : 1);
			}
		});
		return sorted;
	}

	/**
	 * Fills rd with what the content uses: the fonts of its text (also collected in usedFonts),
	 * its images and deferred lines as XObjects, and the matching ProcSet names.
	 */
	public void populateResourcesDictionary(RenderingContext rc, ProcSet procset, UsedFontCollection usedFonts) {
		boolean text = false;
		boolean images = false;
		Iterator itemitr = _contents.iterator();
		while (itemitr.hasNext()) {
			Object obj = ((ContentItem) itemitr.next()).object;
			if (obj instanceof Run) {
				text = true;
				GenericMap fonts = new GenericMap();
				((Run) obj).getFonts(rc, fonts);
				Iterator fontitr = fonts.keySet().iterator();
				while (fontitr.hasNext()) {
					usedFonts.addFont((ILogicalFontRO) fontitr.next());
				}
			}
			else if (obj instanceof AbstractImageInvocation) {
				AbstractImageInvocation invocation = (AbstractImageInvocation) obj;
				XObject xo = invocation.getXObject();
				if (xo != null && invocation.getName() != null) {
					xo.setNumberIfZero(rc);
					_xobjects.addEntry(invocation.getName(), new IndirectReference(xo));
					images = true;
				}
			}
			else if (obj instanceof PDFDeferredLine) {
				PDFDeferredLine dl = (PDFDeferredLine) obj;
				_xobjects.addEntry(getDeferredLineName(dl), new IndirectReferenceStub(dl.getObjectNumber()));
				text = true;
			}
		}
		if (!usedFonts.isEmpty()) {
			_resources.addEntry(Names.FONT, usedFonts.makeDictionary(rc));
		}
		if (!_xobjects.getIsEmpty()) {
			_resources.addEntry(Names.NAME_XOBJECT, _xobjects);
		}
		procset.add(Names.PDF);
		if (text) procset.add(Names.TEXT);
		if (images) {
			procset.add(Names.IMAGEB).add(Names.IMAGEC).add(Names.IMAGEI);
		}
	}

	/**
	 * Writes the drawn objects' operators into stream. Runs in a row that share a transform, font,
	 * size and colour on one line go into one text object.
	 */
	public void writePageContentOntoStream(RenderingContext rc, PDFDictionaryWithStream stream, ProcSet procset,
			int colorSpace, boolean into_xobject) {
		stream.initContent();
		TextState pts = new TextState(colorSpace);
		rc.pushStream(stream._content);
		try {
			GenericList sorted = getSortedContents();
			int i = 0;
			while (i < sorted.size()) {
				Object obj = ((ContentItem) sorted.getAt(i)).object;
				if (obj instanceof Run) {
					int end = i + 1;
					while (end < sorted.size() && (((ContentItem) sorted.getAt(end)).object instanceof Run)
							&& canShareTextObject((Run) ((ContentItem) sorted.getAt(end - 1)).object,
									(Run) ((ContentItem) sorted.getAt(end)).object)) {
						end++;
					}
					writeRuns(rc, pts, sorted, i, end);
					i = end;
					continue;
				}
				if (obj instanceof GraphicObject) {
					((GraphicObject) obj).writeAsPDF(rc, pts);
				}
				else if (obj instanceof PDFDeferredLine) {
					pts.pushGraphicsState(rc);
					getDeferredLineName((PDFDeferredLine) obj).writeAsPDF(rc);
					rc.write(" ");
					rc.write(ColorIndependentCodes.EXECUTE_EXTERNAL_OBJECT_BYTES);
					rc.cr();
					pts.popGraphicsState(rc);
				}
				i++;
			}
		}
		finally {
			rc.popStream();
		}
	}

	private static boolean canShareTextObject(Run previous, Run next) {
		if (!next.getHasSameFontandFontSizeandYAndHasZeroRotation(previous)) return false;
		Transform a = previous.getTransformToStartOfRun();
		Transform b = next.getTransformToStartOfRun();
		if (a == null || b == null) return a == b;
		return a.m11 == b.m11 && a.m12 == b.m12 && a.m21 == b.m21 && a.m22 == b.m22 && a.dx == b.dx && a.dy == b.dy;
	}

	private void writeRuns(RenderingContext rc, TextState pts, GenericList sorted, int from, int to) {
		Run first = (Run) ((ContentItem) sorted.getAt(from)).object;
		pts.pushGraphicsState(rc);
		pts.translate(rc, first.getTransformToStartOfRun());
		pts.beginText(rc);
		first.establishFont(rc, pts);
		first.establishColor(rc, pts);
		Run previous = null;
		for (int i = from; i < to; i++) {
			Run run = (Run) ((ContentItem) sorted.getAt(i)).object;
			run.writeAsPDF(rc, pts, i == from, i == to - 1, previous);
			previous = run;
		}
		pts.endText(rc);
		pts.popGraphicsState(rc);
		for (int i = from; i < to; i++) {
			((Run) ((ContentItem) sorted.getAt(i)).object).writeUnderlinesAndStrikeThrough(rc, pts);
		}
	}

	public void writeUnwrittenFontsToObjectList(RenderingContext rc, UsedFontCollection usedFonts) {
		usedFonts.writeUnwrittenFontsToObjectList(rc);
	}

	/**
	 * The page's own content sets no extended graphics state: those that images and vector
	 * graphics use are made through the catalog, which writes them, so nothing is queued here.
	 */
	public void addExtendedGraphicsStateToUnwritten(RenderingContext rc, GenericList unwritten) {
	}

	/**
	 * Writes the logical page's regions through the writers, then renders the content stream,
	 * the page's annotations and the page itself into objects.
	 */
	public void makePDFObjects(RenderingContext rc, GenericList objects, PageTree parent) {
		setNumberIfZero(rc);
		writeRegions(rc);

		PDFDictionaryWithStream content = new PDFDictionaryWithStream(rc.getNext());
		UsedFontCollection usedFonts = new UsedFontCollection();
		ProcSet procset = _resources.getProcSet();
		populateResourcesDictionary(rc, procset, usedFonts);
		writePageContentOntoStream(rc, content, procset, rc.getDocumentColorSpace(), false);
		writeUnwrittenFontsToObjectList(rc, usedFonts);
		if (rc.getCatalog() != null) {
			addExtendedGraphicsStateToUnwritten(rc, rc.getCatalog().getUnwrittenObjects());
		}
		if (!procset.isEmpty()) {
			_resources.addEntry(Names.PROCSET, procset);
		}

		addNamedDestinations(rc);

		addEntry(Names.TYPE, Names.PAGE);
		if (parent != null) {
			addEntry(Names.PARENT, new IndirectReferenceStub(parent));
		}
		float width = 0;
		float height = 0;
		if (_logical_page != null && _logical_page.getPageViewportArea() != null) {
			width = _logical_page.getPageViewportArea().allocation_ipd / 1000f;
			height = _logical_page.getPageViewportArea().allocation_block_progression_dimension / 1000f;
		}
		addEntry(Names.MEDIABOX, new PrimitiveArrayOfFloats(new float[] { 0, 0, width, height }));
		// PDF/X asks every page for its trimmed size
		if (rc.getCreatingPDFXFile()) {
			addEntry(Names.TRIM_BOX, new PrimitiveArrayOfFloats(new float[] { 0, 0, width, height }));
		}
		addEntry(Names.RESOURCES, _resources);
		addEntry(Names.CONTENTS, new IndirectReference(content));

		GenericList annotation_objects = new GenericList();
		PrimitiveArrayExpandable annots = makeAnnotations(rc, annotation_objects);
		if (annots != null && !annots.isEmpty()) {
			addEntry(Names.ANNOTS, annots);
		}

		objects.push_back(new RenderedObject(rc, content));
		objects.add_range(annotation_objects);
		objects.push_back(new RenderedObject(rc, this));
		content.freeSpace();
	}

	/**
	 * The page viewport area is placed from the PDF origin (bottom left) at the top of the page,
	 * with the page reference area inside it, so that layout offsets measured downwards land on
	 * the page.
	 */
	private void writeRegions(RenderingContext rc) {
		if (_logical_page == null) return;
		ObjectWithAttributes viewport = _logical_page.getPageViewportArea();
		ObjectWithAttributes reference = _logical_page.getPageReferenceArea();
		WriterAdapter adapter = new WriterAdapter_PDF(rc, this);
		AreaStack stack = new AreaStack();
		TransformationStack tstack = new TransformationStack();
		tstack.pushIdentity(null);
		int pushed = 0;
		if (viewport != null) {
			stack.push(viewport);
			tstack.push(TransformationHelper.makeAllocationTransform(tstack, viewport));
			tstack.push(TransformationHelper.makeContentTransform(tstack, viewport));
			pushed += 2;
		}
		if (reference != null) {
			stack.push(reference);
			tstack.push(TransformationHelper.makeAllocationTransform(tstack, reference));
			tstack.push(TransformationHelper.makeContentTransform(tstack, reference));
			pushed += 2;
		}
		WriterFactory.writeGenericList(adapter, stack, tstack, _logical_page.getUsedRegions(), true, 0);
		for (int i = 0; i < pushed; i++) {
			tstack.pop();
		}
	}

	/**
	 * Each id placed on the page becomes a named destination at the point its run starts.
	 */
	private void addNamedDestinations(RenderingContext rc) {
		Catalog catalog = rc.getCatalog();
		if (catalog == null) return;
		Iterator iditr = _empty_text_object_ids.iterator();
		while (iditr.hasNext()) {
			String id = (String) iditr.next();
			Run run = (Run) _empty_text_objects.get(id);
			XY point = new XY(run.allocation_offset_start_edge, -run.ascender);
			if (run.getTransformToStartOfRun() != null) {
				run.getTransformToStartOfRun().transformPoint(point);
			}
			catalog.addNamedDestination(id, this, point.ax / 1000f, point.ay / 1000f, run.getSourceWasRoot());
		}
	}

	/**
	 * Renders the logical page's link annotations into objects and returns the Annots array of
	 * those written, after the signature widget on the page that holds it.
	 */
	private PrimitiveArrayExpandable makeAnnotations(RenderingContext rc, GenericList objects) {
		if (_logical_page == null) return null;
		PrimitiveArrayExpandable annots = new PrimitiveArrayExpandable();
		// the signature widget belongs to the first page marked for it, which its /P names
		if (_logical_page.isDigitalSignatureEnabled()) {
			PDFSignatureField sig = rc.getDigitalSignatureField();
			if (!sig.contains(Names.P)) {
				sig.addEntry(Names.P, new IndirectReference(this));
				annots.add(new IndirectReference(sig));
			}
		}
		GenericMap annotations = _logical_page.getAnnotations();
		if (GenericMap.empty(annotations)) return annots;
		Iterator annotationitr = annotations.values().iterator();
		while (annotationitr.hasNext()) {
			Annotation annotation = (Annotation) annotationitr.next();
			annotation.updatePlacementRecordsFromTransforms().updateCornersFromPlacementRecords();
			// numbered only when rendered, so an annotation that writes nothing takes no number
			int before = objects.size();
			annotation.makePDFObjects(rc, objects);
			for (int i = before; i < objects.size(); i++) {
				Object ro = objects.getAt(i);
				if (ro instanceof RenderedObject && annotation.getNumber() != 0
						&& ((RenderedObject) ro).getObjectNumber() == annotation.getNumber()) {
					annots.add(new IndirectReference(annotation));
					break;
				}
			}
		}
		return annots;
	}
}
