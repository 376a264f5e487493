/*
 * Integer codes for the kinds of lexical token: numbers, strings, brackets, comma, arithmetic
 * operators and named functions.
 */
package ibex4.parser2;

public class eTokenType
{
  /**
   * Codes run from 0 to 23 with no gaps and no repeats, so each token kind maps to exactly one
   * value.
   */
  public final static int NUMBER        = 0;
  public final static int UNKNOWN       = 1;
  public final static int FN_MIN        = 2;
  public final static int FN_ROUND      = 3;
  public final static int FN_LABEL_END  = 4;
  public final static int FN_BODY_START = 5;
  public final static int FN_LARGER     = 6;
  public final static int QUOTED_STRING = 7;
  public final static int STRING        = 8;
  public final static int EOF           = 9;
  public final static int OPEN_BRACKET  = 10;
  public final static int CLOSE_BRACKET = 11;
  public final static int COMMA         = 12;
  public final static int TIMES         = 13;
  public final static int DIVIDE        = 14;
  /**
   * Minus has two codes, this one and INFIX_MINUS, so the same character can be treated as either
   * prefix or infix.
   */
  public final static int UNARY_MINUS   = 15;

  public final static int INFIX_MINUS   = 16;
  public final static int MOD           = 17; //mod
  public final static int PLUS          = 18;
  public final static int FN_FOLIO_EVEN = 19;
  public final static int FN_FOLIO_ODD  = 20;
  public final static int FN_FROM_PARENT = 21;
  public final static int FN_AVAILABLE = 22;
  public final static int FN           = 23;   //function with no arguments like c function
}
