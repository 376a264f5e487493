/*
 * Static wrappers over java.lang.Math for arc cosine, power, tangent and atan2, plus degree and
 * radian conversions that narrow their results to float.
 */
package ibex4.svg;

public abstract class Math2
{
    public static double Acos(double value)
    {
        return Math.acos(value);
    }

    public static double Pow(double value, double power)
    {
        return Math.pow(value, power);
    }

    /**
     * Narrowing to float drops precision, so 180 degrees gives about 3.1415927f.
     */
    public static float toRadians(double angle)
    {
        return (float)(angle * Math.PI / 180.0);
    }

    public static float toDegrees(double radians)
    {
        return (float)(radians * 180.0 / Math.PI);
    }

    public static double Tan(double value)
    {
        return Math.tan(value);
    }

    /**
     * Arguments are dy then dx, the same order Math.atan2 uses.
     */
    public static double Atan2(double dy,double dx)
    {
        return Math.atan2(dy,dx);
    }

}
