/*
 * Common base for the parsed CSS tree types.
 */
package ibex4.svg.css;

public abstract class CssObject
{
}
