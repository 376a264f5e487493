package ibex4.xml;

/**
 * The table of names that an XMLContext's namespace manager and parser context share.
 */
public class NameTable {
}
