/*
 * Marker shared by CSS blocks, declarations and statements.
 */
package ibex4.svg.css;

public interface ICssValue
{
}
