/*
 * A SizingMPS for height that adds no members; only its type sets it apart from the width variant.
 */
package ibex4.formattingobjects.inline;

public class SizingMPS_Height extends SizingMPS
{
}
