package ibex4.utils;

/**
 * Stands in for the .NET type calls of the ported code.
 */
public class TypeHelper
{
    private TypeHelper() {}

    /**
     * True when both are the same object, or both null; equals() is not consulted.
     */
    public static boolean ReferenceEquals(Object a, Object b)
    {
        return a == b;
    }

    /**
     * The class itself: in Java the class object already is its type.
     */
    public static Class typeof(Class type)
    {
        return type;
    }
}
