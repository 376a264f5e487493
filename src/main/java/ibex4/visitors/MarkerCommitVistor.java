/*
 * For each object visited on one physical page, registers each of its markers with the rendering
 * context as occurring on that page and updates the marker's placed pages. When the object lies
 * inside a table, found through the inherited table stack, its markers are also added to a
 * TableFragment. That fragment is created once per table id by this visitor, stamped with the page
 * number and registered with the rendering context.
 */
package ibex4.visitors;

import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.formattingobjects.FOMarker;
import ibex4.formattingobjects.tables.FOTable;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.renderer.TableFragment;
import ibex4.utils.DictionaryEntry;

import java.util.Iterator;

public class MarkerCommitVistor extends VisitorWithStack
{
	public MarkerCommitVistor(RenderingContext rc, int pageno)
	{
		_physical_page_number = pageno;
		_rc = rc;
	}

	public boolean getVisitFormattedElements() {
		return true;
	}

	public boolean getVisitInlineContent() {
		return true;
	}

	private int _physical_page_number;

	private RenderingContext _rc;

	/**
	 * Fragments created by this visitor, keyed by table id, so repeated visits inside one table
	 * reuse a single fragment.
	 */
	private GenericMap _fragments = new GenericMap();

	public void visit(ObjectWithAttributes target)
	{
		if (target == null) {
			return;
		}

		GenericMap markers_item = target.getMarkers();
		// Objects without markers return before any fragment is created, so a table whose content
		// has no markers gets no fragment.
		if (GenericMap.empty(markers_item)) return;

		FOTable containing_table = super.getContainingTable();

		TableFragment fragment = null;

		if (containing_table != null) {
			int table_id = containing_table.getTableId();
			fragment = (TableFragment)_fragments.getObject(table_id);
			if (fragment == null) {
				fragment = new TableFragment();
				_rc.addTableFragment(table_id, fragment);
				fragment.page_no = _physical_page_number;
				_fragments.setObject(table_id, fragment);
			}
		}

		Iterator entryitr = markers_item.keySet().iterator();
		DictionaryEntry entry;

		while (entryitr.hasNext()) {

			entry = new DictionaryEntry();

			entry.Key = entryitr.next();		
			entry.Value = markers_item.get(entry.Key);

			GenericList markers_for_this_id = (GenericList)entry.Value;
			Iterator markeritr = markers_for_this_id.iterator();

			while (markeritr.hasNext()) {
				FOMarker marker = (FOMarker)markeritr.next();
				_rc.addMarkerOccurrence(target, marker, _physical_page_number);

				marker.updatePlacedPages(_physical_page_number);

				if (fragment != null) {
					// The marker's map key is passed with the target's first and last part flags,
					// so the fragment can tell where in a split object the marker fell.
					fragment.addMarker((String)entry.Key, marker, target.getIsFirst(), target.getIsLastPart());
				}
			}
		}
	}
}
