/*
 * Creates an FOListItem for each fo:list-item, adds it to the nearest enclosing FOListBlock, and
 * in strict mode refuses to finish an item that lacks a label or a body. The label and body are
 * set on the item by their own tags while its children are read, so the check in preEnd runs only
 * after both have had the chance to be attached.
 */
package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.exceptions.IbexException;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.FOListBlock;
import ibex4.formattingobjects.FOListItem;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

public class ListItemTag extends AbstractBlockTag {
    protected BlockLevelNode makeBlock(RenderingContext rc, XMLContext context, GenericMap attrs) {
        return new FOListItem(rc);
    }

    public void attachChildObjectToParent(XMLContext context, BlockLevelNode item) {
        ObjectWithAttributes parent = item.getParent();
        // keep going until we find one
        while (parent != null) {
            // The first FOListBlock ancestor receives the item; if the chain has none, the item is
            // not added anywhere.
            if (parent instanceof FOListBlock) {
                ((FOListBlock) parent).add((FOListItem) item);
                break;
            }
            parent = parent.getParent();
        }
    }

    protected void preEnd(RenderingContext rc, XMLContext context, BlockLevelNode block) {
        // validation in "Strict" mode:
        if (rc.Settings.Strict && block instanceof FOListItem) {
            FOListItem list_item = (FOListItem) block;
            if (list_item.getLabel() == null) {
                // The label is checked first, so an item that is missing both parts reports only
                // the missing label.
                throw new IbexException("list-item at " + list_item.getXMLLocation()
                        + " must have a list-item-label");
            }
            if (list_item.getBody() == null) {
                throw new IbexException("list-item at " + list_item.getXMLLocation()
                        + " must have a list-item-body");
            }
        }
        super.preEnd(rc, context, block);
    }
}
