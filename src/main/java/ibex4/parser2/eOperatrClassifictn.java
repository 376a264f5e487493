/*
 * Integer codes that classify operators by where they sit: prefix, postfix, infix, opening or
 * closing brackets, function opening, comma and end of input.
 */
package ibex4.parser2;

public class eOperatrClassifictn
{
  static public final int undefined = 0;
  static public final int prefix   = 1;
  static public final int postfix  = 2;
  static public final int infix    = 3;
  static public final int confix_open = 4;
  static public final int confix_or_function_close = 5;
  static public final int function_open = 6;
  static public final int comma    = 7;
  static public final int end_of_input = 8;
  /**
   * The largest code, one above end_of_input.
   */
  static public final int highest  = 9;
}
