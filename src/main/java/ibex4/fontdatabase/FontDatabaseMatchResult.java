package ibex4.fontdatabase;

/**
 * The variant that FontDatabase.getBestMatch chose for a request. useFakeBold is set when a
 * bold request is answered by a face that is not bold, which is then drawn emboldened.
 */
public class FontDatabaseMatchResult
{
	public FontDatabaseEntry entry ;
	public boolean useFakeBold ;
}
