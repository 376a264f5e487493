/*
 * Base for the top-level items of a style sheet: rule sets and at-rules.
 */
package ibex4.svg.css;

public abstract class CssStatement extends CssObject implements ICssValue
{
}
