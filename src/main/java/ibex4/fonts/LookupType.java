package ibex4.fonts;

/**
* GPOS lookup type values.
*/
public class LookupType
{
	/**
	 * OpenType GPOS lookup type numbers: 4 is mark-to-base attachment, 9 is extension positioning.
	 */
	static int MarkToBase = 4;
	static int ExtensionPositioning = 9;
}
