package ibex4.interfaces;

/**
 * Marks inline words whose text is a number formatted by the page sequence's number format, so
 * the writer hands them the page sequence's attributes.
 */
public interface AnObjectNeedingNumberFormats
{
}
