/*
 * Integer codes for the decision the parser takes on an incoming token, such as push, operate or
 * discard.
 */
package ibex4.parser2;

public class eDecision
{
  static public final int undefined = 0;
  static public final int push = 1;
  static public final int operate = 2;
  static public final int oops = 3;
  static public final int oops_associativity = 4;
  static public final int discard = 5;
}
