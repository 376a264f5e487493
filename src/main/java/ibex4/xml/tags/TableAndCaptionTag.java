/*
 * Picks the table-and-caption block class from the caption-side attribute. The values start, end
 * and after each get their own class; any other value, or no attribute at all, yields the before
 * variant.
 */
package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.tableandcaption.FOTableAndCaption_After;
import ibex4.formattingobjects.tableandcaption.FOTableAndCaption_Before;
import ibex4.formattingobjects.tableandcaption.FOTableAndCaption_End;
import ibex4.formattingobjects.tableandcaption.FOTableAndCaption_Start;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

public class TableAndCaptionTag extends AbstractBlockTag {
	protected BlockLevelNode makeBlock(RenderingContext rc, XMLContext context, GenericMap attrs) {		
		String caption_side_value = "before";
		if(attrs!=null) {
			if(attrs.containsKey("caption-side")) {
				caption_side_value = attrs.getString("caption-side");
			}
		}
		if("start".equals(caption_side_value)) {
			return new FOTableAndCaption_Start(rc);
		} else if("end".equals(caption_side_value)) {
			return new FOTableAndCaption_End(rc);
		} else if("after".equals(caption_side_value)) {
			return new FOTableAndCaption_After(rc);
		} else {
			return new FOTableAndCaption_Before(rc);
		}
	}
}
