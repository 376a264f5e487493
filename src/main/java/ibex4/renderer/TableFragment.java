/*
 * Records, for one page, the table markers that apply to it, grouped by marker class name.
 * addMarker builds the map and each class's list on first use and appends a MarkerInfo that
 * carries the first/last flags. getMarkersForClassName and empty read that map, and dump logs it.
 */
package ibex4.renderer;

import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.formattingobjects.FOMarker;
import ibex4.logging.Logger;
import ibex4.utils.DictionaryEntry;

import java.util.Iterator;

/*
 * a small item encapsulating the number of the page, and a POJO
 * with a collection of markers for each table marker class
 * names that apply to the page.
 */

public class TableFragment
{
    /**
     * Set by the caller; in this class it is read only by dump.
     */
    public int page_no;

    public TableFragment()
    {
        super();
    }

    /**
     * Maps a class name to a GenericList of MarkerInfo; stays null until the first addMarker call.
     */
    private GenericMap _markers;

    /**
    * add a marker for the given classname
    * @param class_name marker class name key
    */

    public void addMarker(
        String class_name,
        FOMarker marker,
        boolean is_first,
        boolean is_last)
    {
        // The map is created lazily, so a fragment that never receives a marker keeps no map, and
        // empty() treats null as empty.
        if (_markers == null)
        {
            _markers = new GenericMap();
        }

        // The first marker for a class name creates and registers its list; later markers for that
        // name reuse it.
        GenericList markers_for_this_id =
            (GenericList) _markers.getObject(class_name);
        if (markers_for_this_id == null)
        {
            markers_for_this_id = new GenericList();
            _markers.setObject(class_name, markers_for_this_id);
        }

        MarkerInfo info = new MarkerInfo(marker, is_first, is_last);
        // Markers are appended in call order and duplicates are kept, so the list preserves the
        // sequence in which markers were added.
        markers_for_this_id.push_back(info);

    }

    /**
     * Returns null both when the fragment holds no markers and when class_name has none.
     */
    public GenericList getMarkersForClassName(String class_name)
    {
        if (GenericMap.empty(_markers))
        {
            return null;
        }
        return (GenericList) _markers.getObject(class_name);
    }

    public boolean empty()
    {
        return _markers == null || _markers.empty();
    }

    public void dump()
    {

        Logger.getLogger().info(
            "dump of TableFragment for page " + page_no);

        if (!empty())
        {
            for (Iterator entryitr = _markers.keySet().iterator();
                entryitr.hasNext();
                )
            {
                // The entry only pairs each key with its list so both can be logged.
                DictionaryEntry entry = new DictionaryEntry();
                entry.Key = entryitr.next();

                entry.Value = _markers.get(entry.Key);
                Logger.getLogger().info(
                    "marker class name " + (String) entry.Key);

                GenericList markers_for_this_id =
                    (GenericList) entry.Value;

                for (int i = 0; i < markers_for_this_id.size(); i++)
                {
                    MarkerInfo info =
                        (MarkerInfo) markers_for_this_id.getAt(i);
                    Logger.getLogger().info(
                        "info->marker->ono ="
                            + info.marker.getObjectNumber());

                }
            }

        }

    }

}
