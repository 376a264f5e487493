package ibex4;

/**
 * callback to format page numbers.
 */
public interface IPageNumberFormatCallback {
	/**
	 * format a page number.
	 * 
	 * @param pattern
	 *            format pattern
	 * @param number
	 *            number to format
	 * @return formatted String
	 */
	public String Format(String pattern, int number);
}
