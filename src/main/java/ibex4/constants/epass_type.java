/*
 * Integer codes for three pass kinds: normal, table backgrounds only, and table borders only.
 */
package ibex4.constants;

//epass type 
public class epass_type {
	
	public static final int normal = 0;
	public static final int table_backgrounds_only = 1;
	public static final int table_borders_only = 2;
}
