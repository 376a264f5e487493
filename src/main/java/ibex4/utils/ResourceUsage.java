/*
 * Collects named PDF objects grouped by resource class and writes them into a resources
 * dictionary. add files each object in a list under its class name and skips repeats.
 * updateDictionary turns each non-empty list into a sub-dictionary that maps each object's name to
 * an indirect reference and adds it under the class name. Objects must be added before
 * updateDictionary is called to appear in that dictionary.
 */
package ibex4.utils;

import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.destinations.pdf.PDFObject;
import ibex4.destinations.pdf.primitives.IndirectReference;
import ibex4.destinations.pdf.primitives.Name;
import ibex4.destinations.pdf.primitives.PrimitiveDictionary;
import ibex4.destinations.pdf.primitives.ResourcesDictionary;
import ibex4.interfaces.ANamedPDFObject;
import ibex4.renderer.RenderingContext;

import java.util.Iterator;

public class ResourceUsage {
    
    private GenericMap _resources;

    public ResourceUsage() {
        _resources = new GenericMap();
    }
    
    public void add(String resourceClass, ANamedPDFObject pdfobject) {
        GenericList list = (GenericList)_resources.getObject(resourceClass);
        if (list == null) {
            list = new GenericList();
            _resources.add(resourceClass, list);
        }
        // The contains check keeps one object from being listed twice under the same class, so
        // repeated adds produce a single sub-dictionary entry.
        if (!list.contains(pdfobject))
            list.push_back(pdfobject);
    }
    
    public void updateDictionary(RenderingContext rc, ResourcesDictionary rd) {
        if (rd == null || _resources == null) return;
        
        Iterator entryitr = _resources.keySet().iterator();
        while (entryitr.hasNext()) {
            DictionaryEntry entry = new DictionaryEntry();
            
            entry.Key = entryitr.next();
            entry.Value = _resources.get(entry.Key);
            
            String name = (String)entry.Key;
            GenericList list = (GenericList)entry.Value;
            if (list != null && list.size() > 0) {
                PrimitiveDictionary sub = new PrimitiveDictionary();
                Iterator pdfitr = list.iterator();
                while (pdfitr.hasNext()) {
                    ANamedPDFObject pdf = (ANamedPDFObject)pdfitr.next();
                    if (pdf instanceof PDFObject) {
                        PDFObject pdfo = (PDFObject)pdf;
                        // Gives the object a number from the rendering context if it has none yet,
                        // because the indirect reference below refers to the object by its number.
                        pdfo.setNumberIfZero(rc);
                    }
                    // The cast assumes every added object is also a PDFObject.
                    sub.addEntry(new Name(pdf.getNamedPDFObjectName()),
                            new IndirectReference((PDFObject)pdf));
                }
                rd.addEntry(new Name(name), sub);
            }
        }
    }

}
