/*
 * Parse warning carrying a message and file position, optionally wrapping the exception that
 * caused it.
 */
package ibex4.svg.css;

public class FileError extends ParseWarning
{
    public FileError(String message, String file, int line, int column)
    {
        super(message, file, line, column);
    }

    public FileError(String message, String file, int line, int column, Exception innerException)
    {
        super(message, file, line, column, innerException);
    }
}
