package ibex4.interfaces;

/**
 * A PDF object that a resource dictionary lists under its own name.
 */
public interface ANamedPDFObject
{
	String getNamedPDFObjectName();
}
