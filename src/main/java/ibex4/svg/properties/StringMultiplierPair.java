/*
 * Mutable text and scale pair that getMultiplerFromUnitsAndRemove rewrites in place; the scale
 * starts at 1.
 */
package ibex4.svg.properties;

public class StringMultiplierPair {
  public String str;
  public float  multiplier;  
  
  public StringMultiplierPair(String astring) {
    str = astring;
    multiplier=1F;
  }
}
