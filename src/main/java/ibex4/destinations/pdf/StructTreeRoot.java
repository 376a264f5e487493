package ibex4.destinations.pdf;

import ibex4.collections.GenericList;
import ibex4.renderer.RenderingContext;

/**
 * The root of the structure tree, which a tagged (PDF/A) document names in its catalog. With
 * hasChildren false it is written without a K entry, as an empty tree.
 */
public class StructTreeRoot extends PDFDictionary {
    private boolean _hasChildren;

    public StructTreeRoot(int number, boolean hasChildren) {
        super(number);
        _hasChildren = hasChildren;
    }

    public void makePDFObjects(RenderingContext rc, GenericList objects) {
        objects.push_back(new RenderedObject(rc, this));
    }
}
