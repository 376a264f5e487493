package ibex4.interfaces;

/**
 * An area that can check whether its content overflows it and report that.
 */
public interface SupportsOverflowReporting
{
	void checkOverflowAndReport();
}
