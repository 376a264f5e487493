/*
 * GenericList subtype adding no members; only the type differs.
 */
package ibex4.formattingobjects;

import ibex4.collections.GenericList;

public class InlineLevelNodeList extends GenericList
{
}
