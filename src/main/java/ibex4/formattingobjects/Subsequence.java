/*
 * Abstract base for a subsequence held inside an FOPageSequenceMaster. It keeps a link to that
 * master, which reports the master's name. Subclasses decide, from a StateSummary, which simple
 * page master name applies and whether the subsequence is done. They also advance, reset and list
 * all their page master names.
 */
package ibex4.formattingobjects;

import ibex4.collections.GenericList;

abstract public class Subsequence extends ibex4.formattingobjects.FormattingObject
{
   private FOPageSequenceMaster _container;
   
   public Subsequence( ibex4.renderer.RenderingContext rc )
   {
      super( rc );
   }
   
   public void setContainer( FOPageSequenceMaster containingPageSequenceMaster )
   {
      _container = containingPageSequenceMaster;   
   }
   /**
    * Needs setContainer to have been called first; otherwise _container is null and this throws
    * NullPointerException.
    */
   public String getParentName() { return _container.getName(); }
   
   abstract public String getCurrentSimplePageMasterName( StateSummary state );
   abstract public boolean getIsCompleted( StateSummary state ); 
   abstract public void reset();
   
   abstract public void advancePageSequence();
   abstract public void getAllSinglePageMasterNames(GenericList names); 
}
