package ibex4.formattingobjects.flowmaps;

import ibex4.formattingobjects.FormattingObject;

/**
 * A class for a fo:region-name-specifier element. 
 */
public class FORegionNameSpecifier extends FormattingObject
{
   /** Creates a new instance of FORegionNameSpecifier. */
   public FORegionNameSpecifier( ibex4.renderer.RenderingContext rc )
   {
      super( rc );
   }
   
   /**
    * Stores the name as property 299, region-name. The single-argument constructor leaves it
    * unset.
    */
   public FORegionNameSpecifier( ibex4.renderer.RenderingContext rc, String regionName )
   {
      super( rc );
      // 299 is the region-name property
      setProperty( (short) 299, regionName );
   }   
}
