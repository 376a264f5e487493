package ibex4.interfaces;

/**
 * Marks properties whose value is used exactly as given and never parsed.
 */
public interface NotParseable
{
}
