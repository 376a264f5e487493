package ibex4.masters;

import ibex4.formattingobjects.FormattingObject;
import ibex4.renderer.RenderingContext;

/**
 * A region as declared in a simple-page-master (fo:region-body, -before, -after, -start or
 * -end). Each page makes its own regions from these templates. A body region template may carry
 * the templates of the extension regions beside it.
 */
public class RegionTemplateInPageMaster extends FormattingObject
{
	private RegionTemplateInPageMaster _extension_region_template_start;
	private RegionTemplateInPageMaster _extension_region_template_end;

	public RegionTemplateInPageMaster(RenderingContext rc)
	{
		super(rc);
	}

	/**
	 * Null when the region has no extension region at its start side.
	 */
	public RegionTemplateInPageMaster getExtensionRegionTemplateStart()
	{
		return _extension_region_template_start;
	}

	public RegionTemplateInPageMaster getExtensionRegionTemplateEnd()
	{
		return _extension_region_template_end;
	}
}
