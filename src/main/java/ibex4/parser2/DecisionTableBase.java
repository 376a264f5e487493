package ibex4.parser2;

public class DecisionTableBase
{
    /**
     * This holds an 8x8 table until a subclass calls resize.
     */
    protected int[][] _values = new int[8][8];

    /**
     * @param   dim1    first dimension
     * @param   dim2    second dimension
     */
    protected void resize(int dim1, int dim2)
    {
        // Replaces the array, so all earlier values are lost and every cell becomes 0.
        _values = new int[dim1][dim2];
    }

    /**
     * @param   idx0    first index
     * @param   idx1    second index
     * @param   value   value to change item in at (idx0)(idx1)
     */
    public void set(int idx0, int idx1, int value)
    {
        // Indices outside the current dimensions throw ArrayIndexOutOfBoundsException.
        _values[idx0][idx1] = value;
    }

    /**
     * @param   idx0    row index
     * @param   idx1    column index
     * @return      returns item at (idx0) (idx1)
     */
    public int get(int idx0, int idx1)
    {
        return _values[idx0][idx1];
    }
}
