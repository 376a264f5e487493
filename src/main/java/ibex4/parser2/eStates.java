/*
 * Integer codes for parser state: expecting an operand, just after an operand, or error.
 */
package ibex4.parser2;

public class eStates
{
  static public final int pre_operand   = 0;
  static public final int post_operand  = 1;
  static public final int error         = 2;
}
