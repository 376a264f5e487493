package system;

/**
 * Simulate .NET IDisposable
 *
 */
public interface IDisposable
{
    /**
     * Releases what the object holds; the object is not used afterwards.
     */
    public void Dispose();
}
