package ibex4.destinations.pdf.writers;

import ibex4.collections.AreaStack;
import ibex4.collections.TransformationStack;
import ibex4.destinations.WriterAdapter;
import ibex4.destinations.pdf.DummyTextObject;
import ibex4.destinations.pdf.Run;
import ibex4.destinations.pdf.Transform;
import ibex4.formattingobjects.FOPageSequence;
import ibex4.logging.Logger;
import ibex4.logical.FODocument_Implementation;
import ibex4.logical.LogicalPage;
import ibex4.logical.ObjectWithAttributes;
import ibex4.logical.PageReferenceArea;
import ibex4.renderer.RenderingContext;
import ibex4.utils.helpers.StringHelper;

/**
 * Mixin class for ID Collector activity.
 * Basically:
 * 1) recognises whether an object has an ID, and saves this away
 * 2) recognises whether the creator of the object was the root
 * 3) registers index keys as index entries
 * 4) notices XY data for elements with IDs, and, if requested,
 *  logs it
 */
public class IDCollector {

	/**
	 * Collect IDs and Index Keys when drawing stuff to pdf.
	 * Calls the following three rendering steps:
	 * <ol>
	 * <li>collectIdAttributes</li>
	 * <li>collectIndexKeyAttributes</li>
	 * <li>logIdAttributes</li>
	 * </ol>
	 * @param adapter, Writer Adapter for 
	 * low level drawing operations
	 * @param stack, AreaStack trained
	 * to the page being drawn so far.
	 * @param tstack, Transformation Stack
	 * trained to the page so far
	 * @param source, object (if it has
	 * attributes) to collect information
	 * from
	 * @param add_objects, whether to add
	 * objects to the output
	 */
	public void collectIdsAndIndexKeys(
		final WriterAdapter adapter,
		final AreaStack stack,
		final TransformationStack tstack,
		final ObjectWithAttributes source,
		final boolean add_objects) {

		// IDs are always collected and index keys always registered; XY logging runs only when
		// LogXYOfIdentifiedBlocks is set.
		collectIdAttributes(adapter, tstack, source, add_objects);
		collectIndexKeyAttributes(adapter, source);
		if (adapter.getRC().Settings.LogXYOfIdentifiedBlocks) {
			logIdAttributes(adapter, stack, source);
		}
	}

	/**
	 * Collect index keys and register them as
	 * index entries for the current physical page.
	 * 
	 * @param adapter, Writer Adapter
	 * @param source, object
	 */
	protected void collectIndexKeyAttributes(
		final WriterAdapter adapter,
		final ObjectWithAttributes source) {

		String index_key;
		String index_class;

		// The class property is read only when the key property is present. An empty key registers
		// nothing, and the entry is recorded against the physical page number, not the logical
		// one.
		if (source.getHasProperty((short) 226)) {
			index_key = source.get((short) 226).getString(source);
			index_class = source.get((short) 225).getString(source);
			if (!StringHelper.empty(index_key)) {
				RenderingContext rc = adapter.getRC();
				rc.getPageNumberLogical();
				rc.addIndexEntry(index_key, index_class, rc.getPageNumberPhysical());
			}
		}
	}

	/**
	 * Log ID attributes with page number and
	 * position, if there is a current logical page.
	 * @param adapter, Writer Adapter
	 * to get page numbers from
	 * @param stack, AreaStack getting
	 * drawn-so-far
	 * @param source, object to get x,y
	 * values from.  Should be something in
	 * the stack.
	 */
	protected void logIdAttributes(
		final WriterAdapter adapter,
		final AreaStack stack,
		final ObjectWithAttributes source) {
		
		String id;
		
		if (source.getHasProperty((short) 217)) {
			id = source.get((short) 217).getString(source);
			// A null or empty id is skipped, and nothing is logged unless there is a current
			// logical page.
			if (id != null && id.length() > 0) {
				LogicalPage logical_page = adapter.getRC().getLogicalPage();
				if (logical_page != null) {
					int logicalPageNumber = logical_page.getPageNumberLogical();
					Logger.getLogger().info(
						"element id=\""
							+ id
							+ "\" page=\""
							+ logicalPageNumber
							+ "\" x=\""
							+ source.getCumulativeOffsetFromRegionH(stack)
							+ "\" y=\""
							+ source.getCumulativeOffsetFromRegionV(stack)
							+ "\"");
				}
			}
		}
	}

	/**
	 * Collect IDs in the form of
	 * DummyTextObjects. 
	 * @param adapter, Writer Adapter
	 * @param tstack, Transformation Stack,
	 * trained to the current page state so
	 * far
	 * @param source, object
	 * @param add_objects, whether to add
	 * objects to the output
	 */
	protected void collectIdAttributes(
		final WriterAdapter adapter,
		final TransformationStack tstack,
		final ObjectWithAttributes source,
		final boolean add_objects) {

		// Stays null when the property is absent, and is then passed to the emptiness check below.
		String id = null;

		if (source.getHasProperty((short) 217)) {
			id = source.get((short) 217).getString(source);
		}
		
		if (!StringHelper.empty(id)) {
			LogicalPage logical_page = adapter.getRC().getLogicalPage();
			if (logical_page != null) {
				int logicalPageNumber = logical_page.getPageNumberLogical();
				RenderingContext rc = adapter.getRC();
				// The object number stays 0 when there is no current page sequence.
				long ono = 0;
				FOPageSequence ps = rc.getCurrentPageSequence();
				if (ps != null) {
					ono = ps.getObjectNumber();
				}
				// The id is saved on every call, but only the first occurrence of an id gets a
				// dummy text object (see the check below).
				rc.saveId(id, logicalPageNumber, ono);
				if (!adapter.getEmptyTextObjectExistsForId(id)) {
					int fontHandle = rc.getFontHandle(source);
					// A handle of 0 means no font was resolved for the source, so the fallback
					// font is used and the dummy run always has a font.
					if (fontHandle == 0)
						fontHandle = rc.getFallbackFontHandle();
					Run te = createDummyRun(adapter.getRC(), fontHandle);
					// With zero offsets the run sits at the origin of the transform on top of
					// tstack.
					te.setOffsets(0, 0);
					te.uid = source.get((short) 217).getString(source);
					te.source_was_root = source instanceof FODocument_Implementation;

					adapter.addEmptyTextObject(tstack.peek(), id, te, source.z_index, add_objects);
					//a page reference area gets its run placed at the
					//block progression extent less its top edge offset
					if (source instanceof PageReferenceArea) {
						// The run is moved down by the block progression dimension less the top
						// edge offset, e.g. 20000 - 5000 gives 15000.
						Transform t = new Transform(
							1,
							source.allocation_block_progression_dimension - source.allocation_offset_top_edge,
							0);
						te.setTransformToStartOfRun(t);
					}
				}
			}
		}
	}

	/**
	 * Create a DummyTextObject with a 12 point size
	 * and the given font.
	 * @param rc, Rendering Context
	 * @param fontHandle, integer
	 * @return Run
	 */
	private Run createDummyRun(final RenderingContext rc, int fontHandle) {
		// The size is fixed at 12 points whatever the source's font size.
		Run te = new DummyTextObject((float) 12, fontHandle);
		RenderingContext pdfrc = rc;
		return te;
	}
}
