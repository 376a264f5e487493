package system;

/**
 * Mimic .NET IComparable
 *
 */
public interface IComparable
{
}
