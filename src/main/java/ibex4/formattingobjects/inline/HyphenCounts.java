/*
 * Tallies ASCII, Unicode and soft hyphens; any positive total means at least one hyphen exists.
 */
package ibex4.formattingobjects.inline;

public class HyphenCounts 
{
    public int ascii;
    public int unicode;
    public int soft;
    public static HyphenCounts ZERO = new HyphenCounts();

    public boolean getHasAnyHyphens() 
    {
        return (ascii + unicode + soft) > 0;
    }
}
