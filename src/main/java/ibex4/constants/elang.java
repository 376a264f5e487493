/*
 * Integer flags for twelve writing systems; the values run consecutively from 0 (latin) to 11
 * (tibetan), with no gaps or duplicates.
 */
package ibex4.constants;

//lang flags 
public class elang {
	
	public static final int latin = 0;
	public static final int greek = 1;
	public static final int cyrillic = 2;
	public static final int armenian = 3;
	public static final int hebrew = 4;
	public static final int arabic = 5;
	public static final int syriac = 6;
	public static final int thaana = 7;
	public static final int nko = 8;
	public static final int unified_canadian_aboriginal = 9;
	public static final int cjk = 10;
	public static final int tibetan = 11;
}
