/*
 * Keeps the change bars open at one point in the document, in the order they were opened. Each
 * object met can be added to every open bar, and a change-bar-end closes a bar by matching class.
 */
package ibex4.renderer;

import ibex4.collections.GenericList;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;

import java.util.Iterator;

/**
 * The set of change bars open at a point in the document. Bars can be nested;
 * a change-bar-end closes the most recently opened bar with the same change-bar-class.
 */

public class ChangeBarGeneration {
	public static final int NO_CHANGE_BARS = -1;

	public int generation;

	private GenericList _bars ;

	public ChangeBarGeneration() {
		_bars= new GenericList();
	}

	public boolean empty() {
		return GenericList.empty(_bars);
	}

	/**
	 * Adds the target to every open bar; each bar is added to the page list only once, and a null
	 * list is skipped.
	 */
	public void addTargetToAllBars(ObjectWithAttributes target, GenericList change_bars_appearing_on_page) {
		if (empty()) {
			return;
		}
		Iterator baritr = _bars.iterator();
		while(baritr.hasNext()) {
			ChangeBar bar = (ChangeBar)baritr.next();
			bar.addBlock(target);
			if (change_bars_appearing_on_page != null) {
				if (! change_bars_appearing_on_page.contains(bar)) {
					change_bars_appearing_on_page.push_back(bar);
				}
			}
		}
	}
	public void addBar(ChangeBar bar) {
		_bars.push_back(bar);
	}

	/**
	 * Appends the given bars after those already open; a null or empty input is ignored.
	 */
	public void addBars(GenericList others) {
		if (GenericList.empty(others)) {
			return;
		}
		_bars.add_range(others);
	}
	public void addBars(ChangeBarGeneration other) {
		if (other == null) {
			return;
		}
		if (other.empty()) {
			return;
		}
		_bars.add_range(other._bars);
	}


	/**
	 * On an empty set a warning is logged and nothing is removed. Otherwise the search runs from
	 * the last bar back, so with bars of class x, y, x an end of class x removes the third bar.
	 * When no class matches, nothing is removed and nothing is logged.
	 */
	public void remove(ObjectWithAttributes end) {
		if (empty()) {
			Logger.getLogger().warning(
					new StringBuffer().append("found a change-bar-end at ").
					append(end.getXMLLocation()).append(" cannot find matching change-bar-begin").toString());
			return;
		}
		ChangeBar temp = null;
		String end_change_bar_class = end.get((short) 318).getSpecifiedWithUnits();
		for (int i = _bars.size() - 1 ; i >= 0 ; i--) {
			temp= (ChangeBar) _bars.getAt(i);
			String begin_change_bar_class = temp.get((short) 318).getSpecifiedWithUnits();
			if (end_change_bar_class.equals(begin_change_bar_class)) {
				_bars.remove(temp);
				break;
			}
		}
	}

	/**
	 * Empties each open bar's object list while leaving the bars themselves open.
	 */
	public void clearChangeBarBlockLists() {
		if (GenericList.empty(_bars)) {
			return;
		}
		Iterator baritr = _bars.iterator();
		while(baritr.hasNext()) {
			ChangeBar bar = (ChangeBar)baritr.next();
			bar.clearBlocksList();
		}
	}

}
