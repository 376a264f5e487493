package ibex4.utils;

import java.util.Date;

/**
 * A point in time, held as a java.util.Date.
 */
public class DateTime
{
    private Date _date = new Date();

    public void setDate(Date date)
    {
        _date = date;
    }

    public Date getJavaDate()
    {
        return _date;
    }
}
