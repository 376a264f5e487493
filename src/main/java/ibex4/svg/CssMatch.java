package ibex4.svg;

import ibex4.svg.css.CssRuleSet;

// selector plus the set that it matches
public class CssMatch
{
	/**
	 * Neither field is checked here; the comparer passes selector to the specificity calculator.
	 */
	public CssRuleSet set;
	public String selector;
}
