/*
 * Comparator that orders CssMatch objects by selector specificity, highest first.
 */
package ibex4.svg;

import java.util.Comparator;

// orders matches by descending selector specificity
public class CssMatchComparer implements Comparator
{
	public int compare(Object o1, Object o2)
	{
		CssMatch cs1 = (CssMatch)o1;
		CssMatch cs2 = (CssMatch)o2;

		if (o1 == o2)
		{
			return 0;
		}

		int score1 = SpecificityCalculator.getSpecificity(cs1.selector);
		int score2 = SpecificityCalculator.getSpecificity(cs2.selector);

		// Second minus first gives descending order: scores 110 and 1 yield 1 - 110 = -109, so the
		// 110 match sorts first.
		return score2-score1;
	}
}
