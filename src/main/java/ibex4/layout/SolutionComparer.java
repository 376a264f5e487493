/*
 * Orders Solutions by score_overall, lowest first, so sorted lists end with the best; identical or
 * null arguments compare equal.
 */
package ibex4.layout;

import ibex4.utils.TypeHelper;

import java.util.Comparator;

public class SolutionComparer
	implements Comparator
	{
	public int compare(Object o1, Object o2) {
	    if (TypeHelper.ReferenceEquals(o1, o2)) return 0;

	    int result = 0;

	    Solution s1 = (Solution)o1;
	    Solution s2 = (Solution)o2;

	    if (s1 == null || s2 == null) return result;

    	return s1.score_overall - s2.score_overall;
		}

}
