package ibex4.collections;

/**
 * Read-only view of a GenericList, as handed out by GenericList.read_only().
 */
public interface GenericListRO
{
	boolean empty();
}
