package ibex4.interfaces;

/**
 * An object whose text can be taken out as a plain string, as for a bookmark title.
 */
public interface IExtractable
{
	String extractTextFromChildElements();
}
