/*
 * A SizingMPS for width that adds no members; only its type sets it apart from the height variant.
 */
package ibex4.formattingobjects.inline;

public class SizingMPS_Width extends SizingMPS
{
}
