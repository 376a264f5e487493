package ibex4;

/**
 * callback that receives the progress of PDF creation.
 */
public interface IProgressCallback {
	/**
	 * Receives the percentage of the document written so far, from 0 to 100.
	 */
	public void Report(float percentage);
}
