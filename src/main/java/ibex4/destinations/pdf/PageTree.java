/*
 * Builds the PDF page tree as a root node over child nodes, each holding at most 33 page
 * references before it is closed and a new one begun. addPage passes each page to its
 * makePDFObjects along with the pending object list and the current node. It then queues any
 * images or transparency groups from the context's map that are not yet written. setTOCLocation
 * reserves a separate table-of-contents node, and after changeToTOCMode, pages go there instead.
 * makePDFObjects closes the open nodes, fills in the root's Count and Kids, and returns all
 * pending rendered objects. getFlushableRenderedObjects and getAndClearUnrenderedPages drain
 * objects earlier.
 */
package ibex4.destinations.pdf;

import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.destinations.pdf.primitives.IndirectReference;
import ibex4.destinations.pdf.primitives.IndirectReferenceStub;
import ibex4.destinations.pdf.primitives.ListOfIndirectReferences;
import ibex4.destinations.pdf.primitives.PrimitiveInteger;
import ibex4.renderer.RenderingContext;
import ibex4.utils.DictionaryEntry;

import java.util.Iterator;

public class PageTree extends PDFDictionary {
    private boolean _tocMode;
    /**
     * Pending rendered objects, such as closed child nodes and, at the end, the root itself.
     */
    private GenericList _objects = new GenericList();
    private ListOfIndirectReferences _kids = new ListOfIndirectReferences();
    /**
     * Open child node receiving page references; renderSubNode sets it back to null when it closes
     * it.
     */
    private PageTree _subnode;
    /**
     * The table-of-contents node is listed in the root's kids as soon as it is created but is only
     * rendered at the end.
     */
    private PageTree _tocSubnode;

    private static int PAGES_PER_NODE_IN_PAGE_TREE = 33;

    private int _pageCount = 0;
    public PageTree(int anumber) {
        super(anumber);
        addEntry(Names.TYPE, Names.NAME_PAGES);
    }

    public void addPage(RenderingContext rc, PDFPage page) {
        if (!_tocMode)
        {
            if (_subnode == null) {
                _subnode = new PageTree(rc.getNext());
            }
            // A full node is rendered and set to null, so the next check creates a fresh one; for
            // example, page 34 starts the second node.
            if (_subnode._kids.size() >= PAGES_PER_NODE_IN_PAGE_TREE) {
                renderSubNode(rc);
            }
            if (_subnode == null) {
                _subnode = new PageTree(rc.getNext());
            }
            _subnode._kids.add(new IndirectReferenceStub(page));
            page.makePDFObjects(rc, _objects, _subnode);
        }
        else
        {
            // In TOC mode _tocSubnode must already exist, so setTOCLocation has to run before
            // changeToTOCMode and addPage.
            _tocSubnode._kids.add(new IndirectReferenceStub(page));
            page.makePDFObjects(rc, _objects, _tocSubnode);
        }
        _pageCount++;

        RenderingContext pdfrc = rc;
        GenericMap images = pdfrc.getImageToXObjectMap();
        if (!GenericMap.empty(images))
        {
            GenericList unwrittenObjects = rc.getCatalog().getUnwrittenObjects();
            Iterator entryitr = images.keySet().iterator();
            while (entryitr.hasNext()) {
                DictionaryEntry entry = new DictionaryEntry();
                entry.Key = entryitr.next();
                entry.Value = images.get(entry.Key);
                XObject group_or_image = (XObject)entry.Value;
                // The XObject and its dependent object are each queued once, and the written flag
                // stops repeats on later pages.
                if (group_or_image != null && !group_or_image.getHasBeenWrittenToFile())
                {
                    writeUnwrittenImageOrTransparencyGroup(rc, unwrittenObjects, group_or_image);
                    writeUnwrittenImageOrTransparencyGroup(rc,unwrittenObjects,group_or_image.getDependendentObject());
                }
            }
        }
    }

    static public void writeUnwrittenImageOrTransparencyGroup(RenderingContext rc, GenericList unwrittenObjects, XObject xobject)
    {
        // Queuing, then flagging and freeing the object, makes any later call for the same object
        // a no-op.
        if (xobject == null || xobject.getHasBeenWrittenToFile()) return;
        unwrittenObjects.add_range(xobject.getRenderedObjects(rc));
        xobject.setWrittenToFile(true);
        xobject.freeSpace();
    }

    public GenericList getAndClearUnrenderedPages()
    {
        // The pending list is handed over and a new one is started, so the caller owns the
        // returned objects.
        GenericList result = _objects;
        _objects = new GenericList();
        return result;
    }

    public GenericList makePDFObjects(RenderingContext rc) {
        // Open nodes are closed first so that their references are already in the root's kids when
        // Kids is added.
        renderSubNode(rc);
        renderTOCSubNode(rc);
        addEntry(Names.NAME_COUNT, new PrimitiveInteger(_pageCount));
        addEntry(Names.KIDS, _kids);
        // The root is rendered after its children and keeps its constructor number unless that
        // number is 0.
        _objects.push_back(new RenderedObject(rc,this));
        return _objects;
    }

    public int getPageCount() {
        return _pageCount;
    }

    public int getHighestPageNumber() { return getPageCount(); }

    private void renderSubNode(RenderingContext rc) {
        if (_subnode == null) return;
        // Count here is this node's own page total, not the whole-tree total kept in the root's
        // _pageCount.
        _subnode.addEntry(Names.NAME_COUNT, new PrimitiveInteger(_subnode._kids.size()));
        _subnode.addEntry(Names.KIDS, _subnode._kids);
        _subnode.addEntry(Names.PARENT, new IndirectReference(this));
        _objects.push_back(new RenderedObject(rc, _subnode));
        // The root's kids get a stub for the closed node, and clearing _subnode makes the next
        // page start a new node.
        _kids.add(new IndirectReferenceStub(_subnode));
        _subnode = null;
    }

    private void renderTOCSubNode(RenderingContext rc) {
        if (_tocSubnode == null) return;
        _tocSubnode.addEntry(Names.NAME_COUNT, new PrimitiveInteger(_tocSubnode._kids.size()));
        _tocSubnode.addEntry(Names.KIDS, _tocSubnode._kids);
        _tocSubnode.addEntry(Names.PARENT, new IndirectReference(this));
        // Unlike renderSubNode, this does not add the node to kids, because setTOCLocation already
        // did, and it does not clear the node.
        _objects.push_back(new RenderedObject(rc, _tocSubnode));
    }

    public void changeToTOCMode(RenderingContext rc) {
        _tocMode = true;
        // Closing the normal node keeps its pages apart from the ones that follow in TOC mode.
        renderSubNode(rc);
    }

    public void setTOCLocation(RenderingContext rc) {
        // Closing the current node first puts it ahead of the TOC node in the root's kids, so page
        // order is kept.
        renderSubNode(rc);
        if (_tocSubnode == null) {
            _tocSubnode = new PageTree(rc.getNext());
            _kids.add(new IndirectReferenceStub(_tocSubnode));
        }
    }

    public GenericList getFlushableRenderedObjects()
    {
        // Pending objects are copied, and _objects is rebuilt with only those that must wait for
        // the end of the job; if nothing is pending, the method returns null.
        GenericList candidates = new GenericList(_objects);
        if (candidates == null || candidates.empty()) return null;
        _objects.clear();
        GenericList results = new GenericList();
        Iterator roitr = candidates.iterator();
        while (roitr.hasNext())
        {
            RenderedObject ro = (RenderedObject)roitr.next();
            if (ro.getCanBeWrittenToFileBeforeEndOfJob()) results.push_back(ro);
            else _objects.push_back(ro);
        }
        return results;
    }
}
