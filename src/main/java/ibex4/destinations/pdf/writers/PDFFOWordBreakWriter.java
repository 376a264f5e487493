package ibex4.destinations.pdf.writers;

import ibex4.collections.AreaStack;
import ibex4.collections.TransformationStack;
import ibex4.destinations.WriterAdapter;
import ibex4.formattingobjects.inline.PCDATA_WordBreakBase;

/**
 * The Class PDFFOWordBreakWriter.
 */
public class PDFFOWordBreakWriter extends PDFFOWordWriter {

    /**
     * Creates word break object.
     */
    public PDFFOWordBreakWriter() {
    }

    /**
     * Filters out letterless word breaks before delegating to the word writer.
     */
    @Override
    public void write(WriterAdapter adapter, AreaStack stack, TransformationStack tstack, Object obj, boolean add_objects, final int pass_type) {

        PCDATA_WordBreakBase word = (PCDATA_WordBreakBase) obj;

        if (obj == null) {
            return;
        }

        int letter_count = word.getLetterCount();

        // do not waste memory writing non existent runs
        boolean outputIt = false;

        // a word with letters is written if it has more than one letter
        // or if its single letter should create a text object;
        // a word with a background is always written

        if (letter_count != 0 && letter_count >= 1) {
            // optimisation
            if (word.getLetterCount() > 1) {
                // Two or more letters are always written. A single letter is written only when it
                // should create a text object.
                outputIt = true;

            } else if (word.getShouldCreateTextObject(adapter.getRC())) {

                // this is important!
                // a single space followed by a figure may need
                // to be kept if that word or figure falls
                // on a line of its own

                outputIt = true;
            }

        }

        if (word.background_color != null && !word.background_color.getIsTransparent()) {
            outputIt = true;
        }

        // With no output, super.write is skipped entirely: no ids, no borders and no hyperlink
        // placement for this word.
        if (outputIt) {
            super.write(adapter, stack, tstack, obj, add_objects, pass_type);
        }
    }

}
