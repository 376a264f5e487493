/*
 * Builds the document outline: addOutlineEntry places each titled entry under the entry that its
 * path of ancestor ids points to, and makePDFObjects then writes this root dictionary followed by
 * every entry. Entries are found through a key built from the path, which lets children attach to
 * parents added earlier and drops repeated paths. A parent must be added before its children, or
 * the children are ignored.
 */
package ibex4.destinations.pdf;

import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.destinations.pdf.primitives.IndirectReference;
import ibex4.destinations.pdf.primitives.PrimitiveInteger;
import ibex4.renderer.RenderingContext;
import ibex4.utils.helpers.StringHelper;

/// <summary>
/// This ties together all of the outline entries together to make the tree. This
/// is a root node with zero or more entries
/// </summary>
public class OutlineTree extends PDFDictionary {
   private GenericList _entries = new GenericList();
   private RenderingContext _rc;

   public OutlineTree(RenderingContext rc) {
      super(rc.getNext());
      _rc = rc;
   }
	
   // lookup table for adding child nodes
   private GenericMap _entriesByKey = new GenericMap(); // map a string to an outlineentry

   public void addOutlineEntry(GenericList stack,
                               String destinationId,
                               String title,
                               boolean open,
                               String color,
                               boolean bold, boolean italic) {
      if (StringHelper.empty(title)) {
         return;
      }
      ibex4.utils.StringBuilder buff = new ibex4.utils.StringBuilder();
			
      String parentKey = null;
			
      // Joins the stack elements, each with a trailing dot, and keeps the key taken before the
      // last element as the parent key; for a stack [a, b] the parent key is "a." and the key is
      // "a.b.".
      for (int i = 0; i < stack.size(); i++) {
         parentKey = buff.toString();
         buff.append(stack.get(i)).append(".");
      }
		
      String key = buff.toString();
		
      // An entry already stored under the same path is ignored, so the first title given for a
      // path is the one kept.
      boolean exists = null != _entriesByKey.get(key);
      if (exists) {
         return;
      }
		
      // a top-level item has level one
      int intlevel = stack.size();
		
      // add this to the right place in the tree
      OutlineEntry entry = new FOOutlineEntry(destinationId, title, open, color, bold, italic);
      if (intlevel == 1) {
         entry.setNumberIfZero(_rc.getObjectNumberer());
         _entries.push_back(entry);
         _entriesByKey.put(key, entry);
      } else {
         // When no parent is stored under parentKey, the entry is dropped without taking an object
         // number.
         OutlineEntry _parent = (OutlineEntry)_entriesByKey.get(parentKey);
         if (_parent != null) {
            entry.setNumberIfZero(_rc.getObjectNumberer());
            _parent.addChild(entry);
            _entriesByKey.put(key, entry);
         }
      }
   }
	
   public void makePDFObjects(RenderingContext rc, GenericList objs) {
      if (_entries.size() > 0) {
         // Count here is the number of top-level entries only, not the size of the whole tree.
         addEntry(Names.NAME_COUNT, new PrimitiveInteger(_entries.size()));
         addEntry(Names.FIRST, new IndirectReference((PDFObject) _entries.get(0)));
         addEntry(Names.LAST, new IndirectReference((PDFObject) _entries.get(_entries.size() - 1)));
      }
      // The root is pushed before its entries, and each entry pushes its children before itself.
      objs.push_back(new RenderedObject(rc, this));
		
      if (_entries.size() > 0) {
         PDFObject prev = null;
         PDFObject next = null;
			
         OutlineEntry[] array = new OutlineEntry[_entries.size()];
         array = (OutlineEntry[])_entries.ToArray(array);
			
         for (int i = 0; i < array.length; i++) {
            if (i == 0) {
               prev = null;
            } else {
               prev = array[i - 1];
            }
            if (i+1 == array.length) {
               next = null;
            } else {
               next = array[i + 1];
            }
            array[i].makePDFObjects(rc, objs, this, next, prev);
         }
			
      }
   }
	
   public boolean isEmpty(){
      return _entries.size() == 0;
   }
}
