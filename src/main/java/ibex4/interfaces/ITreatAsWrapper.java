package ibex4.interfaces;

// This is used to tell objects that we don't actually interact with the elements inside
// them, instead we *always interact with the nodes inside them*.
//
public interface ITreatAsWrapper
{
}
