/*
 * Aligns a subregion's areas by the region's property 95 value, resolved against the subregion;
 * the value auto leaves them unaligned.
 */
package ibex4.utils;

import ibex4.collections.GenericList;
import ibex4.regions.FORegion;
import ibex4.regions.SubRegion;

public class VerticalAlignmentHelperForSubRegion extends Aligner {

public void align(FORegion region, SubRegion subregion) {

  String align = region.get((short) 95).getString(subregion);
  if ("auto".equals(align))
    return;
  
  GenericList sras = subregion.getSRAs();

  super.alignCollection(
    subregion,
    align,
    sras); 

}
}
