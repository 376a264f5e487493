package system;

/**
 * Mimic .NET ICloneable
 *
 */
public interface ICloneable {
    /**
     * Returns Object, so callers must cast the copy.
     */
    public Object Clone();
}
