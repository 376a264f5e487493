/*
 * Selects the word breaks that hold exactly one letter, where that letter is a plain space.
 */
package ibex4.collections;

import ibex4.formattingobjects.inline.Letter;
import ibex4.formattingobjects.inline.PCDATA_WordBreak;

public class SelectorWordBreaksContainingOneSpace extends ListSelector {

	@Override
	public boolean include_in_subset(Object test) {
		if (!(test instanceof PCDATA_WordBreak)) {
			return false;
		}
		PCDATA_WordBreak br = (PCDATA_WordBreak) test;
		if (br.getLetterCount() == 1) {
			Letter one = br.first();
			// Code point 32 is the ASCII space, so breaks made of any other single character, such
			// as a tab, are left out.
			if (one.code_point == 32) {
				return true;
			}
		}
		return false;
	}
}
