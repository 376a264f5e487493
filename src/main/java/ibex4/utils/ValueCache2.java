/*
 * Snapshots selected layout fields of one ObjectWithAttributes so they can be restored later.
 * store records the current value of a named field and returns this, so calls can be chained.
 * rollback writes every recorded value back to the same object in the order the values were
 * stored. Field names are plain strings checked against a fixed set, and the before and start
 * names map onto the object's top and left fields.
 */
package ibex4.utils;

import ibex4.collections.GenericList;
import ibex4.logical.ObjectWithAttributes;

import java.util.Iterator;

public class ValueCache2 { 
  private ObjectWithAttributes _source;
  private GenericList _entries;

  public ValueCache2(ObjectWithAttributes source) 
  {
    _entries = new GenericList();
    _source = source;
  }

  /**
   * A name outside the fixed set still adds an entry, but rollback matches it against no branch,
   * so it restores nothing.
   */
  public ValueCache2 store(String field) 
  {
    CacheEntry entry = new CacheEntry();
    entry.field = field;
    if ("allocation_offset_before_edge".equals(field))
      entry.value = _source.allocation_offset_top_edge;
    else if ("allocation_offset_start_edge".equals(field))
      entry.value = _source.allocation_offset_left_edge;
    else if ("content_offset_before_edge".equals(field))
      entry.value = _source.content_offset_top_edge;
    else if ("content_offset_start_edge".equals(field))
      entry.value = _source.content_offset_left_edge;
    else if ("content_inline_progression_dimension".equals(field))
      entry.value = _source.content_inline_progression_dimension;
    else if ("allocation_inline_progression_dimension".equals(field))
      entry.value = _source.allocation_ipd;
    else if ("parent".equals(field))
      entry.parent = _source.getParent();
    else if ("permit_invalid_hierarchy".equals(field))
    {
      // The boolean is kept as 1 or 0 in the integer value slot, and rollback reads it back as
      // true only for 1.
      if (_source.getPermitInvalidHierarchy())
        entry.value = 1;
      else
        entry.value = 0;
    }

    _entries.push_back(entry);
    return this;
  }

  public void rollback() 
  {
    // Entries are applied in store order, so if a field was stored twice, the later snapshot is
    // the value left on the object.
    Iterator entryitr = _entries.iterator();
    while (entryitr.hasNext())
    {
      CacheEntry entry = (CacheEntry)entryitr.next();
      if ("content_inline_progression_dimension".equals(entry.field))
        _source.content_inline_progression_dimension = entry.value;
      else if ("allocation_inline_progression_dimension".equals(entry.field))
        _source.allocation_ipd = entry.value;
      else if ("allocation_offset_before_edge".equals(entry.field))
        _source.allocation_offset_top_edge = entry.value;
      else if ("allocation_offset_start_edge".equals(entry.field))
        _source.allocation_offset_left_edge = entry.value;
      else if ("content_offset_before_edge".equals(entry.field))
        _source.content_offset_top_edge = entry.value;
      else if ("content_offset_start_edge".equals(entry.field))
        _source.content_offset_left_edge = entry.value;
      else if ("parent".equals(entry.field))
        _source.setParent(entry.parent);
      else if ("permit_invalid_hierarchy".equals(entry.field))
      {
        if (entry.value == 1)
          _source.setPermitInvalidHierarchy(true);
        else
          _source.setPermitInvalidHierarchy(false);
      }

    }
  }
}
