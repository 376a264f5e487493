/*
 * One selector's raw text, split off at a comma or the opening brace.
 */
package ibex4.svg.css;

public class CssSelector extends CssString
{
}
