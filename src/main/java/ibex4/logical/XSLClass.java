package ibex4.logical;

/**
 * Values of the xsl-class that a block is generated with.
 */
public class XSLClass
{
	public static final String UNDEFINED = "";

	public static final String XSL_BEFORE_FLOAT = "xsl-before-float";
}
