/*
 * String constants naming the PDF resource-dictionary categories ExtGState, Font, XObject, Shading
 * and Pattern.
 */
package ibex4.utils;

public abstract class ResourceClass {
 public final static String EXTGSTATE = "ExtGState";
 public final static String FONT = "Font";
 public final static String XOBJECT = "XObject";
 public final static String SHADING = "Shading";
 public final static String PATTERN = "Pattern";
}
