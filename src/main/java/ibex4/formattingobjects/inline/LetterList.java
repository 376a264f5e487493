/*
 * A GenericList subtype with no members of its own, giving lists of letters a distinct type.
 */
package ibex4.formattingobjects.inline;

import ibex4.collections.GenericList;

public class LetterList extends GenericList {}
