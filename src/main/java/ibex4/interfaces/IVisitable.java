package ibex4.interfaces;

/**
 * An object that takes a visitor through itself and its content.
 */
public interface IVisitable
{
	void accept(IVisitor visitor);
}
