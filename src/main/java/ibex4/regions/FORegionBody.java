/*
 * Body region that only passes its construction arguments on to FORegion.
 */
package ibex4.regions;

import ibex4.renderer.RenderingContext;

public class FORegionBody extends FORegion {

	public FORegionBody(RenderingContext rc,String name, int type, int col_count) {
		super(rc,name, type, col_count);
	}

}
