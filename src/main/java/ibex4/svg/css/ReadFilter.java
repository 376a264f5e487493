/*
 * Holds a pair of start and end tokens; the constructor throws IbexSvgException when
 * StringHelper.empty reports either token as empty.
 */
package ibex4.svg.css;

import ibex4.exceptions.IbexSvgException;
import ibex4.utils.helpers.StringHelper;

public class ReadFilter
{
	public String StartToken, EndToken;

	public ReadFilter(String start, String end)
	{
		if (StringHelper.empty(start))
			throw new IbexSvgException("ReadFilter::start is null");
		if (StringHelper.empty(end))
			throw new IbexSvgException("ReadFilter::end is null");

		StartToken = start;
		EndToken = end;
	}
}
