/*
 * Creates the FOListItemLabel for an fo:list-item-label, warns when it lacks the indent property,
 * and stores it as the label of the nearest enclosing FOListItem. The parent walk also warns for
 * each FOListItemBody it passes on the way up, because a label nested inside a body is misplaced,
 * yet it is still attached to the outer list item.
 */
package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.FOListItem;
import ibex4.formattingobjects.FOListItemBody;
import ibex4.formattingobjects.FOListItemLabel;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

public class ListItemLabelTag extends AbstractBlockTag {
    protected BlockLevelNode makeBlock(RenderingContext rc, XMLContext context, GenericMap attrs) {
        return new FOListItemLabel(rc);
    }

    protected void checkAttributesAndConfigure(BlockLevelNode list_item_label) {
        // Only presence is tested, so any specified end-indent value, even one that still overlaps
        // the body, passes without a warning.
        if (!list_item_label.getHasProperty((short) 88)) {
            Logger.getLogger().warning(
                    "fo:list-item-label at " + list_item_label.getXMLLocation()
                            + " has no end-indent attribute, will overlap fo:list-item-body, usually "
                            + "end-indent='label-end()'");
        }
    }

    public void attachChildObjectToParent(XMLContext context, BlockLevelNode label) {
        ObjectWithAttributes parent = label.getParent();
        // If no FOListItem is reached before the chain ends, the label is attached nowhere and no
        // warning about that is logged.
        while (parent != null) {
            if (parent instanceof FOListItem) {
                // it should not have any label yet
                // doesn't matter if it does, we just replace it
                ((FOListItem) parent).setLabel((FOListItemLabel) label);
                break;
            }
            if (parent instanceof FOListItemBody) {
                Logger.getLogger().warning(
                        context.getXMLLocation() + " found an fo:list-item-label contained in an "
                                + "fo:list-item-body, fo:list-item-label should be child of fo:list-item");
            }
            parent = parent.getParent();
        }
    }
}
