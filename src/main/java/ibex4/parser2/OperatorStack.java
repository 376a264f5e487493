/*
 * Typed wrapper over TypeSafeStack's _impl that stores Operator entries and casts them back on
 * peek and pop.
 */
package ibex4.parser2;

public class OperatorStack extends TypeSafeStack
{
    public void push(Operator fn)
    {
        _impl.push(fn);
    }

    public Operator peek()
    {
        return (Operator)_impl.peek();
    }

    public Operator pop()
    {
        return (Operator)_impl.pop();
    }
}
