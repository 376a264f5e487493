package ibex4.destinations.pdf;

/**
 * Helper-class providing values used in the catalog-dictionary of the PDF document.
 */
class CatalogHelper {

  /**
   * Returns the value used for the 'Codes' entry of the catalog-dictionary.
   */
  static String getCodes() {

    // The value is the single character U+FEFF, the byte order mark, with nothing after it.
    String codes = "\ufeff";

    return codes;

  }

} // CatalogHelper
