/*
 * Named flags for StringProperty's inherited argument: true searches ancestors, false reads only
 * the node.
 */
package ibex4.svg.properties;

public abstract class Inheritance {
  public static boolean INHERITED = true;
  public static boolean NON_INHERITED = false;
}
