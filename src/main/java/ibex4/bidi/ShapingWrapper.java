package ibex4.bidi;

import ibex4.collections.GenericList;
import ibex4.logging.Logger;

import com.ibm.icu.text.ArabicShaping;
import com.ibm.icu.text.ArabicShapingException;

/**
 * Arabic contextual shaping, handed on to ICU4J: each letter is replaced by its isolated,
 * initial, medial or final presentation form, and lam followed by alef becomes one ligature, so
 * the text may get shorter. The letters come in visual order, left to right, because shaping runs
 * on lines that the bidirectional algorithm has already reordered.
 */
public class ShapingWrapper
{
	private ArabicShaping _shaper = new ArabicShaping(
			ArabicShaping.LETTERS_SHAPE
			| ArabicShaping.TEXT_DIRECTION_VISUAL_LTR
			| ArabicShaping.LENGTH_GROW_SHRINK);

	/**
	 * Shapes text in place and returns true, or returns false and leaves it unchanged when the
	 * shaper fails. The base direction and font name do not change the result, because the text is
	 * already in visual order and the presentation forms are the same for every font.
	 */
	public boolean Shape(int ebase, String font_name, ibex4.utils.StringBuilder text, GenericList indexes)
	{
		if (text == null)
			return false;
		String shaped;
		try
		{
			shaped = _shaper.shape(text.toString());
		}
		catch (ArabicShapingException ex)
		{
			Logger.getLogger().warning("Arabic shaping failed: " + ex.getMessage());
			return false;
		}
		text.setLength(0);
		text.append(shaped);
		return true;
	}
}
