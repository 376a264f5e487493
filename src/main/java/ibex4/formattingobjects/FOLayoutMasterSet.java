/*
 * Collects page masters by name and flow maps by their flow-map-name, and makes both maps
 * available through getters for lookup.
 */
package ibex4.formattingobjects;

import ibex4.collections.GenericMap;
import ibex4.exceptions.IbexException;
import ibex4.formattingobjects.flowmaps.FOFlowMap;
import ibex4.renderer.RenderingContext;

public class FOLayoutMasterSet extends FormattingObject
{
    private StringToPageMasterMap _pageMasters = new StringToPageMasterMap();
    private GenericMap _flowmaps = new GenericMap();

    public FOLayoutMasterSet(RenderingContext rc)
    {
        super(rc);
    }

    public void addPageMaster(FOSimplePageMaster master)
    {
        // Simple page masters and page-sequence masters share one map, so a name used by either
        // kind is rejected for the other kind as well.
        if (_pageMasters.get(master.getName()) != null)
            throw new IbexException("attempted to add two Page Masters with same name [" + master.getName() + "]");
        _pageMasters.put(master.getName(), master);
    }
    public void addPageMaster(FOPageSequenceMaster master)
    {
        if (_pageMasters.get(master.getName()) != null)
            throw new IbexException("attempted to add two Page Masters with same name [" + master.getName() + "]");
        _pageMasters.put(master.getName(), master);
    }

    public void addFlowMap(FOFlowMap flowmap)
    {
        // property 296: flow-map-name
        String name = flowmap.get((short) 296).getString(flowmap);
        // A flow map without a name is rejected; unlike page masters, no duplicate-name check is
        // made before it is put into the map.
        if(name == null)
            throw new IbexException("fo:flow-map has no flow-map-name");
        _flowmaps.put(name, flowmap);
    }

    public StringToPageMasterMap getPageMasters()
    {
        return _pageMasters;
    }

    public GenericMap getFlowMaps()
    {
        return _flowmaps;
    }
}
