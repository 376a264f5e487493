/*
 * Sizes and places an inline image. calculateWidth reads the image's intrinsic size from its
 * LogicalImage. It caps a viewport by the nearest ancestor's positive inline dimension and by the
 * containing region's block dimension. It then applies viewport properties 101 and 98 and content
 * properties 100 and 99 to working SizingMPS pairs, keeping the aspect ratio when property 102 is
 * "uniform". The scaled and unscaled image sizes are stored in fields, which OnRepositioned,
 * reduceWidthTo, recalculateBlockProgressionDimension and the image getters read afterwards, so
 * calculateWidth has to run first. generatePlacementRecords and getWriter pass the settled
 * allocation on to PDF output.
 */
package ibex4.formattingobjects.inline;

import ibex4.destinations.pdf.Annotation;
import ibex4.destinations.pdf.PlacementRecord;
import ibex4.destinations.pdf.Transform;
import ibex4.destinations.pdf.writers.PDFFOExternalGraphicWriter;
import ibex4.interfaces.IPDFWritable;
import ibex4.interfaces.IPDFWriter;
import ibex4.interfaces.IShrinkableWidth;
import ibex4.logging.Logger;
import ibex4.logical.ImageMask;
import ibex4.logical.LogicalImage;
import ibex4.logical.LogicalPage;
import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.Property;
import ibex4.properties.generated.BlockProgressionDimensionProperty;
import ibex4.regions.FORegion;
import ibex4.renderer.RenderingContext;
import ibex4.utils.columnwidthcalcs.AutoData;
import ibex4.utils.helpers.StringHelper;

public class FOExternalGraphic extends WordBase implements
		IShrinkableWidth,Cloneable, IPDFWritable
{
	/**
	 * Transform handed unchanged to each placement record built by generatePlacementRecords; it
	 * stays null until setLinkPlacementTransform is called.
	 */
	private Transform _link_placement_transform;
	private LogicalImage _image;
	/**
	 * Scaled sizes are the image's final optimum width and height from calculateWidth;
	 * reduceWidthTo later overwrites both.
	 */
	private int _image_width_scaled;
	private int _image_height_scaled;
	/**
	 * Unscaled sizes are the image's raw measured size; reduceWidthTo falls back on their ratio
	 * when no other aspect ratio is usable.
	 */
	private int _image_height_unscaled;
	private int _image_width_unscaled;
	/**
	 * Offsets of the image inside its viewport from the start and before edges; OnRepositioned
	 * resets them to 0 and recomputes them from the alignment.
	 */
	public int image_offset_start_edge;
	public int image_offset_before_edge;
	
	
	public FOExternalGraphic(RenderingContext rc,float fontSize, LogicalImage image,LogicalPage page) {
		super(rc,fontSize,page);
		_image = image;
	}

	public FOExternalGraphic(RenderingContext rc) {
		super(rc);
	}

	

	
	public void setImage(LogicalImage im) {
		_image = im;
	}
	
	@Override
	public boolean getIsWhitespace() {
		return false;
	}

	public Transform getLinkPlacementTransform() {
		return _link_placement_transform;
	}
	public void setLinkPlacementTransform(Transform t)
	{
		_link_placement_transform = t;		
	}
	
	
	@Override
	public int getHeightSource() {
		return 1;  // it's for an image
	}
	
	public LogicalImage getImage()
	{
		return _image;
	}

	/**
	 * Applies the current viewport height fo/@height component
	 * to the height constraints imposed by the content height 
	 */
	private void applyViewportHeightConstraints(SizingMPS_Height viewport_height )
	{
		// A non-auto optimum pins min, optimum and max to one value. Otherwise min and max are
		// applied independently and the optimum is pushed into range. For example, with optimum
		// 15000, min 20000 and max 18000: min raises the optimum to 20000, then max lowers it to
		// 18000, so max wins whenever the two conflict.
		Property viewport_height_property
		= get((short) 98);
		Property viewport_height_property_optimum
		 = viewport_height_property.get((short) 287);
		Property viewport_height_property_minimum
		 = viewport_height_property.get((short) 285);
		Property viewport_height_property_maximum
			= viewport_height_property.get((short) 286);
	
		if(!viewport_height_property_optimum.getIsAuto(this))
		{
			int mps = viewport_height_property_optimum.getMps(this);
			viewport_height.optimum = mps;
			viewport_height.min     = mps;
			viewport_height.max     = mps;
		}
		else
        {
            if(!viewport_height_property_minimum.getIsAuto(this))
            {
                int mps = viewport_height_property_minimum.getMps(this);
                viewport_height.min     = mps;
                viewport_height.optimum = Math.max(viewport_height.min,viewport_height.optimum);
            }
        
	        if(!viewport_height_property_maximum.getIsAuto(this))
	        {
	            int mps = viewport_height_property_maximum.getMps(this);
	            viewport_height.max = mps;
	            viewport_height.optimum = Math.min(viewport_height.max,viewport_height.optimum);
	        }
        }
	}
		


	/**
	 * Applies the current viewport width fo/@width component
	 * to the width constraints imposed by the content width 
	 */
	private void applyViewportWidthConstraints(
		SizingMPS  viewport_width
	)
	{
		// Same rule as for the viewport height, applied to property 101. A non-auto optimum fixes
		// all three width values; otherwise min raises the optimum and max then lowers it.
		Property viewport_width_property
			    = this.get((short) 101); 
		Property viewport_width_property_optimum
		= viewport_width_property.get((short) 287);
		
		Property viewport_width_property_minimum
		= viewport_width_property.get((short) 285);
		
		Property viewport_width_property_maximum
		= viewport_width_property.get((short) 286);
		
		if(!viewport_width_property_optimum.getIsAuto(this))
		{
		    int mps =viewport_width_property_optimum.getMps(this);
		    viewport_width.optimum = mps;
		    viewport_width.min = mps;		        
		    viewport_width.max = mps;
		}
		else
		{
		    if(!viewport_width_property_minimum.getIsAuto(this))
		    {
		        int mps = viewport_width_property_minimum.getMps(this);
		        viewport_width.min     = mps;
		        viewport_width.optimum = Math.max(viewport_width.min,viewport_width.optimum);
		    }
		     
		    if(!viewport_width_property_maximum.getIsAuto(this))
		    {
		        int mps = viewport_width_property_maximum.getMps(this);
		        viewport_width.max = mps;
		        viewport_width.optimum = Math.min(viewport_width.max,viewport_width.optimum);
		    }
		}
	}

	
	
	
	/**
	 * Applies the content height fo/content-height component
	 * to the height constraints imposed by the viewport 
	 */
	private void applyImageHeightConstraints(
	        SizingMPS_Height viewport_height,
			SizingMPS_Height image_height,
			SizingMPS image_width,
			boolean uniform
	)
	{
		// An auto value leaves the image at its current size, which on the first call is the
		// intrinsic size.
		Property content_height_property = get((short) 99);

		if(content_height_property.getIsAuto(this))
		{
			return;
		}
		
		if(content_height_property.getIsAScalingConstant())
		{
			String  scaling_value
			    = content_height_property.getSpecifiedWithUnits();
			
			// Scale-to-fit sets the image height to the viewport optimum, whether that is larger
			// or smaller than the image.
			if(ibex4.constants.ScalingConstants.SCALE_TO_FIT.equals(scaling_value))
			{
				// scale to fit relative to width,height of parent
				image_height.optimum =  viewport_height.optimum;
				int new_height = viewport_height.optimum;
				changeImageHeightRetainingAspect(image_height,image_width,new_height,uniform);
			}
			else if(ibex4.constants.ScalingConstants.SCALE_DOWN_TO_FIT.equals(scaling_value))
			{
				// Scale-down only shrinks. For example, an image of 50000 with a viewport max of
				// 30000 goes to 30000, while an image of 20000 stays 20000.
				image_height.max =  Math.min(image_height.max,viewport_height.optimum);
				int new_height =  Math.min(image_height.optimum,viewport_height.max);
				changeImageHeightRetainingAspect(image_height,image_width,new_height,uniform);
			}
			else if(ibex4.constants.ScalingConstants.SCALE_UP_TO_FIT.equals(scaling_value))
			{
				// Scale-up is the mirror case. The image minimum is raised to the viewport
				// optimum, and the height grows to at least the viewport minimum.
				image_height.min  =  Math.max(image_height.min,viewport_height.optimum);
				int new_height =  Math.max(image_height.optimum,viewport_height.min);
				changeImageHeightRetainingAspect(image_height,image_width,new_height,uniform);
			}
		}
		else
		{
			//      we have a length, this sets the optimum height
			int new_height = content_height_property.getMps(this,image_height.raw_value); 
			changeImageHeightRetainingAspect(image_height,image_width,new_height,uniform);
		}
	}


	private void changeImageWidthRetainingAspect(
			SizingMPS       image_width,
			SizingMPS_Height image_height,
			int                   new_width,
			boolean uniform
    )
	{
		// Sets the width optimum. When the scaling is uniform, it also derives the height optimum,
		// min and max by dividing by the raw width/height ratio. For example, a raw size of
		// 40000x20000 gives a ratio of 2, so a new width of 30000 gives a height of 15000. The
		// ratio is 0 only when the raw width is 0, and in that case the height is left alone
		// rather than divided by zero.
		image_width.optimum = new_width; 
		
		if(uniform)
		{
			float width_height_aspect_ratio 
			    = getAspectRatio(image_width,image_height);
			
			// check for divide by zero
			if(width_height_aspect_ratio == 0)
			{
				return;
			}
			
			
			image_height.optimum = (int)(image_width.optimum /width_height_aspect_ratio);
			image_height.min     = (int)(image_width.min     /width_height_aspect_ratio);
			image_height.max     = (int)(image_width.max     /width_height_aspect_ratio);
		}
	}

	private void changeImageHeightRetainingAspect(
			SizingMPS_Height image_height,
			SizingMPS       image_width,
			int                   new_height,
			boolean uniform
    )
	{
		// Height counterpart of changeImageWidthRetainingAspect: it multiplies by the raw ratio.
		// For example, a ratio of 2 and a new height of 15000 give a width of 30000.
		image_height.optimum = new_height; 
		
		if(uniform)
		{
			float width_height_aspect_ratio 
			    = getAspectRatio(image_width,image_height);
			
			// check for divide by zero
			if(width_height_aspect_ratio == 0)
			{
				return;
			}
			
			image_width.optimum = (int)(image_height.optimum * width_height_aspect_ratio);
			image_width.min     = (int)(image_height.min     * width_height_aspect_ratio);
			image_width.max     = (int)(image_height.max     * width_height_aspect_ratio);
		}
	}

	
	
	/**
	 * Applies the content width fo/content-width component
	 * to the width constraints imposed by the viewport 
	 */
	private void applyImageWidthConstraints(
			SizingMPS viewport_width,
			SizingMPS  image_width,
			SizingMPS_Height image_height,
			boolean uniform
	)
	{
		// Unlike the height variant, scale-down here changes nothing unless the smaller of the
		// image max and the viewport optimum is below the current width. A length sets min,
		// optimum and max to the same value before the height is derived.
		Property content_width_property = get((short) 100);

		if(content_width_property.getIsAuto(this))
		{
			return;
		}
			
		
		if(content_width_property.getIsAScalingConstant())
		{
			String  scaling_value
			    = content_width_property.getSpecifiedWithUnits();
			if(ibex4.constants.ScalingConstants.SCALE_TO_FIT.equals(scaling_value))
			{
				changeImageWidthRetainingAspect(image_width,image_height,viewport_width.optimum,uniform);
			}
			else if(ibex4.constants.ScalingConstants.SCALE_DOWN_TO_FIT.equals(scaling_value))
			{
				// Example: image 60000, image max 60000, viewport optimum 40000 and viewport max
				// 45000. The proposed width is 40000, which is below 60000, so the width becomes
				// min(60000, 45000) = 45000.
				int proposed = Math.min(image_width.max,viewport_width.optimum);
				if(proposed < image_width.optimum)
				{
					changeImageWidthRetainingAspect(image_width,image_height,Math.min(image_width.optimum ,viewport_width.max),uniform);
				}
			}
			else if(ibex4.constants.ScalingConstants.SCALE_UP_TO_FIT.equals(scaling_value))
			{
				image_width.min = Math.max(image_width.min,viewport_width.optimum);
				changeImageWidthRetainingAspect(image_width,image_height,Math.max(image_width.optimum,viewport_width.min),uniform);
			}
		}
		else
		{
			//      We have a length, which sets all width values
			int mps = content_width_property.getMps(this,image_width.raw_value); 
			image_width.setAll(mps);
			changeImageWidthRetainingAspect(image_width,image_height,mps,uniform);
		}
	}

	/**
	 * Helper method to get the current aspect ratio of the 
	 * image as measured by the layout algorithm
	 */
	private float getAspectRatio(
			SizingMPS       image_width,
			SizingMPS_Height image_height
	)
	{
		// Uses raw_value rather than the current optimum, so the ratio stays that of the intrinsic
		// image however often the sizes are rescaled. A raw height of 0 yields 1 instead of
		// dividing by zero.
		float width_height_aspect_ratio = 1;
		
		// check for divide by zero
		if(image_height.raw_value != 0)
		{
			width_height_aspect_ratio  
			    = ((float)image_width.raw_value  / (float)image_height.raw_value);
		}
		return width_height_aspect_ratio;
	}
	
	/**
	 * Derives the width from the height, keeping the aspect ratio
	 */
	private void scaleImageWidthFromHeight(
			SizingMPS image_width,
			SizingMPS_Height image_height
	)
	{
		// Same arithmetic as changeImageHeightRetainingAspect, but it keeps the height already set
		// and does not check the scaling mode.
		float width_height_aspect_ratio 
			    = getAspectRatio(image_width,image_height);
		
		// check for divide by zero
		if(width_height_aspect_ratio == 0)
		{
			return;
		}
		image_width.optimum = (int)(image_height.optimum * width_height_aspect_ratio);
		image_width.min     = (int)(image_height.min     * width_height_aspect_ratio);
		image_width.max     = (int)(image_height.max     * width_height_aspect_ratio);
	}
	
	/**
	 * Derives the height from the width, keeping the aspect ratio
	 */
	private void scaleImageHeightFromWidth(
			SizingMPS image_width,
			SizingMPS_Height image_height
	)
	{
		// Divides the current width values by the raw ratio, for example width 30000 at ratio 1.5
		// gives height 20000; a ratio of 0 leaves the height unchanged.
		float width_height_aspect_ratio 
		    = getAspectRatio(image_width,image_height);
	
		// check for divide by zero
		if(width_height_aspect_ratio == 0)
		{
			return;
		}
		image_height.optimum = (int)(image_width.optimum /width_height_aspect_ratio);
		image_height.min     = (int)(image_width.min     /width_height_aspect_ratio);
		image_height.max     = (int)(image_width.max     /width_height_aspect_ratio);
	}
	
	private boolean getDependsOnViewportSize(
			Property content_width)
	{
		// True only when the specified text ends in "%", meaning the content size is written as a
		// percentage.
		String specified =  content_width.getSpecifiedWithUnits();
		if (StringHelper.endsWith(specified, "%"))
		{
			return true; 
		}
		return false;
	}
	
	@Override
	public void calculateWidth(
			RenderingContext rc,
			InlineLevelNode previousOnLine)
	{
		
		if(getHasProperty((short) 99) &&
		   getHasProperty((short) 100) &&
		   !getHasProperty((short) 102))
		{
			Property ch = get((short) 99);
			Property cw =  get((short) 100);
	
			if(!ch.getIsAuto(this) && !cw.getIsAuto(this))
			{
			}
		}
		
		
		// Working values: the viewport starts at the image's own size, then is narrowed by
		// ancestors and the region before any property is applied.
		SizingMPS        viewport_width     = new SizingMPS      ();
		SizingMPS_Height viewport_height    = new SizingMPS_Height(); 
		SizingMPS       image_width       = new SizingMPS      ();
		SizingMPS_Height image_height      = new SizingMPS_Height();
		
		// computeDimensions must run before the width and height getters so that they report this
		// object's measured size.
		_image.computeDimensions(rc, this);
		image_width.optimum  = _image.getWidthMps();
		image_width.raw_value =  _image.getWidthMps();
		image_height.optimum = _image.getHeightMps();
		image_height.raw_value = _image.getHeightMps();
		viewport_width.optimum = image_width.optimum; // default viewport is the same size
		viewport_height.optimum = image_height.optimum;  // default viewport is the same size
		
		ObjectWithAttributes ptr = this;
		// Climbs the ancestors, skipping any with a non-positive inline dimension. The first
		// positive one caps the viewport width, for example image 200000 under a parent of 150000
		// gives 150000. The loop keeps climbing only while the capped width is still 0.
		while(true)
		{
		    ptr = ptr.getParent();
		    if(ptr == null)
		    {
		        break;
		    }
		    if(ptr.content_inline_progression_dimension <= 0)
		    {
		        continue;
		    }
		    viewport_width.optimum = Math.min(viewport_width.optimum,ptr.content_inline_progression_dimension);
		    if(viewport_width.optimum > 0)
		    {
		        break;
		    }
		}
		
        // Block cap: the region's content height, less every ancestor's block border and padding
        // up to the region. The first ancestor with a positive non-auto property 98 optimum
        // replaces the cap with that value less the borders accumulated so far, its own included.
        // For example, region 500000 and a parent with border 4000 and optimum 100000 give 96000.
        FORegion region = this.getContainingRegion();
		if(region != null)
		{
		    int max_viewport_height = region.content_block_progression_dimension;
		    int accumlated_borders = 0;
		    ObjectWithAttributes parent_of_graphic_word = this.getParent();
		    while(parent_of_graphic_word != null && !(parent_of_graphic_word instanceof FORegion))
		    {
		        accumlated_borders += parent_of_graphic_word.getBorderAndPaddingBlock();
		        max_viewport_height -= parent_of_graphic_word.getBorderAndPaddingBlock();
		        if(parent_of_graphic_word.getHasProperty((short) 98))
		        {
		            BlockProgressionDimensionProperty bpd 
		                = (BlockProgressionDimensionProperty) parent_of_graphic_word.get((short) 98);
		            Property opt = bpd.get((short) 287);
		            if(!opt.getIsAuto(parent_of_graphic_word))
		            {
		                int mps = opt.getMps(parent_of_graphic_word);
		                if(mps > 0)
		                {
		                    mps -= accumlated_borders;
		                    max_viewport_height = mps;
		                    break;
		                }
		            }
		        }
		        parent_of_graphic_word = parent_of_graphic_word.getParent();
		    }
		    viewport_height.optimum = Math.min(viewport_height.optimum,max_viewport_height);
		}
		
		// Uniform scaling applies only when property 102 is specified exactly as "uniform".
		String scaling
		   = this.get((short) 102).getSpecifiedWithUnits();
		
		boolean uniform = "uniform".equals(scaling);
		
		Property content_width_property  = this.get((short) 100);
		Property content_height_property = this.get((short) 99);
		
		Property viewport_width_property = this.get((short) 101);
		Property viewport_width_property_optimum
						= viewport_width_property.get((short) 287); 
		Property viewport_width_property_maximum
		        = viewport_width_property.get((short) 286);
        viewport_width_property.get((short) 285);
        
		
		Property viewport_height_property = this.get((short) 98);
		Property viewport_height_property_optimum
						= viewport_height_property.get((short) 287); 
        viewport_height_property.get((short) 285);
		
		Property viewport_height_property_maximum
		        = viewport_height_property.get((short) 286);
		
		
		// when using scale-to-fit, the obvious ratio analysis should apply
		if(content_height_property.getIsAScalingConstant())
		{
		    applyViewportHeightConstraints(viewport_height);
			applyImageHeightConstraints(viewport_height,image_height,image_width,uniform);
		}
		else
		{
			applyImageHeightConstraints(viewport_height,image_height,image_width,uniform);
			applyViewportHeightConstraints(viewport_height);
		}
		
		
		// when using scale-to-fit, the obvious ratio analysis should apply
		if(content_width_property.getIsAScalingConstant())
		{
			applyViewportWidthConstraints(viewport_width);
			applyImageWidthConstraints(viewport_width,image_width,image_height,uniform);
		}
		else
		{
			applyImageWidthConstraints(viewport_width,image_width,image_height,uniform);
			applyViewportWidthConstraints(viewport_width);
		}

		// content size relative to the viewport size
		if(viewport_width.max < image_width.optimum && getDependsOnViewportSize(content_width_property))
		{
			applyImageWidthConstraints(viewport_width,image_width,image_height,uniform);
		}
		if(viewport_height.max < image_height.optimum && getDependsOnViewportSize(content_height_property))
		{
			applyImageHeightConstraints(viewport_height,image_height,image_width,uniform);
		}
		
		
		// set scaling
		if(uniform)
		{
			if(   content_width_property.getIsAuto(this)
				&& !content_height_property.getIsAuto(this))
			{
				scaleImageWidthFromHeight(image_width,image_height);
			}
			
			if(!content_width_property.getIsAuto(this)
				&& content_height_property.getIsAuto(this))
			{
				scaleImageHeightFromWidth(image_width,image_height);
			}
			
		}
		
		// An auto viewport shrinks to the scaled image but never exceeds its max. For example, a
		// max of 80000 and an image of 60000 give a viewport of 60000.
		if(viewport_height_property_optimum.getIsAuto(this))
		{
			viewport_height.optimum = Math.min(viewport_height.max,image_height.optimum);
			// viewport is bounded by the scaled image
		}
		if(viewport_width_property_optimum.getIsAuto(this))
		{
			viewport_width.optimum = Math.min(viewport_width.max,image_width.optimum);
			// viewport is bounded by the scaled image
		}
		
		// When an explicit viewport max is below the image after the passes above, scale-down and
		// scale-to-fit are applied once more against the now settled viewport.
		if(!viewport_height_property_maximum.getIsAuto(this) &&
				content_height_property.getIsAScalingConstant() &&
                (
				ibex4.constants.ScalingConstants.SCALE_DOWN_TO_FIT.equals(content_height_property.getSpecifiedWithUnits()) ||
				ibex4.constants.ScalingConstants.SCALE_TO_FIT.equals(content_height_property.getSpecifiedWithUnits())
                )
                )
		{
		    if(viewport_height_property_maximum.getMps(this) < image_height.optimum)
		    {
		        applyImageHeightConstraints(viewport_height,image_height,image_width,uniform);
		    }
		}
		
		
		// Width counterpart of the re-check above, using the width viewport max and content
		// property 100.
		if(!viewport_width_property_maximum.getIsAuto(this) &&
		        content_width_property.getIsAScalingConstant() &&
				(
				ibex4.constants.ScalingConstants.SCALE_DOWN_TO_FIT.equals(content_width_property.getSpecifiedWithUnits()) ||
				ibex4.constants.ScalingConstants.SCALE_TO_FIT.equals(content_width_property.getSpecifiedWithUnits())
                )
                )
		{
		    if(viewport_width_property_maximum.getMps(this) < image_width.optimum)
		    {
		        applyImageWidthConstraints(viewport_width,image_width,image_height,uniform);
		    }
		}
		

		
		//
		//  Hack for margin handling when text is scaled up/shrunk
		//
		_image_height_scaled = image_height.optimum;
		// Later steps read these fields rather than recomputing: OnRepositioned and reduceWidthTo
		// use the scaled pair, and reduceWidthTo also uses the unscaled pair.
		_image_width_scaled  = image_width .optimum;
		_image_height_unscaled = image_height.raw_value;
		_image_width_unscaled = image_width .raw_value;
		

		// The content box is the viewport, not the image. Allocation adds border and padding, for
		// example a viewport of 100000 with 3000 inline border and padding gives an allocation of
		// 103000.
		content_block_progression_dimension = viewport_height.optimum; 
		content_inline_progression_dimension = viewport_width.optimum;
		
		allocation_ipd = content_inline_progression_dimension   + getBorderAndPaddingInline();
		allocation_block_progression_dimension = content_block_progression_dimension + getBorderAndPaddingBlock();
	}

	@Override
	public void OnRepositioned(
			int old_allocation_offset_start_edge,
			int old_allocation_offset_before_edge
	) 
	{
		// Spare space is the allocation less the scaled image and border/padding. For example, an
		// allocation of 120000 with an image of 100000 and no border leaves 20000, so "center"
		// shifts the image by 10000 and "end" or "right" by 20000. Vertical alignment is read from
		// property 95, where "after" or "bottom" take all of the spare height.
		int horizontal_space = allocation_ipd - _image_width_scaled - getBorderAndPaddingInline();
		int vertical_space   = allocation_block_progression_dimension - _image_height_scaled   - getBorderAndPaddingBlock();
		
		this.content_offset_left_edge = getBorderAndPaddingStart();
		this.content_offset_top_edge  = getBorderAndPaddingBefore();
		image_offset_before_edge = 0;
		image_offset_start_edge = 0;
		if(horizontal_space > 0)
		{
		    String align
		        = this.getTextAlignConsideringWritingMode();
			if ("center".equals(align))
			{
			    image_offset_start_edge += horizontal_space/2;
			}
			else if ("end".equals(align) || "right".equals(align))
			{
			    image_offset_start_edge += horizontal_space;
			}
		}
		if(vertical_space > 0)
		{
		    String align
		        = this.get((short) 95).getString(this);
		    if ("center".equals(align))
		    {
		        image_offset_before_edge += vertical_space / 2;
		    }
		    else if ("after".equals(align) || "bottom".equals(align))
		    {
		        image_offset_before_edge += vertical_space;
		    }
		}
	}

	/**
	 * Call this method if/after the border changes, to reduce the overall size
	 * of the external graphic
	 */
	private void adjustImageScaleWidthForBorders()
	{
	    // reduceWidthTo first sets the scaled width to the whole allocation, so subtracting inline
	    // border and padding here leaves the width of the image itself.
	    _image_width_scaled -= getBorderAndPaddingInline();
	}

	public void setColorMask(ImageMask mask) 
	{
	    
		// With no image, the mask is dropped and only a warning is logged.
		if (_image != null)
		{
		    _image.setColorMask(mask);
		}
		else
		{
			Logger.getLogger().warning("failed to set mask, image is null");
		}
			
	}
	
	@Override
	public int recalculateWidth() {
		// Returns the allocation stored by calculateWidth or reduceWidthTo without recomputing it.
		return allocation_ipd;
	}

	@Override
	public int getScaledHeight() {
		return _image_height_scaled;
	}
	
	/**
	 * Takes the minimum component of property 98 when it is not auto, otherwise the scaled image
	 * height, and adds block border and padding. The result is capped by the parent region's
	 * content height less that border and padding; an available height of 0 or less means no cap.
	 * Example: image 90000, border 2000, region 80000 give 78000.
	 */
	@Override
	public int recalculateBlockProgressionDimension()
	{
		
		Property prop = get((short) 98).get((short) 285);
		if (!prop.getIsAuto(this)) 
		{
			this.allocation_block_progression_dimension = prop.getMps(this);
		} 
		else 
		{
			this.allocation_block_progression_dimension = _image_height_scaled;
		}

		int borderPadding = getBorderAndPaddingBlock();
		allocation_block_progression_dimension += borderPadding;
		ObjectWithAttributes region = this.getParentRegion();
		int avail = region.content_block_progression_dimension - borderPadding;
		if (avail > 0) 
		{
			allocation_block_progression_dimension = (int) Math.min(
							allocation_block_progression_dimension, avail);
		}
		return allocation_block_progression_dimension;
	}

	@Override
	public int recalculateBlockProgressionDimension2() {
	    // width may have changed, but height should not!
		return allocation_block_progression_dimension;
	}

	/**
	 * Returns 0 when the scaled height is not positive, which tells reduceWidthTo to look for
	 * another ratio.
	 */
	private float getScaledAspectRatio() {
		float aspect = 0;
		if (_image_height_scaled > 0)
			aspect = ((float) _image_width_scaled) / ((float) _image_height_scaled);
		return aspect;
	}
	
	@Override
	public void reduceWidthTo(int mps, boolean force)
	{
		// The ratio is captured before the width changes. The scaled width becomes mps less inline
		// border and padding, and the height follows it. For example, a scaled size of
		// 100000x50000 (ratio 2) with mps 60000 and border 2000 gives 58000x29000. The fallbacks
		// run in order: the image's own ratio, then the unscaled ratio; if all are 0, the height
		// is kept.
		double aspect = this.getScaledAspectRatio();
		this.allocation_ipd = mps;
		this._image_width_scaled = mps;
		this.adjustImageScaleWidthForBorders();
		if(aspect == 0)
		{
			aspect = _image.getAspectRatio();
		}
		if(aspect == 0)
		{
			if(_image_height_unscaled != 0)
				aspect = ((double)_image_width_unscaled) / ((double)_image_height_unscaled);
		}
		if(aspect != 0)
		{
			_image_height_scaled = (int)( _image_width_scaled / aspect);
		}
	}
	
	@Override
	public void generatePlacementRecords(RenderingContext rc,Annotation anno)
	{
		// Without an annotation there is nothing to attach to, so no record is built.
		if(anno == null)
		{
			return;
		}
		// The record spans the whole allocation, border and padding included, and carries the link
		// transform.
		PlacementRecord pr 
			= new PlacementRecord(
					0, // the xoffset is 0 in this class
					0,
					allocation_block_progression_dimension/1000,
					allocation_ipd,
					allocation_block_progression_dimension,
					getLinkPlacementTransform());
		anno.addPlacementRecord(pr);
	}
	
	/**
	 * Returns the IPDFWriter appropriate for this object.
	 */
	@Override
	public IPDFWriter getWriter()
	{
		return new PDFFOExternalGraphicWriter();
	}
	
	/**
	 * Returns the auto layout data for this graphic, using the specified
	 * widths if there are any, otherwise its calculated width
	 */
	@Override
	public AutoData getCalculateAutoDataImpl(RenderingContext rc,int depth) 
	{
		// Declared widths take priority. Otherwise a full calculateWidth runs with no preceding
		// node on the line, and its allocation is reported.
		AutoData data = new AutoData();
		if(checkForSpecifiedWidths(data))
		{
			return data;
		}
		calculateWidth(rc,null);
		data.all_words_mps = this.allocation_ipd;
		// a graphic cannot be broken, so its whole width is the narrowest its column can be
		data.longest_word_mps = this.allocation_ipd;
		return data;
	}
	
	@Override
	public boolean getHeightPropertyAppliesToThisElement() 
	{
		return true;
	}

	
	@Override
	public int getImageWidthScaled()
	{
		return _image_width_scaled;
	}
	@Override
	public int getImageHeightScaled()
	{
		return _image_height_scaled;
	}
	
	@Override
	public int getImageWidthUnscaled()
	{
		return _image_width_unscaled;
	}
	
	@Override
	public int getImageHeightUnscaled()
	{
		return _image_height_unscaled;
	}

    @Override
    public boolean getNaturalLanguageBreaksKeepWithNext()
    {
        return false;
    }

    @Override
    public boolean getNaturalLanguageBreaksKeepWithPrev()
    {
        return false;
    }
}
