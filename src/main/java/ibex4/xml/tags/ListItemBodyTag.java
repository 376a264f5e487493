/*
 * Creates the FOListItemBody for an fo:list-item-body, warns when it lacks the indent property,
 * and sets it as the body of the nearest enclosing FOListItem, found by walking up the parent
 * chain. A label that is missing at that point only produces a warning, because the body is still
 * set on the list item and output is unaffected.
 */
package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.FOListItem;
import ibex4.formattingobjects.FOListItemBody;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

public class ListItemBodyTag extends AbstractBlockTag {
    protected BlockLevelNode makeBlock(RenderingContext rc, XMLContext context, GenericMap attrs) {
        return new FOListItemBody(rc);
    }

    protected void checkAttributesAndConfigure(BlockLevelNode list_item_body) {
        // Only whether the property is present is checked, not its value, so any specified indent,
        // even one that still overlaps the label, passes silently.
        if (!list_item_body.getHasProperty((short) 87)) {
            Logger.getLogger().warning(
                    "fo:list-item-body at " + list_item_body.getXMLLocation()
                            + " has no start-indent attribute, will overlap fo:list-item-label, usually "
                            + "start-indent='body-start()'");
        }
    }

    public void attachChildObjectToParent(XMLContext context, BlockLevelNode body) {
        ObjectWithAttributes parent = body.getParent();
        // Stops at the first FOListItem ancestor; if the chain ends without one, the body is left
        // unattached to any list item and no warning is logged.
        while (parent != null) {
            if (parent instanceof FOListItem) {
                FOListItem listItem = (FOListItem) parent;
                if (listItem.getLabel() == null) {
                    Logger.getLogger().warning(
                            context.getXMLLocation()
                                    + " an fo:list-block should contain an fo:list-item-label before the "
                                    + "fo:list-item-body, this is a warning only, output will still be correct");
                }
                listItem.setBody((FOListItemBody) body);
                break;
            }
            parent = parent.getParent();
        }
    }
}
