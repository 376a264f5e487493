package ibex4.destinations.pdf.writers;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.collections.TransformationStack;
import ibex4.color.ColorFactory;
import ibex4.color.FOColour;
import ibex4.destinations.WriterAdapter;
import ibex4.destinations.pdf.Annotation;
import ibex4.destinations.pdf.Run;
import ibex4.destinations.pdf.Transform;
import ibex4.destinations.pdf.TransformationHelper;
import ibex4.formattingobjects.FOLine;
import ibex4.formattingobjects.inline.InlineLevelNode;
import ibex4.formattingobjects.inline.Letter;
import ibex4.formattingobjects.inline.PCDATA;
import ibex4.formattingobjects.inline.WordBase;
import ibex4.interfaces.IPDFWriter;
import ibex4.logical.LogicalPage;
import ibex4.renderer.RenderingContext;
import ibex4.utils.helpers.IntHelper;

import java.util.Iterator;

/**
 * The Class PDFFOWordWriter.
 */
public class PDFFOWordWriter extends IDCollector implements IPDFWriter {

    /**
     * Creates a new word writer object.
     */
    public PDFFOWordWriter() {
    }

    /**
     * Write hyperlink.
     *
     * word is inside a link - and the link has yet to be touched.
     * So, get or create the link annotation on the logical page and generate placement records for the word.
     *
     * @param adapter the adapter object
     * @param word the word inside a link
     */
    public static void writeHyperLink(WriterAdapter adapter, InlineLevelNode word) {

        // A null word creates no annotation.
        if (word == null) {
            return;
        }

        RenderingContext rc = adapter.getRC();

        LogicalPage logical_page = rc.getLogicalPage();

        // Marked before the annotation is built, so appendToHyperlink does not write this word's
        // link again.
        word.setHyperlinkWritten(true);

        Annotation anno = null;

        String internal_destination = word.getHyperlinkInternalDestination();
        // The link number is the key on the logical page, so words sharing a number share one
        // annotation.
        String hyperlink_number = IntHelper.stringFromLong(word.getHyperlinkNumber());

        // Words with an internal destination get a cross-reference; all others get a hyperlink
        // annotation.
        if (internal_destination != null) {
            anno = logical_page.getOrCreateCrossReference(rc, hyperlink_number);
        } else {
            anno = logical_page.getOrCreateHyperlink(hyperlink_number);
        }

        anno.cachePropertiesOfSourceObject(adapter.getRC(), word);

        // Only WordBase nodes add placement records. Other inline nodes only have their properties
        // cached.
        if (word instanceof WordBase) {
            WordBase pcdata = (WordBase) word;
            pcdata.generatePlacementRecords(rc, anno);
        }

    }

    /**
     * Write borders only. a simpler version for when we do not have to create a text object as well.
     *
     * @param adapter the WriterAdapter Object
     * @param stack area stack
     * @param tstack the transformation stack
     * @param word the word we're writing
     * @param add_objects should we add objects to the collector
     */
    protected void writeBordersOnly(WriterAdapter adapter, AreaStack stack, TransformationStack tstack, InlineLevelNode word, boolean add_objects) {
        adapter.writeBorders(stack, tstack, word, add_objects);
    }

    /**
     * Write background only. a simpler version for when we do not have to create a text object as well.
     *
     * @param adapter the WriterAdapter
     * @param stack the AreaStack
     * @param tstack the transformation stack
     * @param word the InlineLevelNode
     * @param add_objects should we add the objects to the object collector
     */
    protected void writeBackgroundOnly(WriterAdapter adapter, AreaStack stack, TransformationStack tstack, InlineLevelNode word, boolean add_objects) {

        // A null or transparent background writes nothing and pushes no transform.
        if (word.background_color == null || word.background_color.getIsTransparent()) {
            return;
        }

        // Shifts only by the left allocation edge, because write() has already pushed the top-edge
        // shift.
        tstack.push(TransformationHelper.makeTransform(tstack, word, word.allocation_offset_left_edge, 0));
        adapter.writeBackground(stack, tstack, word, true, add_objects);
        tstack.pop();
    }

    /**
     * Write background only without pushing a transform.
     *
     * @param adapter the WriterAdapter
     * @param stack the AreaStack
     * @param tstack the TransformationStack
     * @param word the InlineLevelNode
     * @param add_objects boolean. should we add to the object collector
     */
    protected void writeBackgroundOnlyNoTransforms(WriterAdapter adapter, AreaStack stack, TransformationStack tstack, InlineLevelNode word, boolean add_objects) {

        if (word.background_color == null || word.background_color.getIsTransparent()) {
            return;
        }

        adapter.writeBackground(stack, tstack, word, true, add_objects);

    }

    /**
     * Steps run in this order: ids, top-edge transform, right-to-left background, text runs,
     * hyperlink, borders, then the pop.
     */
    public void write(WriterAdapter adapter, AreaStack stack, TransformationStack tstack, Object obj, boolean add_objects, final int pass_type) {

        if (obj == null) {
            return;
        }

        WordBase word = (WordBase) obj;

        // Stays 0 when the word has no containing line.
        long creating_line_object_number = 0;

        FOLine line = word.getContainingLine();

        if (line != null) {
            creating_line_object_number = line.getObjectNumber();
        }

        collectIdsAndIndexKeys(adapter, stack, tstack, word, add_objects);

        // we output the background before the run
        // even though the second may lie on top of the
        // first

        Transform mover = TransformationHelper.makeTransform(tstack, word, 0, word.allocation_offset_top_edge);

        tstack.push(mover);

        // This method writes a background only for words on a right-to-left line.
        if (line != null && line.getRTL()) {
            writeBackgroundOnly(adapter, stack, tstack, word, add_objects);
        }

        // Runs are made only for PCDATA words that should create a text object. Every word still
        // gets its hyperlink and borders.
        if (word.getShouldCreateTextObject(adapter.getRC()) && word instanceof PCDATA) {

            PCDATA pcdata = (PCDATA) word;

            GenericList runs = createRuns(adapter, tstack, pcdata, creating_line_object_number);

            if (!GenericList.empty(runs)) {

                for (Iterator runitr = runs.iterator(); runitr.hasNext(); ) {
                    Run run = (Run) runitr.next();
                    // An empty run, or any run when add_objects is false, is not added but is
                    // still passed to addTextObjectIfKeeping.
                    if (!run.isEmpty() && add_objects) {
                        adapter.addObject(run.getTransformToStartOfRun(), run, word.z_index, add_objects);
                    }

                    pcdata.addTextObjectIfKeeping(run);
                }
            }
        }

        // do even if we could NOT create a text object
        appendToHyperlink(adapter, word);

        writeBordersOnly(adapter, stack, tstack, word, add_objects);

        // Pops the top-edge transform. Every path after the push reaches this line.
        tstack.pop();

    }

    /**
     * Append to hyperlink.
     *
     * @param adapter the writer adapter
     * @param word the word being used to attach the hyperlink
     */
    protected void appendToHyperlink(WriterAdapter adapter, WordBase word) {

        // The hyperlink is written only on the first call for a word.
        if (word.getInsideABasicLink() && !word.getHyperlinkAlreadyWritten()) {
            writeHyperLink(adapter, word);
        }
    }

    /**
     * Creates the objects to put in the appropriate transform as a list of runs.
     *
     * @param adapter the writer adapter instance
     * @param tstack the transformation stack
     * @param word the word
     * @param creating_line_object_number the creating_line_object_number
     * @return the list of runs, or null if the word is empty
     */
    public GenericList createRuns(WriterAdapter adapter, TransformationStack tstack, PCDATA word, long creating_line_object_number) {

        // An empty word gives null rather than an empty list.
        if (word.empty()) {
            return null;
        }

        adapter.getRC();

        GenericList runs = new GenericList();

        Run current = null;
        int accumulated_width = 0;

        boolean word_is_justified = word.getJustified();

        // Decoration and colour values are read once per word and copied into every run.
        String word_decoration_underline = word.get((short) 119).getString(word);
        String word_decoration_overline = word.get((short) 120).getString(word);
        String word_decoration_linethrough = word.get((short) 121).getString(word);
        String word_color = word.get((short) 126).getSpecifiedWithUnits();

        FOColour color_object = ColorFactory.make(word_color);

        float word_font_size = word.getFontSize();

        // for deciding when to make a new run
        int current_diacritic_y_adjust = 0;

        for (Iterator letteritr = word.iterator(); letteritr.hasNext(); ) {
            Letter letter = (Letter) letteritr.next();

            // Suppressed letters add no width, so the next run starts where the last visible
            // letter ended.
            if (letter.suppressed)
                continue;

            // a letter may move off the baseline;
            // a new run is created when such a letter
            // is encountered to handle this

            boolean diacritic_change = letter.diacritic_y_adjust != current_diacritic_y_adjust;

            // A run starts at the first letter, at a font change, or at a change in vertical
            // offset. Fonts A, A, B, A give three runs. current is never null once runs is
            // non-empty.
            boolean make_new_run = runs.empty() || !current.getHasThisFont(letter.font_handle) || diacritic_change;

            if (make_new_run) {
                current = new Run(word_font_size, letter.font_handle, creating_line_object_number);

                current.justified = word_is_justified;
                current.decoration_underline = word_decoration_underline;
                current.decoration_overline = word_decoration_overline;
                current.decoration_linethrough = word_decoration_linethrough;

                current.allocation_offset_start_edge = word.allocation_offset_left_edge;
                current.run_allocation_bpd = word.above_baseline + word.below_baseline;
                current.run_allocation_ipd = word.allocation_ipd;
                current.baseline_shift = word.baseline_shift;
                current.color = color_object;
                current.setOffsets(word.allocation_offset_left_edge, word.ascender);

                current_diacritic_y_adjust = letter.diacritic_y_adjust;

                // set up line related stuff
                Transform start_of_text_object_transform = tstack.peek();

                // The run starts at the width of the letters before it in this word, raised by the
                // letter's vertical offset, inside the transform on top of the stack. After
                // letters of widths 500 and 600, a new run starts at x = 1100.
                Transform im = new Transform(accumulated_width, current_diacritic_y_adjust, 0);

                im.multiply(start_of_text_object_transform);

                current.setTransformToStartOfRun(im);

                // True when the run was started by an offset change, including a first letter with
                // a nonzero offset.
                current.is_a_diacritic = diacritic_change;

                runs.push_back(current);
            }

            current.push_back(letter);
            accumulated_width += letter.getWidth();

        }
        return runs;
    }
}
