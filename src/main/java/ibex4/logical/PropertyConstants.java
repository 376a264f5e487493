package ibex4.logical;

import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;

/**
 * Attribute names that ObjectWithAttributes.createProperties treats specially.
 */
public class PropertyConstants
{
	/**
	 * Values kept as given, whitespace included: a character value may be a space.
	 */
	public static final GenericMap _propertiesWhichShouldNotBeTrimmed = new GenericMap();

	/**
	 * The shorthands, each expanded into the properties it stands for by the expander that
	 * ShorthandExpanderCache holds under its id.
	 */
	public static final GenericList _shortHandPropertyList = new GenericList();

	/**
	 * Compound properties given whole, made in the first pass so that a component given beside
	 * them (space-before.conditionality) is set on them afterwards, whatever the attribute order.
	 * None of them is set by a shorthand.
	 */
	public static final GenericList _shortHandAndCompoundPropertyList = new GenericList();

	static
	{
		_propertiesWhichShouldNotBeTrimmed.put("character", "character");

		String[] shorthands = {
			"background", "background-position", "border", "border-bottom", "border-color",
			"border-left", "border-right", "border-style", "border-spacing", "border-top",
			"border-width", "border-break", "text-decoration", "font", "margin", "padding",
			"page-break-after", "page-break-before", "page-break-inside", "position", "size",
			"vertical-align", "white-space", "ibex:bleed-width", "ibex:trim-width" };
		for (int i = 0; i < shorthands.length; i++)
			_shortHandPropertyList.push_back(shorthands[i]);
		String[] compounds = {
			"space-before", "space-after", "space-start", "space-end", "block-progression-dimension",
			"inline-progression-dimension", "leader-length", "letter-spacing", "word-spacing" };
		for (int i = 0; i < compounds.length; i++)
			_shortHandAndCompoundPropertyList.push_back(compounds[i]);
	}
}
