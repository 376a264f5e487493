/*
 * One simple selector's type name, class name and id, each counted by SpecificityCalculator when
 * non-empty.
 */
package ibex4.svg;

public class SelectorPart
{
	public String type_name;
	public String class_name;
	public String id = null;
}
