package ibex4.utils.columnwidthcalcs;

/**
 * Width data for one column. A width of -1 means none found; a fragment of 1 means the width is
 * final.
 */
class KnownWidth {
  public int fragment; // NOTE multiple columns when >1
  public int width; // NOTE the width of the multiple columns

}
