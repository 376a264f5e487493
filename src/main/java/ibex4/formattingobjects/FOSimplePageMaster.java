/*
 * Holds the region templates of one simple page master, indexed by name and stored either in a
 * four-slot static array or in an ordered body list. As a page master it has one page pattern: it
 * always returns its own name, and advancing does nothing.
 */
package ibex4.formattingobjects;

import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.exceptions.IbexException;
import ibex4.masters.RegionTemplateInPageMaster;
import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;
import ibex4.utils.DictionaryEntry;
import ibex4.utils.helpers.StringHelper;

import java.util.Iterator;

public class FOSimplePageMaster extends AbstractPageMaster
{
	private GenericMap _regionsByName = new GenericMap();

	private RegionTemplateInPageMaster[] _static_regions = new RegionTemplateInPageMaster[4];

	private GenericList _body_regions = new GenericList();

	public FOSimplePageMaster(RenderingContext rc, String name)
	{
		super(rc, name);
	}

	/**
	 * An index of -1 appends a body region, and any number of them are allowed. Other values pick
	 * a static slot, and values outside 0 to 3 fail on the array access.
	 */
	public void addRegion(int index, RegionTemplateInPageMaster region)
	{
		Property attr = region.get((short) 190);
		String name = attr.getString(region);
		// Region names come from property 190 and must be unique across body and static regions.
		// Both checks run before anything is stored, so a failed add leaves the master unchanged.
		if (_regionsByName.contains(name))
		{
			throw new IbexException(region.getXMLLocation() + " Attempted to add region with name '" + name
					+ "' to simple page master '" + this.getName() + "' more than once ");
		}

		if (index == -1) //body region
		{
			_body_regions.push_back(region);
		}
		else
		{
			if (_static_regions[index] != null)
			{
				throw new IbexException(region.getXMLLocation()
						+ " Attempted to add two regions of the same type " + "to simple page master '"
						+ this.getName() + "'");
			}
			_static_regions[index] = region;
		}
		_regionsByName.put(name, region);
	}

	/**
	 * Returns the array itself; slots never filled are null.
	 */
	public RegionTemplateInPageMaster[] getStaticRegions()
	{
		return _static_regions;
	}

	public GenericList getBodyRegionTemplates()
	{
		return _body_regions;
	}

	public String getCurrentSimplePageMasterName(int logicalPageNumberIgnored, boolean forcingBlankPage,
			boolean forcingLastPage)
	{
		return this.getName();
	}

	public void advancePageSequence()
	{
		//do nothing
	}

	public boolean getContainsRegion(String region_name)
	{
		return !GenericMap.empty(_regionsByName) && _regionsByName.containsKey(region_name);
	}

	public GenericList getAllSinglePageMasterNames()
	{
		GenericList names = new GenericList();

		// The list is empty when property 181 has no specified value.
		String master_name = get((short) 181).getSpecifiedWithUnits();

		if (!StringHelper.empty(master_name))
			names.push_back(master_name);

		return names;
	}

	public void getAllRegionNames(GenericList names)
	{
		if (_regionsByName == null)
			return;

		for (Iterator entryitr = _regionsByName.keySet().iterator(); entryitr.hasNext();)
		{
			DictionaryEntry entry = new DictionaryEntry();
			entry.Key = entryitr.next();
			entry.Value = _regionsByName.get(entry.Key);

			String name = (String) entry.Key;
			names.push_back(name);
		}
	}

	public boolean getHasMutipleBodyRegions()
	{
		return _body_regions != null && _body_regions.size() > 1;
	}
}
