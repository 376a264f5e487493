package ibex4.creation;

import ibex4.collections.GenericList;
import ibex4.intermediateformat.IntermediateFormatHeader;
import ibex4.reading.ps.MultiFlowReader;
import ibex4.regions.FORegion;

import java.util.Iterator;

/**
 * One flow assignment of a page sequence: the flows (or static contents) it reads, in order, and
 * the regions, in order, that their content goes to. Type 0 routes fo:flow content, type 1
 * fo:static-content, which is read again for every page.
 */
public class FlowRouting
{
	public int type = 0;

	/**
	 * The intermediate format headers of the flows, in the order of the flow-source-list.
	 */
	public GenericList flowHeaders = new GenericList();

	private GenericList _regionNames = new GenericList();
	private MapOfRegionsOnCurrentPage _regionsOnCurrentPage = new MapOfRegionsOnCurrentPage();
	private MultiFlowReader _reader;

	public void addRegionName(String name)
	{
		if (name != null && !_regionNames.contains(name))
			_regionNames.push_back(name);
	}

	public GenericList getRegionNames()
	{
		return _regionNames;
	}

	public MapOfRegionsOnCurrentPage getMapOfRegionsOnCurrentPage()
	{
		return _regionsOnCurrentPage;
	}

	/**
	 * Records which of this routing's regions the page has, replacing what was recorded for the
	 * page before.
	 */
	public void calculateWhichRegionsAreOnCurrentPage(GenericList regions)
	{
		_regionsOnCurrentPage.clear();
		if (GenericList.empty(regions))
			return;
		Iterator regionitr = regions.iterator();
		while (regionitr.hasNext())
		{
			FORegion region = (FORegion) regionitr.next();
			String name = region.getName();
			if (name != null && _regionNames.contains(name) && !_regionsOnCurrentPage.containsKey(name))
				_regionsOnCurrentPage.put(name, region);
		}
	}

	/**
	 * Type 1 when the flows named are static contents, otherwise type 0.
	 */
	public void setTypeFromChildren(GenericList flowNames, GenericList staticContentNames)
	{
		type = 0;
		Iterator headeritr = flowHeaders.iterator();
		while (headeritr.hasNext())
		{
			IntermediateFormatHeader header = (IntermediateFormatHeader) headeritr.next();
			if (header != null && header.flowName != null && staticContentNames != null
					&& staticContentNames.contains(header.flowName)
					&& (flowNames == null || !flowNames.contains(header.flowName)))
			{
				type = 1;
				return;
			}
		}
	}

	/**
	 * A flow assignment may not mix fo:flow and fo:static-content sources.
	 */
	public void checkAllChildrenAreOneType(GenericList flowNames, GenericList staticContentNames)
	{
		boolean any_flow = false;
		boolean any_static = false;
		Iterator headeritr = flowHeaders.iterator();
		while (headeritr.hasNext())
		{
			IntermediateFormatHeader header = (IntermediateFormatHeader) headeritr.next();
			if (header == null || header.flowName == null)
				continue;
			if (flowNames != null && flowNames.contains(header.flowName))
				any_flow = true;
			else if (staticContentNames != null && staticContentNames.contains(header.flowName))
				any_static = true;
		}
		if (any_flow && any_static)
			throw new RuntimeException("a flow-map assigns both fo:flow and fo:static-content to the same regions");
	}

	/**
	 * Starts reading the flows from their beginning. With restart, a reader already open is
	 * closed first; without it, an open reader is kept.
	 */
	public void initialiseReader(boolean restart)
	{
		if (_reader != null)
		{
			if (!restart)
				return;
			_reader.close();
		}
		// the reader takes its context from advance()
		_reader = new MultiFlowReader(null, flowHeaders);
	}

	public MultiFlowReader getMultiFlowReader()
	{
		return _reader;
	}

	public void close()
	{
		if (_reader != null)
		{
			_reader.close();
			_reader = null;
		}
	}
}
