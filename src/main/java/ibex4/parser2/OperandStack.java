/*
 * Typed wrapper over TypeSafeStack's _impl that stores Token operands and casts them back on peek
 * and pop.
 */
package ibex4.parser2;

public class OperandStack extends TypeSafeStack
{
    public void push(Token fn)
    {
        _impl.push(fn);
    }

    public Token peek()
    {
        return (Token)_impl.peek();
    }

    public Token pop()
    {
        return (Token)_impl.pop();
    }
}
