package ibex4.intermediateformat;

import java.util.Stack;

/**
 * A stack of strings; null entries are allowed.
 */
public class StringStack {

	private Stack _stack = new Stack();

	public void push(String value) {
		_stack.push(value);
	}

	public String pop() {
		return (String) _stack.pop();
	}

	public String peek() {
		return (String) _stack.peek();
	}

	public int size() {
		return _stack.size();
	}
}
