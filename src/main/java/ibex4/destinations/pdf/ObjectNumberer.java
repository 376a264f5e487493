/*
 * Hands out object numbers starting at 1: getNext returns the current number and then advances,
 * while getCurrent only reads it.
 */
package ibex4.destinations.pdf;

public class ObjectNumberer {
   private int _number = 1;
	
   public int getNext() {
      int _return = _number;
      _number += 1;
      return _return;
   }
	
   public int getCurrent() {
      return _number;
   }
}
