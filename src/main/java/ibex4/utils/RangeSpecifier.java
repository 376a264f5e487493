package ibex4.utils;

/**
 * A minimum, optimum and maximum length, as a space-before or space-after gives them.
 */
public class RangeSpecifier
{
    private int _minimum;
    private int _optimum;
    private int _maximum;

    public int getOptimum()
    {
        return _optimum;
    }

    public void set(int minimum, int optimum, int maximum)
    {
        _minimum = minimum;
        _optimum = optimum;
        _maximum = maximum;
    }

    /**
     * A fixed range: all three take the value.
     */
    public void set(int value)
    {
        set(value, value, value);
    }

    /**
     * Adds the other range, part by part.
     */
    public void add(RangeSpecifier rhs)
    {
        _minimum += rhs._minimum;
        _optimum += rhs._optimum;
        _maximum += rhs._maximum;
    }

    public void subtract(int value)
    {
        _minimum -= value;
        _optimum -= value;
        _maximum -= value;
    }

    /**
     * An optimum below the minimum is raised to the minimum, then a maximum below the optimum is
     * raised to the optimum.
     */
    public void normalise()
    {
        if (_optimum < _minimum)
        {
            _optimum = _minimum;
        }
        if (_maximum < _optimum)
        {
            _maximum = _optimum;
        }
    }
}
