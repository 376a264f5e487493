package ibex4.interfaces;

// This is a marker class - it indicates that the current class actually
// places text in its parent's segment list.
//
public interface ITextGoesInParentBlock
{
}
