package ibex4.svg.nodewriters;

import ibex4.collections.GenericList;

/*
    Text layout elements:  'text' and 'tspan'
    -------------------------------------------

        Each 'text' element defines one BIDI paragraph. Each 'text' and 'tspan' element establishes
        one or more sub-paragraphs of text as a sequence of text chunks. A text chunk contains
        one or more text glyphs. Each text chunk establishes a separate sub-paragraph for the
        purposes of BIDI processing.

        A new text chunk is established each time
            - a 'tspan' element has an x or y attribute value which may affect the
              absolute position of the text in the current text chunk
            - a ‘textPath’ element is encountered
            - a text chunk contains a text glyph which is not from the same script ... for n% of sequential glyphs, where ‘n’ is the
              user agent parameter SpaceWithinTextChunk.

        Therefore, for a sequence of characters without any x or y attribute values, and all from the
        same script (with the possble exception of a few occasional characters, for example periods,
        from a different script), the entire sequence of text all becomes part of the same text chunk.

    Text alignment properties:  'text-anchor'

          text-anchor               = start | middle | end | inherit
          Initial:                  start
          Applies to:               'text' and 'tspan' element
          Inherited:                no

          The 'text-anchor' property is used to align (start-, middle- or end-alignment) a string
          of pre-formatted text. Procedurally, this means that the user agent :

              1. Lays out the text and measures the advance width of the entire text chunk.

              2. Applies to the text chunk a transformation which aligns the desired portion of the text
                relative to the intial current text position.

              3. Processing then proceeds with the next text chunk, if any.
*/



public class TextChunk {

    // the ordered list of TSpanNode objects that are part of this chunk

    public GenericList texts = new GenericList();
}
