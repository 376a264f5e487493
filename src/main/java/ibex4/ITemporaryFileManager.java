package ibex4;

/**
 * callback that names the temporary files used during PDF creation.
 */
public interface ITemporaryFileManager {
	/**
	 * Returns the name of a file that can be written to, or null to have a default name made.
	 */
	public String getFileName();
}
