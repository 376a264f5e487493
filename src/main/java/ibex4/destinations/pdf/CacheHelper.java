/*
 * Serialises a laid-out FOLine to a CachingStream in a fixed binary layout and rebuilds an
 * equivalent FOLine from it. writeFOLine first emits the transform, line fields, area fields,
 * alignment values and a word count. It then writes each inline node as a type code, its area
 * fields, optional word, ref-id and leader or marker fields, its font handle and its letters.
 * readFOLine consumes exactly that sequence, so the two sides must change together. Property maps
 * of leaders and inline markers are not serialised. They are appended to a caller-held list and
 * only their index is stored, so the reader needs that same list.
 */
package ibex4.destinations.pdf;

import ibex4.collections.GenericList;
import ibex4.formattingobjects.FOLine;
import ibex4.formattingobjects.inline.FOCustomPageNumberCitation_InsertCurrentValue;
import ibex4.formattingobjects.inline.FOCustomPageNumberCitation_InsertMaxValue;
import ibex4.formattingobjects.inline.FOExternalGraphic;
import ibex4.formattingobjects.inline.FOInlineContainer;
import ibex4.formattingobjects.inline.FOLeader;
import ibex4.formattingobjects.inline.FOPageNumberCitation;
import ibex4.formattingobjects.inline.FOPageNumberCitationLast;
import ibex4.formattingobjects.inline.FOScalingValueCitation;
import ibex4.formattingobjects.inline.InlineEndMarker;
import ibex4.formattingobjects.inline.InlineLevelNode;
import ibex4.formattingobjects.inline.InlineMarker;
import ibex4.formattingobjects.inline.InlineStartMarker;
import ibex4.formattingobjects.inline.Letter;
import ibex4.formattingobjects.inline.PCDATA;
import ibex4.formattingobjects.inline.PCDATA_LineBreak;
import ibex4.formattingobjects.inline.PCDATA_WordBreak;
import ibex4.formattingobjects.inline.WordBase;
import ibex4.io.CachingStream;
import ibex4.io.IbexBinaryReader;
import ibex4.io.IbexBinaryWriter;
import ibex4.logical.ObjectWithAttributes;
import ibex4.logical.PropertyMap;
import ibex4.renderer.RenderingContext;

import java.util.Iterator;

/**
 * Helper class to write lines to caching streams and to read them back.
 */
public class CacheHelper {

  /**
   * Type codes written ahead of each inline node and mapped back to node classes by readFOLine.
   * Changing a value breaks streams already cached with it.
   */
  private static final int TYPE_WORDBREAK = 1;
  private static final int TYPE_WORD = 2;
  private static final int TYPE_CITATION = 3;
  private static final int TYPE_CITATION_LAST = 4;
  private static final int TYPE_SCALING_VALUE_CITATION = 5;
  private static final int TYPE_LEADER = 6;
  private static final int TYPE_ALIGNMENT_SPACER = 7;
  private static final int TYPE_LINE_BREAK = 8;
  private static final int TYPE_CUSTOM_PAGE_NUMBER_CITATION = 9;
  private static final int TYPE_INLINE_START_MARKER = 10;
  private static final int TYPE_INLINE_END_MARKER = 11;


  /**
   * Can we cache the supplied FOLine or do we have to re-draw this FOLine every time?
   */
  public static boolean getCanBeCached( FOLine line ) {

    // A single graphic, inline container or custom page-number value citation makes the whole line
    // uncacheable. A line with no nodes is cacheable.
    Iterator worditr = line.iterator();
    while( worditr.hasNext() ) {
      Object word = worditr.next();
      if( word instanceof FOExternalGraphic ) {
        return false;
      }
      if( word instanceof FOInlineContainer ) {
        return false;
      }
      if( word instanceof FOCustomPageNumberCitation_InsertMaxValue ) {
        return false;
      }
      if( word instanceof FOCustomPageNumberCitation_InsertCurrentValue ) {
        return false;
      }
    }

    return true;

  }

  /**
   * Only these three citation types carry a ref-id in the stream. Writer and reader both call this
   * test, so they agree on whether the string is present.
   */
  private static boolean getStoreRefId( ObjectWithAttributes word ) {

    if( word instanceof FOPageNumberCitation ||
        word instanceof FOScalingValueCitation ||
        word instanceof FOPageNumberCitationLast ) {
      return true;
    }
    // Not a reference-id using object
    return false;

  }

  /**
   * Reads the area fields from the caching stream, such as the content/allocation and encroachment areas.
   */
  public static void readAreaFields( IbexBinaryReader reader, ObjectWithAttributes item ) {

    // Thirteen values in a fixed order: twelve Int32 values, then one single for the rotation.
    // writeAreaFields must use the same order.
    item.allocation_offset_top_edge = reader.ReadInt32();
    item.allocation_offset_left_edge = reader.ReadInt32();
    item.allocation_block_progression_dimension = reader.ReadInt32();
    item.allocation_ipd = reader.ReadInt32();
    item.content_block_progression_dimension = reader.ReadInt32();
    item.content_inline_progression_dimension = reader.ReadInt32();
    item.start_encroachment = reader.ReadInt32();
    item.end_encroachment = reader.ReadInt32();
    item.content_offset_top_edge = reader.ReadInt32();
    item.content_offset_left_edge = reader.ReadInt32();

    item.content_origin_offset_x = reader.ReadInt32();
    item.content_origin_offset_y = reader.ReadInt32();

    item.content_rotation_ccw_degrees = reader.ReadSingle();

  } // readAreaFields()

  /**
   * Write the content/allocation areas, encroachment area fields, etc of the supplied FONode to the supplied writer.
   */
  private static void writeAreaFields( IbexBinaryWriter writer, ObjectWithAttributes line ) {

    // Mirrors readAreaFields field for field. Reordering either side shifts every later value in
    // the stream.
    writer.WriteInt32( line.allocation_offset_top_edge );
    writer.WriteInt32( line.allocation_offset_left_edge );
    writer.WriteInt32( line.allocation_block_progression_dimension );
    writer.WriteInt32( line.allocation_ipd );
    writer.WriteInt32( line.content_block_progression_dimension );
    writer.WriteInt32( line.content_inline_progression_dimension );
    writer.WriteInt32( line.start_encroachment );
    writer.WriteInt32( line.end_encroachment );
    writer.WriteInt32( line.content_offset_top_edge );
    writer.WriteInt32( line.content_offset_left_edge );

    writer.WriteInt32( line.content_origin_offset_x );
    writer.WriteInt32( line.content_origin_offset_y );

    writer.WriteSingle( line.content_rotation_ccw_degrees );

  }

  /**
   * Write the text-indent and block's 'end-indent' of the supplied FOLine to the supplied writer.
   */
  private static void writeLineFields( IbexBinaryWriter writer, FOLine line ) {
    // Read back by readLineFields in this same order: text indent first.
    writer.WriteInt32( line.getTextIndent() );
    writer.WriteInt32( line.getBlockLastLineEndIndent() );
  }

  /**
   * Read the text-indent and block last-line 'end-indent' of the supplied line.
   */
  private static void readLineFields( IbexBinaryReader reader, FOLine line ) {
    line.setTextIndent( reader.ReadInt32() );
    line.setBlockLastLineEndIndent( reader.ReadInt32() );
  }

  /**
   * Write the fields of a word to the supplied writer.
   */
  private static void writeWordFields( IbexBinaryWriter writer, WordBase word ) {

    writer.WriteInt32( word.ascender );
    writer.WriteInt32( word.baseline_shift );
    writer.WriteInt32( word.descender );
    writer.WriteInt32( word.half_leading );
    writer.WriteSingle( word.getFontSize() );
    // The hyperlink number is narrowed to int here and read back with ReadInt32.
    writer.WriteInt32( (int) word.getHyperlinkNumber() );

    // hyperlink-internal-destination
    String destination = word.getHyperlinkInternalDestination();
    // Each optional string is stored as an Int32 flag, 0 or 1, followed by the string only when
    // the flag is 1. A null destination therefore costs just the flag, and the reader can tell
    // absence from an empty string.
    if( destination == null ) {
      // no
      writer.WriteInt32( 0 );
    } else {
      // yes
      writer.WriteInt32( 1 );
      writer.WriteString( word.getHyperlinkInternalDestination() );
    }

    // color
    String color = word.get( (short) 126 ).getSpecifiedWithUnits();
    if( color == null ) {
      // no
      writer.WriteInt32( 0 );
    } else {
      // yes
      writer.WriteInt32( 1 );
      writer.WriteString( color );
    }

  } // writeWordFields

  /**
   * Read the fields of a word from the supplied reader.
   */
  private static void readWordFields( IbexBinaryReader reader, WordBase word ) {

    word.ascender = reader.ReadInt32();
    word.baseline_shift = reader.ReadInt32();
    word.descender = reader.ReadInt32();
    word.half_leading = reader.ReadInt32();
   
    // Font size is a single placed between the four ints and the hyperlink number, matching
    // writeWordFields.
    word.setFontSize(reader.ReadSingle());
   
    word.setHyperlinkNumber( reader.ReadInt32() );

    int destination_flag = reader.ReadInt32();

    // Any non-zero flag means a string follows. With a zero flag nothing is read and the
    // destination setter is not called.
    if( destination_flag != 0 ) {
      // yes
      word.setHyperlinkInternalDestination( reader.ReadString() );
    }

    // color
    int color_flag = reader.ReadInt32();
    if( color_flag != 0 ) {
      // yes
      String color = reader.ReadString();
      // Called only when a color string was written. Otherwise setProperty is skipped for id 126.
      word.setProperty( (short) 126, color );
    }

  }

  /**
   * Writes the supplied line's text alignment and text alignment of last line to a cached stream using the specified writer.
   */
  private static void writeAlignment( IbexBinaryWriter writer, FOLine line ) {
    // Two strings, ids 112 then 111, each resolved through getString against the line.
    // readAlignment restores them in the same order.
    String value = line.get( (short) 112 ).getString( line );
    writer.WriteString( value );

    value = line.get( (short) 111 ).getString( line );
    writer.WriteString( value );
  }

  /**
   * Reads and sets the text-alignment and alignment of last line on the suppplied line.
   */
  private static void readAlignment( IbexBinaryReader reader, FOLine line ) {
    String value;
    value = reader.ReadString();
    line.setProperty( (short) 112, value );

    value = reader.ReadString();
    line.setProperty( (short) 111, value );
  }

  /**
   * Write a FOLine to a cache.
   * 
   * @param stream the stream to write the cached FOLine to.
   * @param line the line to write.
   * @param transform the transform written ahead of the FOLine
   * @param saved_property_maps a list collecting the property maps of leaders and inline markers in the FOLine
   */
  public static void writeFOLine( CachingStream stream, FOLine line, Transform transform, GenericList saved_property_maps ) {

    // The writer wraps the caller's stream, and nothing in this method closes or flushes it.
    IbexBinaryWriter writer = new IbexBinaryWriter( stream );

    // Transformation Matrix
    writer.writeTransform( transform );

    writeLineFields( writer, line );

    writeAreaFields( writer, line );

    // text alignments
    writeAlignment( writer, line );

    // PCDATA, FOPageNumberCitation objects
    int count = line.size();
    // The count is written even when zero, so the reader always finds it.
    writer.WriteInt32( count );
    if( count > 0 ) {

      Iterator worditr = line.iterator();
      while( worditr.hasNext() ) {
        InlineLevelNode word = (InlineLevelNode) worditr.next();
        writeWord( writer, word, saved_property_maps );
      }
    } // count > 0

  } // writeFOLine()

  private static Letter readLetter( IbexBinaryReader reader ) {

    // Code point and bidi type come first because the Letter constructor needs them. The other
    // nine fields follow in writeLetter's order.
    int code_point = reader.ReadInt32(); // char
    int bidi_type = reader.ReadInt32();

    Letter letter = new Letter( code_point, bidi_type );

    letter.alignment = reader.ReadInt32();
    letter.compression = reader.ReadInt32();
    letter.glyphIndex = reader.ReadInt32();
    letter.glyphwidth = reader.ReadInt32();
    letter.kerning = reader.ReadInt32();
    letter.diacritic_y_adjust = reader.ReadInt32();
    letter.letterspacing = reader.ReadInt32();
    letter.stretch = reader.ReadSingle();
    letter.font_size = reader.ReadSingle();
   

    return letter;

  } // readLetter()

  private static void writeLetter( IbexBinaryWriter writer, Letter letter ) {

    // Two ints for the constructor, then seven ints and two singles. readLetter reads the same
    // eleven values.
    writer.WriteInt32( letter.code_point );
    writer.WriteInt32( letter.bidi_type );

    writer.WriteInt32( letter.alignment );
    writer.WriteInt32( letter.compression );
    writer.WriteInt32( letter.glyphIndex );
    writer.WriteInt32( letter.glyphwidth );
    writer.WriteInt32( letter.kerning );
    writer.WriteInt32( letter.diacritic_y_adjust );
    writer.WriteInt32( letter.letterspacing );
    writer.WriteSingle( letter.stretch );
    writer.WriteSingle( letter.font_size );
    

  }

  /**
   * Writes one node: a type code, its area fields, then only the parts its type carries, ending
   * with font handle and letters. The instanceof chain is tested top to bottom and the first match
   * wins, so a node matching several listed types gets the earlier code. Anything unmatched is
   * written as a plain word.
   */
  private static void writeWord( IbexBinaryWriter writer, InlineLevelNode word, GenericList saved_property_maps ) {

    // type code
    if( word instanceof PCDATA_WordBreak ) {
      // TYPE_WORDBREAK 1
      writer.WriteInt32( CacheHelper.TYPE_WORDBREAK );

    } else if( word instanceof PCDATA_LineBreak ) {

      // TYPE_LINE_BREAK 8
      writer.WriteInt32( CacheHelper.TYPE_LINE_BREAK );
    } else if( word instanceof FOPageNumberCitation ) {

      // TYPE_CITATION 3
      writer.WriteInt32( CacheHelper.TYPE_CITATION );
    } else if( word instanceof FOCustomPageNumberCitation_InsertCurrentValue ) {

      // TYPE_CUSTOM_PAGE_NUMBER_CITATION 9
      writer.WriteInt32( CacheHelper.TYPE_CUSTOM_PAGE_NUMBER_CITATION );

    } else if( word instanceof InlineStartMarker ) {

      // TYPE_INLINE_START_MARKER 10
      writer.WriteInt32( CacheHelper.TYPE_INLINE_START_MARKER );
    } else if( word instanceof InlineEndMarker ) {

      // TYPE_INLINE_END_MARKER 11
      writer.WriteInt32( CacheHelper.TYPE_INLINE_END_MARKER );

    } else if( word instanceof FOPageNumberCitationLast ) {
      // TYPE_CITATION_LAST 4
      writer.WriteInt32( CacheHelper.TYPE_CITATION_LAST );
    } else if( word instanceof FOScalingValueCitation ) {
      // TYPE_SCALING_VALUE_CITATION 5
      writer.WriteInt32( CacheHelper.TYPE_SCALING_VALUE_CITATION );

    } else if( word instanceof FOLeader ) {
      // TYPE_LEADER 6
      writer.WriteInt32( CacheHelper.TYPE_LEADER );
    } else {
      // TYPE_WORD 2
      writer.WriteInt32( CacheHelper.TYPE_WORD );
    }

    // content/allocation areas, encroachment area fields, etc
    writeAreaFields( writer, word );

    // Word fields go out only for WordBase nodes. readFOLine applies the same test to the node it
    // builds from the type code.
    if( word instanceof WordBase ) {
      writeWordFields( writer, (WordBase) word );
    }

    // ref-id
    if( CacheHelper.getStoreRefId( word ) ) {
      // Falls back to an empty string when the property is absent or its value is null, so the
      // reader always has a string to consume.
      String refid = "";
      if( word.getHasProperty( (short) 220 ) ) {
        refid = word.get( (short) 220 ).getSpecifiedWithUnits();
        if( refid == null ) {
          refid = "";
        }
      }
      writer.WriteString( refid );
    }

    // special fields of leaders and inline markers
    if( word instanceof FOLeader ) {
      // Leaders and both marker kinds each append one property map to saved_property_maps here, so
      // the list grows in the order these nodes appear in the line.
      CacheHelper.writeLeaderFields( writer, (FOLeader) word, saved_property_maps );
    } else if( word instanceof InlineStartMarker ) {
      CacheHelper.writeInlineMarkerFields( writer, (InlineMarker) word, saved_property_maps );
    } else if( word instanceof InlineEndMarker ) {
      CacheHelper.writeInlineMarkerFields( writer, (InlineMarker) word, saved_property_maps );
    }

    // font handle
    writer.WriteInt32( word.getFontHandle() );

    // letters
    int count = word.getLetterCount();
    writer.WriteInt32( count );

    // Letters are written only for PCDATA nodes.
    if( count > 0 && word instanceof PCDATA ) {
      PCDATA pcdata = (PCDATA) word;

      Iterator letteritr = pcdata.iterator();
      while( letteritr.hasNext() ) {
        Letter letter = (Letter) letteritr.next();
        writeLetter( writer, letter );
      } // while
    } // count > 0

  } // writeWord()

  /**
   * Rebuilds a line written by writeFOLine. The stream must sit at the start of such a record.
   * saved_property_maps must be the list filled while writing, or leader and marker indices will
   * not resolve. A new FOLine is built for rc, while the transform argument is handed to
   * readTransform rather than created here.
   */
  public static FOLine readFOLine( RenderingContext rc, CachingStream stream, GenericList saved_property_maps, Transform transform ) {

    IbexBinaryReader reader = new IbexBinaryReader( stream );

    FOLine line = new FOLine( rc );

    // Consumed first to match the write order.
    reader.readTransform( transform );

    CacheHelper.readLineFields( reader, line );

    CacheHelper.readAreaFields( reader, line );

    // text alignments
    CacheHelper.readAlignment( reader, line );

    // PCDATA and FOPageNumberCitation objects
    int nwords = reader.ReadInt32();

    if( nwords > 0 ) {

      for( int i = 0; i < nwords; i++ ) {
        InlineLevelNode word = null;
        int type = reader.ReadInt32();
        if( type == CacheHelper.TYPE_WORD ) {
          // Each node is created empty and then filled field by field from the stream, in the
          // order writeWord produced.
          word = new PCDATA( rc, 0.0f, null );
        } else if( type == CacheHelper.TYPE_WORDBREAK ) {
          word = new PCDATA_WordBreak( rc, 0.0f, null );
        } else if( type == CacheHelper.TYPE_LINE_BREAK ) {
          word = new PCDATA_LineBreak( rc, 0.0f, null );
        } else if( type == CacheHelper.TYPE_CITATION ) {
          word = new FOPageNumberCitation( rc );
        } else if( type == CacheHelper.TYPE_CUSTOM_PAGE_NUMBER_CITATION ) {
          word = new FOCustomPageNumberCitation_InsertCurrentValue( rc );
        } else if( type == CacheHelper.TYPE_CITATION_LAST ) {
          word = new FOPageNumberCitationLast( rc );
        } else if( type == CacheHelper.TYPE_SCALING_VALUE_CITATION ) {
          word = new FOScalingValueCitation( rc );
        } else if( type == CacheHelper.TYPE_LEADER ) {
          word = new FOLeader( rc );
        } else if( type == CacheHelper.TYPE_INLINE_START_MARKER ) {
          word = new InlineStartMarker( rc, null );
        } else if( type == CacheHelper.TYPE_INLINE_END_MARKER ) {
          word = new InlineEndMarker( rc, null );
        } else {
          // just in case
          word = new PCDATA( rc, 0.0f, null );
        }

        // allocation/content areas, encroachment areas, etc
        CacheHelper.readAreaFields( reader, word );

        if( word instanceof WordBase ) {
          CacheHelper.readWordFields( reader, (WordBase) word );
        }
        // ref-id looked up
        if( CacheHelper.getStoreRefId( word ) ) {
          String refid = reader.ReadString();
          // Set even when the string is empty, since the writer substitutes an empty string for a
          // missing ref-id.
          word.setProperty( (short) 220, refid );
        }

        // special fields of leaders and inline markers
        if( word instanceof FOLeader ) {
          CacheHelper.readLeaderFields( reader, (FOLeader) word, saved_property_maps );
        } else if( word instanceof InlineStartMarker ) {
          CacheHelper.readInlineMarkerFields( reader, (InlineMarker) word, saved_property_maps );
        } else if( word instanceof InlineEndMarker ) {
          CacheHelper.readInlineMarkerFields( reader, (InlineMarker) word, saved_property_maps );
        }

        // Added before its font handle and letters are read. It is the same object, so the later
        // settings still reach the node in the line.
        line.push_back( word );

        // font handle
        int handle = reader.ReadInt32();
        // Written as an int but narrowed to short here.
        word.setFontHandle( (short) handle );

        // letters
        int lettercount = reader.ReadInt32();
        // Letters are read for every node, PCDATA or not, so the stream stays aligned for the next
        // node. Only PCDATA keeps them.
        for( int j = 0; j < lettercount; j++ ) {
          Letter letter = CacheHelper.readLetter( reader );
          if( word instanceof PCDATA ) {
            PCDATA pcdata = (PCDATA) word;
            pcdata.push_back( letter );
          }
        } // for nletters
      } // for nwords
    } // nwords > 0

    return line;

  } // readFOLine()

  //
  // custom fields of leaders, markers
  //

  /**
   * Writes any leader fields.
   * 
   * @param leader The FOLeader to be written.
   * @param saved_property_maps all previous saved lists of property maps for the given page.
   */
  private static void writeLeaderFields( IbexBinaryWriter writer, FOLeader leader, GenericList saved_property_maps ) {

    // The index is the list size before the push, so it equals the position the map takes. With
    // three maps already saved, the leader gets index 3 and its map lands at position 3. The index
    // is also stored on the leader itself.
    leader.index = saved_property_maps.size();
    writer.WriteInt32( leader._amountOfDeferrementAdjustmentX );
    writer.WriteBool( leader._containingReferenceAreaStartEdgeIsSet );
    writer.WriteInt32( leader.getCalculatedMaxWidth() );
    writer.WriteInt32( leader.leading_alignment_offset );
    writer.WriteInt32( leader.index );

    // The map object itself is kept in the list rather than serialised.
    saved_property_maps.push_back( leader.getProperties() );

  } // writeLeaderFields()

  /**
   * Reads any leaders fields.
   * 
   * @param leader the leader whose fields are read.
   * @param saved_property_maps a list of cached property maps.
   */
  private static void readLeaderFields( IbexBinaryReader reader, FOLeader leader, GenericList saved_property_maps ) {

    leader._amountOfDeferrementAdjustmentX = reader.ReadInt32();
    leader._containingReferenceAreaStartEdgeIsSet = reader.ReadBoolean();

    leader.setCalculatedMaxWidth( reader.ReadInt32() );
    leader.leading_alignment_offset = reader.ReadInt32();

    leader.index = reader.ReadInt32();

    // An index past the end of the list leaves the leader's properties as constructed instead of
    // failing.
    if( leader.index < saved_property_maps.size() ) {
      PropertyMap props = (PropertyMap) saved_property_maps.getAt( leader.index );
      leader.setProperties( props );
    }

  } // readLeaderFields()

  private static void writeInlineMarkerFields( IbexBinaryWriter writer, InlineMarker ism, GenericList saved_property_maps ) {


    // Written as an int and restored through setParentInlineId.
    writer.WriteInt32( (int) ism.getParentInlineId() );

    // Same scheme as for leaders: the index equals the list size before the map is appended.
    ism.index = saved_property_maps.size();
    writer.WriteInt32( ism.index );

    saved_property_maps.push_back( ism.getProperties() );

  }

  private static void readInlineMarkerFields( IbexBinaryReader reader, InlineMarker ism, GenericList saved_property_maps ) {


    ism.setParentInlineId( reader.ReadInt32() );

    ism.index = reader.ReadInt32();

    // calcBackgroundTraits runs only when a saved map was found, and only after setProperties has
    // applied it.
    if( ism.index < saved_property_maps.size() ) {
      PropertyMap props = (PropertyMap) saved_property_maps.getAt( ism.index );
      ism.setProperties( props );

      ism.calcBackgroundTraits();
    }

  }

} // class CacheHelper
