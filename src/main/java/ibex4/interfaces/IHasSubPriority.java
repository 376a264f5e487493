package ibex4.interfaces;

/**
 * A page content object that carries an ordering priority among objects written together.
 */
public interface IHasSubPriority
{
	int getSubPriority();
}
