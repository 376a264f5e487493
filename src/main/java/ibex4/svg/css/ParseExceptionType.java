/*
 * Integer severity codes returned by getType: a warning is 0 and an error is 1.
 */
package ibex4.svg.css;

public class ParseExceptionType
{
	public final static int Warning = 0;
	public final static int Error = 1;
}
