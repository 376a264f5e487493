/*
 * Builds the layout of one page from a simple page master: a viewport area sized to the page, a
 * reference area inset by the page margins and possibly rotated, up to four static regions around
 * its edges, and body regions with optional extension regions beside them. recreateRegions shows
 * the order the steps need: attributes from the master, then setupViewportReferenceAreas,
 * createStaticRegions, createBodyRegions, content rectangles, traits and finally the offset. Each
 * region that gets placed is appended to _used_regions, which drives content-rectangle and trait
 * calculation, right-to-left mirroring and visiting. _body_regions holds only the body regions,
 * for name lookups. The page also keeps a lazily created map of link annotations and has two
 * teardown paths, Dispose and disposeOfCurrentPage.
 */
package ibex4.logical;

import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.destinations.pdf.CrossReferenceAnnotation;
import ibex4.destinations.pdf.HyperlinkAnnotation;
import ibex4.exceptions.IbexException;
import ibex4.formattingobjects.FOPageSequence;
import ibex4.formattingobjects.FOSimplePageMaster;
import ibex4.formattingobjects.StringToPageMasterMap;
import ibex4.interfaces.AnObjectWithBorders;
import ibex4.interfaces.IVisitable;
import ibex4.interfaces.IVisitor;
import ibex4.logging.Logger;
import ibex4.masters.RegionTemplateInPageMaster;
import ibex4.properties.Property;
import ibex4.regions.FOExtensionRegionEnd;
import ibex4.regions.FOExtensionRegionStart;
import ibex4.regions.FORegion;
import ibex4.regions.FORegionBody;
import ibex4.regions.LimitedRegion;
import ibex4.regions.RegionEnd;
import ibex4.renderer.RenderingContext;
import ibex4.utils.helpers.StringHelper;

import java.util.Iterator;

import system.IDisposable;

/// <summary>
/// Represents the box drawn on a page and how much of the Area Tree is present on one page.
///	PageViewportAreas represent this. However we make them using this class.
/// </summary>

public class LogicalPage extends FixedLogicalPage implements IDisposable, IVisitable, AnObjectWithBorders
	{

	/**
	 * Page-master margins, in the units returned by getMps; setupViewportReferenceAreas subtracts
	 * them from the page size to size the reference area.
	 */
	private int _margin_left;
	private int _margin_right;
	private int _margin_top;
	private int _margin_bottom;

	/**
	 * Extents of the four static regions, read in createStaticRegions before any region is placed,
	 * because each place method needs the extents of its neighbours.
	 */
	private int _extent_before;
	private int _extent_after;
	private int _extent_start;
	private int _extent_end;

	/**
	 * When true, the before (or after) region spans the full content width and the start and end
	 * regions are shortened instead. createStaticRegions resets both to true and clears one only
	 * when its template exists and does not specify precedence as true.
	 */
	private boolean _before_region_has_precedence = true;
	private boolean _after_region_has_precedence = true;

	private boolean _digitalSignatureEnabled;



	/**
	 * The viewport area covers the whole page, and the reference area sits inside it at the margin
	 * offsets.
	 */
	private PageViewportArea _page_viewport_area;
	private PageReferenceArea _page_reference_area; // reference area is the part inside the borders
            // this is the canvas on which the regions are drawn


	private FORegion _region_start;
	private RegionEnd _region_end;
	private FORegion _region_before;
	private FORegion _region_after;

	/**
	 * Body regions in template order; getRegion, getBodyRegion and getHasNothingInBodyRegions
	 * search only this list, not _used_regions.
	 */
	private GenericList/*FORegion*/ _body_regions = new GenericList();

	/**
	 * Insertion order here is also the visiting order in accept: before, after, start, end, then
	 * each body region followed by its start and end extension regions.
	 */
	private GenericList/*FORegion*/ _used_regions = new GenericList(); // all regions, including extension regions

	private String _single_page_master_name; // name of master used to create this page


	/**
	 * Read once when the class loads: true unless the debug system property is exactly "true".
	 */
	private static final boolean _compressed =
				!"true".equals(System.getProperty("xmlpdf.debug"));

	private int _logical_page_number;
	private int _physicalPageNumber;
	/**
	 * Created on the first getOrCreate call and shared by both annotation kinds under one key
	 * space, so getAnnotations returns null until then.
	 */
	private GenericMap/*HyperlinkAnnotation|CrossReferenceAnnotation*/ _annotations;

	private int _currentOffsetY = 0;

	/**
	 * The page is parented to the document and gets fresh viewport and reference areas; their
	 * sizes stay unset until setupViewportReferenceAreas runs.
	 */
	public LogicalPage(RenderingContext rc, int logicalPageNumber, int physicalPageNumber)
		{
		super(rc);
		setParent(rc.getDocument());
		_page_viewport_area = new PageViewportArea(rc);
		_page_reference_area = new PageReferenceArea(rc);
		_page_reference_area.setParent(this);
		_logical_page_number = logicalPageNumber;
		_physicalPageNumber = physicalPageNumber;
		}

	public void initialiseOffset()
		{
		// Starts the vertical offset at the full inherited allocation block-progression dimension;
		// recreateRegions calls this last, after all regions are built.
		_currentOffsetY = allocation_block_progression_dimension;
		}

	public static boolean getCompressed()
		{
		return _compressed;
		}


    public int getPageNumberLogical()
    	{
        return _logical_page_number;
    	}
    
    public void setLogicalPageNumber(int logicalPageNumber)
    	{
        _logical_page_number = logicalPageNumber;
    	}


    public int getPageNumberPhysical()
    	{
        return _physicalPageNumber;
    	}

    /**
     * The first call only creates the map, since there is nothing to look up yet. Later calls
     * return the stored annotation for the key or create and store a new one, so repeated calls
     * with one key give back the same object.
     */
    public HyperlinkAnnotation getOrCreateHyperlink(String key)
        {
    	HyperlinkAnnotation existing = null;
    	if (_annotations == null) _annotations = new GenericMap();
    	else existing = (HyperlinkAnnotation)_annotations.get(key);
    	if (existing == null)
    		{
			existing = new HyperlinkAnnotation(0);
			_annotations.put(key, existing);
    		}
    	return existing;
        }

    /**
     * Same lookup-or-create pattern as getOrCreateHyperlink, in the same map.
     */
    public CrossReferenceAnnotation getOrCreateCrossReference(RenderingContext rc, String key)
        {
    	CrossReferenceAnnotation existing = null;
    	if (_annotations == null) _annotations = new GenericMap();
    	else existing = (CrossReferenceAnnotation)_annotations.get(key);
    	if (existing == null)
    		{
			existing = new CrossReferenceAnnotation(0);
			_annotations.put(key, existing);
    		}
    	return existing;
        }


	public GenericList/*<FORegion>*/ getUsedRegions()
		{
		return _used_regions;
		}

	public GenericMap/*<HyperlinkAnnotation|CrossReferenceAnnotation>*/ getAnnotations()
		{
		return _annotations;
		}

	public PageReferenceArea getPageReferenceArea()
		{
		return _page_reference_area;
		}

	public PageViewportArea getPageViewportArea()
		{
		return _page_viewport_area;
		}


    /**
     * Region-count from the template sets the column count, defaulting to 1 when no template is
     * given. Limited regions become a RegionEnd for type 1 and a LimitedRegion otherwise, and
     * ignore the column count. Unlimited ones become extension regions for types 7 and 8 and a
     * body region otherwise. Region-gap is read only for multi-column bodies, so a one-column body
     * never touches that property.
     */
    private FORegion createRegion(RenderingContext rc, boolean limited,
    		String name, RegionTemplateInPageMaster master, int type)
    	{
        int col_count = 1;

        if (master != null)
    		col_count = master.get((short)174).getInteger(master); // region-count

        FORegion new_region = null;
        if (limited)
        	{
        	if (type == 1) // region-end
        		new_region = new RegionEnd(rc, this, name);
        	else
        		new_region = new LimitedRegion(rc, name, type);
        	}
        else
        	{
        	if (type == 7) // extension region start
        		new_region = new FOExtensionRegionStart(rc, name, type);
        	else if (type == 8) // extension region end
        		new_region = new FOExtensionRegionEnd(rc, name, type);
            else if (col_count == 1)
            	new_region = new FORegionBody(rc, name, type, 1);
            else
            	{
                int gap = master.get((short)175).getMps(this); // region-gap
                new_region = new FORegionBody(rc, name, type, col_count);
                new_region.setGap(gap);
            	}
        	}

        // The parent is set before constructChildAreas, so the region is already attached to the
        // reference area when its children are built.
        new_region.setParent(getPageReferenceArea());

        new_region.constructChildAreas(rc);
        return new_region;
    	}


    /**
     * Returns this so calls can be chained. Page-height and page-width set the page size, and a
     * zero or negative value is logged and raised as an IbexException. The reference area is then
     * the page minus the margins. Example: a 600 by 800 page with margins left 50, right 40, top
     * 30 and bottom 20 gives a reference area at offset (50, 30) with ipd 510 and
     * block-progression dimension 750.
     */
    public LogicalPage setupViewportReferenceAreas(FOPageSequence ps, FOSimplePageMaster master)
    	{
        _single_page_master_name = master.get((short)181).getString(master); // master-name

        int sheight = master.get((short)186).getMps(this); // page_height;
        int swidth = master.get((short)188).getMps(this); // page_width;
        nonrotateablearea.height = sheight;
        nonrotateablearea.width = swidth;
        if (nonrotateablearea.height <= 0) { Logger.getLogger().severe("page height is zero"); throw new IbexException("page height is zero"); }
        if (nonrotateablearea.width <= 0) { Logger.getLogger().severe("page width is zero"); throw new IbexException("page width is zero"); }


        _page_viewport_area.nonrotateablearea.width = nonrotateablearea.width;
        _page_viewport_area.allocation_ipd = nonrotateablearea.width;
        _page_viewport_area.content_inline_progression_dimension = nonrotateablearea.width;
        _page_viewport_area.nonrotateablearea.height = nonrotateablearea.height;
        _page_viewport_area.allocation_block_progression_dimension = nonrotateablearea.height;
        _page_viewport_area.content_block_progression_dimension = nonrotateablearea.height;
        // The viewport's top edge offset is the negated page height, e.g. -800 for an 800-unit
        // page, while the left edge stays at 0.
        _page_viewport_area.allocation_offset_top_edge = -nonrotateablearea.height;
        _page_viewport_area.allocation_offset_left_edge = 0;


        _margin_left = master.get((short)83).getMps(this); // margin-left;
        _margin_right = master.get((short)84).getMps(this); // margin-right;
        _margin_top = master.get((short)81).getMps(this); // margin-top;
        _margin_bottom = master.get((short)82).getMps(this); // margin-bottom;

		// Attributes come from the page sequence plus one property of the master, and traits are
		// calculated before the rotation is read below.
		_page_reference_area.appendAttributesFrom(ps)
				.appendAttributeFrom(master, (short)141);
		_page_reference_area.calcTraits();


        _page_reference_area.allocation_offset_left_edge = _margin_left;
        _page_reference_area.allocation_offset_top_edge = _margin_top;
        _page_reference_area.allocation_ipd =
    	_page_viewport_area.content_inline_progression_dimension - _margin_left - _margin_right;
        _page_reference_area.allocation_block_progression_dimension =
    	_page_viewport_area.content_block_progression_dimension - _margin_top - _margin_bottom;


		// For 90 and 270 degrees the content dimensions swap: with allocation ipd 510 and
		// block-progression 750, content block-progression becomes 510 and content ipd 750. 180
		// keeps both but moves the origin to the far corner. Any other value is handled as no
		// rotation.
		switch (_page_reference_area.getRotationDegreesChecked())
			{
			case 90:
		        _page_reference_area.content_rotation_ccw_degrees = 90.0f;
		        _page_reference_area.content_origin_offset_x = 0;
		        _page_reference_area.content_origin_offset_y = _page_reference_area.allocation_block_progression_dimension;
				_page_reference_area.content_block_progression_dimension = _page_reference_area.allocation_ipd;
				_page_reference_area.content_inline_progression_dimension = _page_reference_area.allocation_block_progression_dimension;
				break;
			case 180:
			    _page_reference_area.content_rotation_ccw_degrees = 180.0f;
		        _page_reference_area.content_origin_offset_x = _page_reference_area.allocation_ipd;
		        _page_reference_area.content_origin_offset_y = _page_reference_area.allocation_block_progression_dimension;
				_page_reference_area.content_block_progression_dimension = _page_reference_area.allocation_block_progression_dimension;
				_page_reference_area.content_inline_progression_dimension = _page_reference_area.allocation_ipd;
				break;
			case 270:
			    _page_reference_area.content_rotation_ccw_degrees = 270.0f;
		        _page_reference_area.content_origin_offset_x = _page_reference_area.allocation_ipd;
		        _page_reference_area.content_origin_offset_y = 0;
				_page_reference_area.content_block_progression_dimension = _page_reference_area.allocation_ipd;
				_page_reference_area.content_inline_progression_dimension = _page_reference_area.allocation_block_progression_dimension;
				break;
			default:
			    _page_reference_area.content_rotation_ccw_degrees = 0.0f;
			    _page_reference_area.content_offset_top_edge = 0;
			    _page_reference_area.content_offset_left_edge = 0;
				_page_reference_area.content_block_progression_dimension = _page_reference_area.allocation_block_progression_dimension;
				_page_reference_area.content_inline_progression_dimension = _page_reference_area.allocation_ipd;
				break;
			}

		return this;
    	}


	
    /**
     * Returns this. Both region lists are cleared first, so repeated calls on one page start
     * empty. All four static regions are created even when their templates are missing, so later
     * getExists checks never meet a null field. Only regions whose template exists are marked as
     * existing, placed and added to _used_regions.
     */
    public LogicalPage createStaticRegions(RenderingContext rc, FOSimplePageMaster master)
    	{
        _used_regions.clear();
        _body_regions.clear();
    	RegionTemplateInPageMaster[] regions = master.getStaticRegions();
    	// static region templates are ordered before, after, start, end
    	RegionTemplateInPageMaster master_before_template = regions[0];
		RegionTemplateInPageMaster master_after_template = regions[1];
		RegionTemplateInPageMaster master_start_template = regions[2];
		RegionTemplateInPageMaster master_end_template = regions[3];


        _region_start = createRegion(rc, true, "xsl-region-start", master_start_template, 0); // LimitedRegion
        _region_end = (RegionEnd)createRegion(rc, true, "xsl-region-end", master_end_template, 1);
        _region_before = createRegion(rc, true, "xsl-region-before", master_before_template, 2);
        _region_after = createRegion(rc, true, "xsl-region-after", master_after_template, 3);



        _before_region_has_precedence = true;
        _after_region_has_precedence = true;

        if (master_before_template != null) // if no region-before defined then precedence does not apply
        	if (!master_before_template.get((short)189).getSpecifiedEquals("true")) // precedence
        		_before_region_has_precedence = false;
        if (master_after_template != null) // if no region-after defined then precedence does not apply
        	if (! "true".equals(master_after_template.get((short)189).getSpecifiedWithUnits())) // precedence
        		_after_region_has_precedence = false;


		// Each extent property is switched for a moment to resolve against the dimension named in
		// the comment, read, and then restored to its previous reference; read-only properties are
		// read as they are.
		int old = 0;
		if (master_before_template != null)
        	{
        	Property prop = master_before_template.get((short)176); // extent
        	if (!prop.getIsReadOnly()) old = prop.setRefersTo(7); // block-progression-dimension
        	_extent_before = prop.getMps(this);
    		if (!prop.getIsReadOnly()) prop.setRefersTo(old);
    		// Existence flags are set here, before any placement. placeRegionBefore and
    		// placeRegionAfter test whether start and end exist, and placeRegionStart and
    		// placeRegionEnd test before and after.
    		_region_before.setExists(true);
        	}

        if (master_after_template != null)
        	{
			Property prop = master_after_template.get((short)176); // extent
        	if (!prop.getIsReadOnly()) old= prop.setRefersTo(7); // block-progression-dimension
            _extent_after = prop.getMps(this);
    		if (!prop.getIsReadOnly()) prop.setRefersTo(old);
    		_region_after.setExists(true);
        	}

		if (master_start_template != null)
        	{
        	Property prop = master_start_template.get((short)176); // extent
        	if (!prop.getIsReadOnly()) old = prop.setRefersTo(6); // inline-progression-dimension
        	_extent_start = prop.getMps(this);
    		if (!prop.getIsReadOnly()) prop.setRefersTo(old);
    		_region_start.setExists(true);
        	}

		if (master_end_template != null)
        	{
    		Property prop = master_end_template.get((short)176); // extent
        	if (!prop.getIsReadOnly()) old = prop.setRefersTo(6); // inline-progression-dimension
        	_extent_end = prop.getMps(this);
    		if (!prop.getIsReadOnly()) prop.setRefersTo(old);
    		_region_end.setExists(true);
        	}



        // Placement runs in the order before, after, start, end, each using the extents and flags
        // already gathered above.
        if (master_before_template != null)
        	{
	        _region_before.appendAttributesFrom(master_before_template).calcTraits();
	        _region_before.setName(master_before_template.get((short)190).getString(master_before_template)); // region-name
		    _used_regions.push_back(_region_before);
	        placeRegionBefore();
        	}

        if (master_after_template != null)
        	{
            _region_after.appendAttributesFrom(master_after_template).calcTraits();
            _used_regions.push_back(_region_after);
		    master_after_template.get((short)190).getString(master_after_template);
		    _region_after.setName(master_after_template.get((short)190).getString(master_after_template)); // region-name
		    placeRegionAfter();
        	}

        if (master_start_template != null)
        	{
            _region_start.appendAttributesFrom(master_start_template).calcTraits();
		    _used_regions.push_back(_region_start);
		    _region_start.setName(master_start_template.get((short)190).getString(master_start_template)); // region-name
		    placeRegionStart();
        	}

        if (master_end_template != null)
        	{
			_region_end.appendAttributesFrom(master_end_template).calcTraits();
			_used_regions.push_back(_region_end);
            _region_end.setName(master_end_template.get((short)190).getString(master_end_template)); // region-name
			placeRegionEnd();
        	}

        // The start edge of an rl-tb page is on the right: the static regions are placed mirrored.
        if ("rl-tb".equals(master.get((short)215).getString(master))) // writing-mode
        	{
        	// Example of the mirroring: with content ipd 500, a start region at left 0 and width
        	// 36 moves to left 464. Only regions already in _used_regions are moved.
        	// recreateRegions calls createBodyRegions afterwards, so this loop does not mirror
        	// body and extension regions.
        	Iterator regionitr = _used_regions.iterator();
        	while (regionitr.hasNext())
	        	{
        		FORegion region = (FORegion)regionitr.next();
        		region.allocation_offset_left_edge = _page_reference_area.content_inline_progression_dimension
        			- region.allocation_offset_left_edge - region.allocation_ipd;
	        	}
        	}

    	return this;
    	}

    /**
     * Returns this and does nothing when the master has no body templates. Each body region is
     * marked as existing, takes its traits, and is inset by its own margins within the reference
     * area's content rectangle, so after a rotation it uses the swapped content dimensions.
     */
    public LogicalPage createBodyRegions(RenderingContext rc, FOSimplePageMaster master)
    	{
    	GenericList/*<RegionTemplateInPageMaster>*/ body_region_templates = master.getBodyRegionTemplates();
        if (body_region_templates != null)
        	{
            Iterator body_region_templateitr = body_region_templates.iterator();
            while (body_region_templateitr.hasNext())
	        	{
	        	RegionTemplateInPageMaster body_region_template = (RegionTemplateInPageMaster)body_region_templateitr.next();
	        	int body_margin_left = body_region_template.get((short)83).getMps(this); //margin-left;
	        	int body_margin_right = body_region_template.get((short)84).getMps(this); //margin-right;
	        	int body_margin_top= body_region_template.get((short)81).getMps(this); //margin-top;
	        	int body_margin_bottom = body_region_template.get((short)82).getMps(this); //margin-bottom;
	        	String name = body_region_template.get((short)190).getString(body_region_template); // region-name;

	    		FORegion body_region = createRegion(rc, false, name, body_region_template, 4);
			    body_region.setExists(true).appendAttributesFrom(body_region_template).calcTraits();


			    FOExtensionRegionStart extension_region_start = null;
			    FOExtensionRegionEnd extension_region_end = null;

			    RegionTemplateInPageMaster extension_template_start = body_region_template.getExtensionRegionTemplateStart();
			    RegionTemplateInPageMaster extension_template_end = body_region_template.getExtensionRegionTemplateEnd();
			    // Extension regions are attached to their body region here but positioned only
			    // further down, once the body region's geometry is known.
			    if (extension_template_start != null)
					{
					String extn_name = extension_template_start.get((short)190).getString(extension_template_start); // region-name
					extension_region_start = (FOExtensionRegionStart)createRegion(rc, false, extn_name, extension_template_start, 7);
					extension_region_start.setExists(true).appendAttributesFrom(extension_template_start).calcTraits();
					body_region.setExtensionRegionStart(extension_region_start);
					}

			    if (extension_template_end != null)
					{
					String extn_name = extension_template_end.get((short)190).getString(extension_template_end); // region-name
					extension_region_end = (FOExtensionRegionEnd)createRegion(rc, false, extn_name, extension_template_end, 8);
					extension_region_end.setExists(true).appendAttributesFrom(extension_template_end).calcTraits();
					body_region.setExtensionRegionEnd(extension_region_end);
					}

				_used_regions.push_back(body_region);
	            _body_regions.push_back(body_region);

	            body_region.allocation_offset_top_edge = body_margin_top;
	            body_region.allocation_offset_left_edge = body_margin_left;
	            body_region.allocation_ipd = _page_reference_area.content_inline_progression_dimension
	            		- body_margin_left - body_margin_right;
	            body_region.allocation_block_progression_dimension =_page_reference_area.content_block_progression_dimension
	            		- body_margin_top - body_margin_bottom;

			    // The start extension sits left of the body with the given distance between them
			    // and shares its top and height. Example: body left 100, extent 60 and distance 10
			    // give left 30 and width 60.
			    if (extension_region_start != null)
					{
					int extent = extension_region_start.get((short)176).getMps(extension_region_start); // extent;
					int distance = extension_region_start.get((short)177).getMps(extension_region_start); // distance

					extension_region_start.allocation_block_progression_dimension = body_region.allocation_block_progression_dimension;
					extension_region_start.allocation_ipd = extent;
					extension_region_start.allocation_offset_left_edge =
						body_region.allocation_offset_left_edge - extension_region_start.allocation_ipd - distance;
					extension_region_start.allocation_offset_top_edge = body_region.allocation_offset_top_edge;
					_used_regions.push_back(extension_region_start);
					}

			    // The end extension sits to the right of the body: body left 100, ipd 300 and
			    // distance 10 give left 410.
			    if (extension_template_end != null)
					{
					int extent = extension_region_end.get((short)176).getMps(extension_region_end); // extent;
					int distance = extension_region_end.get((short)177).getMps(extension_region_end); // distance

					extension_region_end.allocation_block_progression_dimension = body_region.allocation_block_progression_dimension;
					extension_region_end.allocation_ipd = extent;
					extension_region_end.allocation_offset_left_edge =
						body_region.allocation_offset_left_edge + body_region.allocation_ipd + distance;
					extension_region_end.allocation_offset_top_edge = body_region.allocation_offset_top_edge ;
					_used_regions.push_back(extension_region_end);
					}
	        	}
	        }

    	return this;
    	}

	/**
	 * Runs over _used_regions, so only regions whose templates existed get a content rectangle;
	 * call it after both create methods.
	 */
	public LogicalPage calculateRegionContentRectangles()
		{
        Iterator regionitr = _used_regions.iterator();
        while (regionitr.hasNext())
	        	{
	        	FORegion region = (FORegion)regionitr.next();
	        	region.calculateContentRectangle();
	        	}
        return this;
		}

    /**
     * Recalculates traits for every used region after geometry is set; recreateRegions calls it
     * after calculateRegionContentRectangles.
     */
    public LogicalPage calculateRegionTraits()
	    {
        Iterator regionitr = _used_regions.iterator();
        while (regionitr.hasNext())
        	{
        	FORegion region = (FORegion)regionitr.next();
        	region.calcTraits();
        	}
        return this;
	    }


	/// <summary>
	/// Searches the regions on this page for one that has a matching 
	/// name.
	/// </summary>
	/// <param name="name">The name of the region to find.</param>
	/// <returns>The FORegion, if found.</returns>
	/// <exception cref="IbexException">
	///  if no such region is found.
	/// </exception>

	public FORegion getRegion(String name)
		{
		return getRegion(name, true);
		}
	
	/**
	 * Exact names are tried first, in the order before, after, start, end, then body regions,
	 * looking only at regions that exist. If nothing matches, the default region names still
	 * resolve: "xsl-region-body" returns the first existing body region even if it was renamed,
	 * and likewise for the four static names. Example: a before region named "header" is found by
	 * "header" and also by "xsl-region-before". With no match it throws an IbexException naming
	 * the page master, or returns null when exceptionIfMissing is false.
	 */
	public FORegion getRegion(String name, boolean exceptionIfMissing)
		{
        if (_region_before.getExists() && _region_before.getName().equals(name)) return _region_before;
        if (_region_after.getExists() && _region_after.getName().equals(name)) return _region_after;
        if (_region_start.getExists() && _region_start.getName().equals(name)) return _region_start;
        if (_region_end.getExists() && _region_end.getName().equals(name)) return _region_end;
    	Iterator regionBodyitr = _body_regions.iterator();
    	while (regionBodyitr.hasNext())
        	{
        	FORegion regionBody = (FORegion)regionBodyitr.next();
        	if (regionBody.getExists() && regionBody.getName().equals(name)) return regionBody;
        	}

        if ("xsl-region-body".equals(name)) // just return the first existing one
        	{
        	Iterator regionBodyitr1 = _body_regions.iterator();
        	while (regionBodyitr1.hasNext())
        		{
            	FORegion regionBody = (FORegion)regionBodyitr1.next();
            	if (regionBody.getExists()) return regionBody;
        		}
        	}
        if ("xsl-region-after".equals(name) && _region_after.getExists()) return _region_after;
        if ("xsl-region-before".equals(name) && _region_before.getExists()) return _region_before;
        if ("xsl-region-end".equals(name) && _region_end.getExists()) return _region_end;
        if ("xsl-region-start".equals(name) && _region_start.getExists()) return _region_start;

        if (exceptionIfMissing)
        	throw new IbexException("an fo:flow references a page-master '" +
        	_single_page_master_name +
        	"' which does not have a region with region-name='" + name + "'");
        return null;
		}


	
    /**
     * Returns null for an empty list or an empty name. Unlike getRegion it matches by name without
     * checking existence and has no fallback for default names.
     */
    public FORegion getBodyRegion(String region_name)
    	{
    	if (GenericList.empty(_body_regions) || StringHelper.empty(region_name)) return null;
    	Iterator regionitr = _body_regions.iterator();
        while (regionitr.hasNext())
	        {
	       	FORegion region = (FORegion)regionitr.next();
	        if (region_name.equals(region.getName())) return region;
	        }
        return null;
    	}
    
    public FORegion getBodyRegionFirst()
    	{
        if (GenericList.empty(_body_regions)) return null;
        return (FORegion)_body_regions.first();
    	}
    
   
    /**
     * Returns null when the master had no before template, since that region then never gets
     * marked as existing.
     */
    public FORegion getHeaderRegion()
    	{
        if (_region_before.getExists())
        	{
            return _region_before;
        	}
        return null;    	
    	}
    
    /**
     * Returns null when the master had no after template, in the same way as getHeaderRegion.
     */
    public FORegion getFooterRegion()
    	{
        if (_region_after.getExists())
        	{
            return _region_after;
        	}
        return null;    	
    	}


	/**
	 * Page width minus the left and right margins, taken before any rotation swap: 600 with
	 * margins 50 and 40 gives 510.
	 */
	public int getContentRectangleWidth()
		{
	    return _page_reference_area.allocation_ipd;
		}



    	
	/**
	 * Clears the annotation map rather than dropping it, disposes the four static regions and each
	 * body region, then empties _used_regions.
	 */
	public void Dispose()
		{
		if (_annotations != null)
			{
			_annotations.clear();
			}


		if (_region_before != null)	_region_before.Dispose();
		if (_region_after != null) _region_after.Dispose();
		if (_region_start != null) _region_start.Dispose();
		if (_region_end != null) _region_end.Dispose();

		if (!GenericList.empty(_body_regions))
	    	{
	    	Iterator regionBodyitr = _body_regions.iterator();
	    	while (regionBodyitr.hasNext())
	        	{
	        	FORegion regionBody = (FORegion)regionBodyitr.next();
	        	regionBody.Dispose();
	        	}
	    	}

		if (!GenericList.empty(_used_regions))
			_used_regions.clear(); // not disposed of since some regions are member variables
		}

	/// <summary>
	/// Defines the location and size of the Region_before on the page.
	/// </summary>
	private void placeRegionBefore()
		{
        // The before region starts at the top edge with the full content width. Without precedence
        // it is narrowed by the extents of whichever side regions exist. Example: content ipd 500,
        // start extent 36 and end extent 40 give left 36 and width 424.
        _region_before.allocation_offset_top_edge = 0;
        _region_before.allocation_offset_left_edge = 0;
        _region_before.allocation_block_progression_dimension = _extent_before;
        _region_before.allocation_ipd = _page_reference_area.content_inline_progression_dimension;

        if (!_before_region_has_precedence)
        	{
            if (_region_start.getExists())
            	{
            	_region_before.allocation_offset_left_edge += _extent_start;
                _region_before.allocation_ipd -= _extent_start;
            	}
            if (_region_end.getExists())
            	{
                _region_before.allocation_ipd -= _extent_end;
            	}
        	}
		}

	/// <summary>
	/// Defines the location and size of the Region_after on the page.
	/// </summary>
	private void placeRegionAfter()
		{
        // The after region sits at the bottom: content block-progression 700 and extent 50 put its
        // top at 650.
        _region_after.allocation_offset_top_edge = _page_reference_area.content_block_progression_dimension - _extent_after;
        _region_after.allocation_offset_left_edge = 0;
        _region_after.allocation_block_progression_dimension = _extent_after;
        _region_after.allocation_ipd = _page_reference_area.content_inline_progression_dimension;

        if (!_after_region_has_precedence)
        	{
            if (_region_start.getExists())
            	{
            	_region_after.allocation_offset_left_edge += _extent_start;
                _region_after.allocation_ipd -= _extent_start;
            	}
            if (_region_end.getExists())
            	{
                _region_after.allocation_ipd -= _extent_end;
            	}
        	}
		}

	/// <summary>
	/// Defines the location and size of the Region_start on the page.
	/// </summary>
	private void placeRegionStart()
		{
        // The start region spans the full content height at the left edge. It then loses the
        // before extent at the top and the after extent at the bottom, for each neighbour that
        // exists and has precedence. Example: height 700, before 72 and after 50 give top 72 and
        // height 578.
        _region_start.allocation_offset_top_edge = 0;
        _region_start.allocation_offset_left_edge = 0;
        _region_start.allocation_ipd = _extent_start;
        _region_start.allocation_block_progression_dimension = _page_reference_area.content_block_progression_dimension;

        if (_region_before != null && _region_before.getExists() && _before_region_has_precedence)
        	{
            _region_start.allocation_block_progression_dimension -= _extent_before;
            _region_start.allocation_offset_top_edge = _extent_before;
        	}
        if (_region_after != null && _region_after.getExists() && _after_region_has_precedence)
        	{
            _region_start.allocation_block_progression_dimension -= _extent_after;
        	}
		}
	
    /// <summary>
    /// Defines the location and size of the Region_end on the page.
    /// </summary>
	private void placeRegionEnd()
		{
        _region_end.allocation_offset_top_edge = 0;
        // The end region is flush with the right edge: content ipd 500 and extent 40 give left
        // 460.
        _region_end.allocation_offset_left_edge = _page_reference_area.content_inline_progression_dimension - _extent_end;
        _region_end.allocation_ipd = _extent_end;
        _region_end.allocation_block_progression_dimension = _page_reference_area.content_block_progression_dimension;

        if (_region_before != null && _region_before.getExists() && _before_region_has_precedence)
        	{
            _region_end.allocation_block_progression_dimension -= _extent_before;
            _region_end.allocation_offset_top_edge = _extent_before ;
        	}
        if (_region_after != null && _region_after.getExists() && _after_region_has_precedence)
        	{
            _region_end.allocation_block_progression_dimension -= _extent_after;
        	}
		}


	public void enableDigitalSignature()
		{
        // Set only; nothing in this class clears the flag once enabled.
        _digitalSignatureEnabled = true;
		}

	public boolean isDigitalSignatureEnabled()
		{
        return _digitalSignatureEnabled;
		}


	
    public void recreateRegions(RenderingContext rc, FOPageSequence ps, String nameOfPageReferenceMaster)
		{
		// Looks up the master by name and throws an IbexException when it is absent, then rebuilds
		// the page step by step. Each step relies on the geometry from the one before; for
		// example, body regions use the reference area's content dimensions.
		FODocument_Implementation document = (FODocument_Implementation)rc.getDocument();
		StringToPageMasterMap mastersMap = rc.getLayoutMasterSet().getPageMasters();
		FOSimplePageMaster master = (FOSimplePageMaster)mastersMap.get(nameOfPageReferenceMaster);
        if (master == null)
        	{
        	throw new IbexException(
        		" a page-sequence uses 182 '" + nameOfPageReferenceMaster + "'"
                + " which was not found");
        	}
        // Attributes are cleared before copying, so none from a previous master remain.
        clearAttributes();
        appendAttributesFrom(master);
        setupViewportReferenceAreas(ps, master);
        createStaticRegions(rc, master);
        createBodyRegions(rc, master);
        calculateRegionContentRectangles();
        calculateRegionTraits();
        initialiseOffset();
		}


	public void accept(IVisitor visitor)
		{
		// The page is pushed onto the visitor before its regions and popped afterwards, so regions
		// are visited in _used_regions order inside the page.
		visitor.push(this);
		_used_regions.accept(visitor);
		visitor.pop();
		}



	public GenericList/*<FORegion>*/ getBodyRegions()
		{
		// Returns the field itself, so changes made by callers affect later lookups and teardown.
		return _body_regions;
		}

	/**
	 * A lighter teardown than Dispose: body and static regions are released rather than disposed,
	 * and every region field and both areas are set to null. Extension regions are only dropped
	 * from _used_regions. Afterwards getRegion, getHeaderRegion, getFooterRegion,
	 * getContentRectangleWidth and recreateRegions dereference these null fields, so they must not
	 * be called on this page.
	 */
	public void disposeOfCurrentPage()
		{
		_annotations = null;

		if (!GenericList.empty(_body_regions))
	    	{
	    	Iterator regionitr = _body_regions.iterator();
	    	while (regionitr.hasNext())
	        	{
	        	FORegion region = (FORegion)regionitr.next();
	        	region.release();
	        	}
	    	_body_regions.clear();
	    	}

		_page_reference_area = null;
		_page_viewport_area = null;
		if (_region_before != null)
			{
			_region_before.release();
			_region_before = null;
			}

		if (_region_after != null)
			{
			_region_after.release();
			_region_after = null;
			}

		if (_region_start != null)
			{
			_region_start.release();
			_region_start = null;
			}

		if (_region_end != null)
			{
			_region_end.release();
			_region_end = null;
			}

		_used_regions.clear();
		}

	/**
	 * True when the list is empty or every body region reports nothing in it; the loop stops at
	 * the first region that has content.
	 */
	public boolean getHasNothingInBodyRegions()
		{
		if (_body_regions == null) return true;
    	Iterator regionitr = _body_regions.iterator();
    	while (regionitr.hasNext())
	    	{
    		FORegion region = (FORegion)regionitr.next();
    		if (!region.getHasNothingInIt()) return false;
	    	}
		return true;
		}
	}
