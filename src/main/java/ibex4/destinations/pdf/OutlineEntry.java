package ibex4.destinations.pdf;

import ibex4.collections.GenericList;
import ibex4.destinations.pdf.primitives.IndirectReference;
import ibex4.destinations.pdf.primitives.PrimitiveFactory;
import ibex4.destinations.pdf.primitives.PrimitiveInteger;
import ibex4.destinations.pdf.primitives.PrimitiveString;
import ibex4.renderer.RenderingContext;

/// <summary>
/// This is the base class for an entry in the Outline tree. It makes the PDF
/// objects.
/// </summary>
public abstract class OutlineEntry extends PDFDictionary {
   private String _title;
   private PDFObject _target; // may be null

   // where on the _target I should point to
   private float _targetX;
   private float _targetY;

   private GenericList _children = new GenericList();

   private boolean _opened;
	
   public OutlineEntry(int number, String title, PDFObject target, float ax, float ay, boolean open) {
      super(number);

      _title = title;
      _target = target;
      _targetX = ax;
      _targetY = ay;
      _opened = open;
   }
	
   public void setOpen(boolean b) {
      _opened = b;
   }
	
   public String getTitle() {
      return _title;
   }
	
   public PDFObject getTarget() {
      return _target;
   }
	
   /**
    * Writes Title, Prev, Next, Parent, the destination and the child links, then recurses into the
    * children. This entry is pushed onto objs after all its descendants.
    */
   public void makePDFObjects(RenderingContext rc,
                              GenericList objs,
                              PDFObject parent,
                              PDFObject next,
                              PDFObject prev) {
      // A null title is written as an empty string, so Title is always present.
      if (null == _title) _title = "";
		
      PrimitiveString str = PrimitiveFactory.makeStringUnicode(_title, rc.getDocument(), this);
      addEntry(Names.TITLE, str);

      // the Prev & Next entries have values that i'll have to write myself
      if (null != prev) addEntry(Names.PREV, new IndirectReference(prev));
      if (null != next) addEntry(Names.NEXT, new IndirectReference(next));
      // Parent is always written: the tree root for top-level entries, otherwise the enclosing
      // entry.
      addEntry(Names.PARENT, new IndirectReference(parent));

      appendDetailsOfDestination();
      appendOtherFields();
		
      // complete dictionary; a negative count marks a closed entry
      int factor = 1;
      if (!_opened) factor = -1;

      // kid offsets
      if (_children.size() > 0) {
         // Count covers direct children only. For example, three children under a closed entry
         // give Count -3.
         addEntry(Names.NAME_COUNT, new PrimitiveInteger(factor * _children.size()));
         addEntry(Names.FIRST, new IndirectReference((PDFObject) _children.get(0)));
         addEntry(Names.LAST, new IndirectReference((PDFObject) _children.get(_children.size() -1)));

         PDFObject prevChild = null;
         PDFObject nextChild = null;
			
         // add the children as prev/next
         OutlineEntry[] array = new OutlineEntry[_children.size()];
         array = (OutlineEntry[])_children.ToArray(array);
         // Each child gets this entry as parent and its neighbours as Prev and Next. The first
         // child has no Prev, and the last has no Next.
         for (int i = 0; i < array.length; i++) {
	
            if (i == 0) {
               prevChild = null;
            } else {
               prevChild = array[i - 1];
            }
            if (i + 1 == array.length) {
               nextChild = null;
            } else {
               nextChild = array[i + 1];
            }
            array[i].makePDFObjects(rc, objs, this, nextChild, prevChild);
         }
			
      }
		
      objs.push_back(new RenderedObject(rc, this));
   }

   /// <summary>
   /// Call addEntry to add any extra fields or entries that are appropriate,
   /// such as the details of the destination.
   /// </summary>
   protected abstract void appendDetailsOfDestination();
   protected abstract void appendOtherFields();
	
   /**
    * Null is ignored. Children keep insertion order, which sets First, Last and the sibling links.
    */
   public void addChild(OutlineEntry e) {
      if (null == e) return;
      _children.push_back(e);
   }
	
   public float getX() {
      return _targetX;
   }
	
   public float getY() {
      return _targetY;
   }
}
