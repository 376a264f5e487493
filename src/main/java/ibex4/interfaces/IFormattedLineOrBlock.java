package ibex4.interfaces;

// Marker interface for formatted lines and blocks.
public interface IFormattedLineOrBlock
{
}
