package ibex4.collections;

/**
 * Chooses the items that GenericList.count counts. The list asks break_out after each item and
 * stops when it reports true.
 */
public abstract class ListCounter {

	public abstract boolean include_in_total(Object test);

	public abstract boolean break_out(Object test);
}
