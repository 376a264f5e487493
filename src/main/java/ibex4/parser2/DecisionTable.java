package ibex4.parser2;

public class DecisionTable extends DecisionTableBase
{
    public DecisionTable()
    {
        // The table is sized one past the highest class so that class 9 is a valid index.
        final int highest_class = 9;

        // every action in the table starts out as 0
        resize(highest_class + 1, highest_class + 1);
        for (int i = 0; i < highest_class; ++i)
            for (int j = 0; j < highest_class; ++j)
            {
                set(i, j, 0);
            }
    }
}
