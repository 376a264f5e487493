package ibex4.destinations.pdf;

import ibex4.collections.GenericMap;
import ibex4.formattingobjects.FOLine;
import ibex4.interfaces.IEnumerateUsedFonts;
import ibex4.renderer.RenderingContext;

/// <summary>
/// This is a PDF form XObject holding a line whose rendering is deferred.
/// </summary>
public class PDFDeferredLineXObject extends FormXObject implements IEnumerateUsedFonts
{
   private int _logical_page_number;
   /**
    * Always 0; the physical page is not tracked here.
    */
   private static final int _physical_page_number = 0;
   private FOLine _deferred_line;
   /**
    * Stays 0 when the line had no parent.
    */
   private int _saved_width_mps;
	
   /**
    * line must not be null, because its parent is read here.
    */
   public PDFDeferredLineXObject(int logical, int objnumber, FOLine line) {
      super(objnumber);
      _logical_page_number = logical;
      _deferred_line = line;
		
      /* save the width-mps, because otherwise it will be gone by the
         time rendering actually happens. If this line has no parent,
         we'll just have to accept an unknown width; this means that
         'text-align: center' might be misaligned.
      */
      if (line.getParent() != null) {
         _saved_width_mps = line.getParent().allocation_ipd;
      }
   }

   protected boolean getUsesFonts()
   {
      // deferred line has fonts
      return true;
   }

   public void getFonts(RenderingContext rc, GenericMap putHere)
   {
   }

   public FOLine getDeferredLine()
   {
      return _deferred_line;
   }

   public int getLogicalPageNumber()
   {
      return _logical_page_number;
   }

   public int getPhysicalPageNumber()
   {
      return _physical_page_number;
   }

   public int getSavedWidthMps()
   {
      return _saved_width_mps;
   }
}
