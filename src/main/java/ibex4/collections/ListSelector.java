package ibex4.collections;

/**
 * Chooses the items that GenericList.subset copies. The list asks finished() after each item and
 * stops when it reports true; this base never finishes early.
 */
public abstract class ListSelector {

	public abstract boolean include_in_subset(Object test);

	public boolean finished() {
		return false;
	}
}
