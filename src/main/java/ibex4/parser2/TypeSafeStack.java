/*
 * Shared base for stacks that wrap a raw java.util.Stack, kept in _impl for subclasses to push and
 * pop through.
 */
package ibex4.parser2;

import java.util.Stack;

public abstract class TypeSafeStack
{
  protected Stack _impl = new Stack();

  public int size()
  {
    return _impl.size();
  }

  public boolean empty()
  {
    return _impl.size() == 0;
  }

  public void clear()
  {
    _impl.clear();
  }
}
