package ibex4;

import ibex4.exceptions.IbexException;

import java.io.File;

/**
 * Names temporary files in the system's temporary directory. Each call creates a new empty file
 * and returns its absolute path.
 */
public class DefaultTemporaryFileManager implements ITemporaryFileManager {

	public String getFileName() {
		try {
			return File.createTempFile("ibex", ".tmp").getAbsolutePath();
		} catch (Exception e) {
			throw new IbexException(e);
		}
	}
}
