/*
 * Holds the placement records and bounding corners of a PDF annotation, and fills the base
 * dictionary with the entries every annotation shares. Callers add PlacementRecord objects.
 * updatePlacementRecordsFromTransforms then swaps each record for a TransformedPlacementRecord.
 * updateCornersFromPlacementRecords merges their transformed corners into one box scaled by 0.001.
 * The two update calls must run in that order, because the corner pass casts every record to
 * TransformedPlacementRecord. Subclasses supply cachePropertiesOfSourceObject and makePDFObjects,
 * and read the results through getCorners and getPlacementRecords.
 */
package ibex4.destinations.pdf;

import ibex4.collections.GenericList;
import ibex4.destinations.pdf.primitives.PrimitiveInteger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.logical.XY;
import ibex4.renderer.RenderingContext;

import java.util.Iterator;

/**
 * Represents a PDF 'Annotation'.
 * Instances of this class also cache a list of 'PlacementRecord' objects and a set of four corner floats.
 */
public abstract class Annotation extends PDFDictionary {

  /**
   * Stays all zero until updateCornersFromPlacementRecords runs, and that method rewrites all four
   * slots on each call. getCorners hands out this same array, so writes through it change the
   * annotation's corners.
   */
  private float[] _corners = new float[4]; // llx lly urx ury
  /**
   * Null until the first addPlacementRecord. It holds PlacementRecord objects before the transform
   * pass and TransformedPlacementRecord objects after it.
   */
  private GenericList _placement_records;

  public Annotation(int _number ) {
    super( _number );
  }

  protected float[] getCorners() {
    return _corners;
  }

  /**
   * Empties the list of placement records.
   */
  public void clearPlacementRecords() {
    if( !GenericList.empty( _placement_records ) ) {
      _placement_records.clear();
    }
  }

  public abstract void cachePropertiesOfSourceObject( RenderingContext rc, ObjectWithAttributes object );

  /**
   * Adds a placement record to the list of placement records, creating the list if needed.
   */
  public void addPlacementRecord( PlacementRecord record ) {

    // The list is created lazily, so an annotation that never received a record keeps a null list.
    if( _placement_records == null ) {
      _placement_records = new GenericList();
    }
    _placement_records.push_back( record );

  }

  public abstract void makePDFObjects(RenderingContext rc, GenericList pdf_objects);

  protected GenericList getPlacementRecords() {
    return _placement_records;
  }

  /**
   * Sets the entries common to annotations in the base 'PDFDictionary'.
   */
  protected void setFieldsInBaseClass(RenderingContext rc) {

    addEntry( Names.TYPE, Names.ANNOT );

    // set the print flag when creating PDF/A or PDF/X
    if( rc != null ) {
      // With a null context only the Type entry is added.
      if( rc.getCreatingPDFAFile() || rc.getCreatingPDFXFile() ) {
        addEntry( Names.F, new PrimitiveInteger( 4 ) );
      }
    }

  }

  /**
   * Builds a new list rather than editing in place, keeping record order. Each record becomes a
   * TransformedPlacementRecord carrying its offsets, font size and transform, with source width
   * and height truncated to int (12345.7 becomes 12345). Returns this for chaining.
   */
  public Annotation updatePlacementRecordsFromTransforms() {

    if( GenericList.empty( _placement_records ) ) {
      return this;
    }

    GenericList replaced_placement_records = new GenericList();

    Iterator placementitr = _placement_records.iterator();
    while( placementitr.hasNext() ) {
      PlacementRecord placement = (PlacementRecord) placementitr.next();
      int height_mps = (int) placement.getSourceAreaHeightMps();
      TransformedPlacementRecord transformed = new TransformedPlacementRecord( placement.getLocalSpaceStartOffset(), placement.getLocalSpaceBeforeOffset(),
                                                                              placement.getCachedFontSize(), (int) placement.getSourceAreaWidthMps(), height_mps,
                                                                              placement.getTransform() );
      replaced_placement_records.push_back( transformed );

    }

    _placement_records = replaced_placement_records;

    return this;

  }

  public Annotation updateCornersFromPlacementRecords() {

    // Reset first, so an empty or null list yields all-zero corners instead of values left from a
    // previous call.
    _corners[ 0 ] = _corners[ 1 ] = _corners[ 2 ] = _corners[ 3 ] = 0;

    boolean first = true;
    if( !GenericList.empty( _placement_records ) ) {
      Iterator transformed_placementitr = _placement_records.iterator();
      while( transformed_placementitr.hasNext() ) {
        TransformedPlacementRecord transformed_placement = (TransformedPlacementRecord) transformed_placementitr.next();
        XY top_left = transformed_placement.getTopLeft();
        XY bottom_right = transformed_placement.getBottomRight();

        // The first record seeds the box, because starting from zero would drag the minimum to 0
        // for a box lying wholly at positive coordinates.
        if( first ) {
          // Min and max are taken per axis because after a transform the top-left point need not
          // hold the smaller coordinates.
          _corners[ 0 ] = Math.min( top_left.ax, bottom_right.ax );
          _corners[ 1 ] = Math.min( top_left.ay, bottom_right.ay );

          _corners[ 2 ] = Math.max( top_left.ax, bottom_right.ax );
          _corners[ 3 ] = Math.max( top_left.ay, bottom_right.ay );

          first = false;
          continue;
        }

        // llx, lly
        _corners[ 0 ] = Math.min( _corners[ 0 ], Math.min( top_left.ax, bottom_right.ax ) );
        _corners[ 1 ] = Math.min( _corners[ 1 ], Math.min( top_left.ay, bottom_right.ay ) );

        // urx, ury
        _corners[ 2 ] = Math.max( _corners[ 2 ], Math.max( top_left.ax, bottom_right.ax ) );
        _corners[ 3 ] = Math.max( _corners[ 3 ], Math.max( top_left.ay, bottom_right.ay ) );

      } // while

      // convert MPS into MOS
      for( int i = 0; i < _corners.length; i++ ) {
        // Scaling runs only when at least one record exists. Example: records spanning x
        // 1000..5000 and 3000..9000 give llx 1000 and urx 9000, stored as 1.0 and 9.0.
        _corners[ i ] *= 0.001f;
      }

    } // not empty placement records

    return this;

  } // updateCornersFromPlacementRecords()

  public int getMaxY() {

    if( _corners != null && _corners.length == 4 ) {
      // The cast truncates toward zero, so an ury of 7.9 returns 7.
      return (int) _corners[ 3 ];
    }
    return 0;

  }

} // class Annotation
