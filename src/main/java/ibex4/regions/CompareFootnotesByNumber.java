/*
 * Orders footnotes by ascending number, and treats a null on either side as equal.
 */
package ibex4.regions;

import ibex4.formattingobjects.FOFootnote;

import java.util.Comparator;

public class CompareFootnotesByNumber implements Comparator {

	public int compare(Object x, Object y) {
		FOFootnote f1=(FOFootnote)x;
		FOFootnote f2=(FOFootnote)y;		
		
		if (f1 == null || f2 == null) return 0;
		return f1.getNumber() - f2.getNumber();
	}
	
}
