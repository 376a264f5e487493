/*
 * Extends a raw ArrayList with aliases in several naming styles (push_back, RemoveFirst,
 * remove_at), boxing overloads for primitives, and static helpers that treat a null list as empty.
 * Removals at either end return null on an empty list instead of throwing. find and insert_after
 * match by identity, while Remove and contains use equals. accept, subset and count walk the
 * elements in order and let the visitor, selector or counter stop early, and clone deep-clones
 * ObjectWithAttributes elements while sharing all others.
 */
package ibex4.collections;

import ibex4.interfaces.IReadOnlyList;
import ibex4.interfaces.IVisitable;
import ibex4.interfaces.IVisitor;
import ibex4.logical.ObjectWithAttributes;
import ibex4.utils.helpers.ClassHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;

import system.IEnumerable;

public class GenericList extends ArrayList
  implements IVisitable, GenericListRO, Cloneable, IReadOnlyList
{
  public static int NOT_FOUND = -1;

  /**
   * A null list counts as empty; the three overloads let callers pass any of the three static
   * types.
   */
  public static boolean empty(GenericList arg)
    {
        return arg == null ? true : arg.empty();
    }

    public static boolean empty(IReadOnlyList arg)
    {
        return arg == null ? true : arg.empty();
    }

    public static boolean empty(GenericListRO arg)
    {
        return arg == null ? true : arg.empty();
    }

    public GenericList()
    {
    }

    public GenericList(GenericList other)
    {
    	super(other);
    }

    public GenericList(GenericListRO other)
    {
    	// other must really be a GenericList, otherwise the cast throws ClassCastException.
    	super((GenericList) other);
    }

    public GenericList(Set set)
    {
        Object[] objects = set.toArray();
        // Adds in reverse of the set's toArray order, e.g. [a, b, c] becomes [c, b, a].
        for (int i = objects.length - 1; i >= 0; --i)
            add(objects[i]);
    }

    public GenericList(int size)
    {
    	super(size);
    }

    public boolean empty()
  {
    return super.isEmpty();
  }
    
  public Object getAt(int index)
  {
    return (get(index));
  }
    
  public int getInt(int index)
  {
      // Throws ClassCastException if the element is not an Integer, and NullPointerException if it
      // is null.
      Integer ix = (Integer) getAt(index);
      return ix.intValue();
  }

  public float getFloat(int index)
  {
      Float ix = (Float) getAt(index);
      return ix.floatValue();
  }
  
  public void setAt(int index, Object obj)
  {
    set(index, obj);
  }

  /**
   * Returns null on an empty list, which cannot be told apart from a stored null.
   */
  public Object first()
  {
    if (size() == 0)
      return null;
    else
      return get(0);
  }

  public Object last()
  {
    if (size() == 0)
      return null;
    else
      return get(size() - 1);
  }

  /**
   * Removing index 0 shifts every remaining element down one slot.
   */
  public Object RemoveFirst()
  {
    if (size() == 0)
      return null;
    else
    {
      Object first = get(0);
      remove(0);
      return first;
    }
  }
  
  public void add(int item) { super.add(new Integer(item)); }  
  public void add(float item) { super.add(new Float(item)); }

  public void push_front(Object obj)
  {
    super.add(0, obj);
  }

  public void push_front(char ch)
  {
    super.add(0, new Character(ch));
  }


  /**
   * Unlike the float, long and short overloads, this one returns the list for chaining.
   */
  public GenericList push_back(int obj)
  {
      super.add(new Integer(obj));
      return this;
  }

  public void push_back(float obj)
  {
      super.add(new Float(obj));
  }


  public void push_back(long lng)
  {
      super.add(new Long(lng));
  }

  public void push_back(short s)
  {
      super.add(new Short(s));
  }

  
  public void Insert(int pos, Object obj)
  {
  	super.add(pos, obj);
  }

  public GenericList reversed()
  {
	  GenericList result = new GenericList();
	  Object[] objects = this.toArray();
	  for (int i = objects.length - 1; i >= 0; --i)
		  result.add(objects[i]);
	  return result;
  }

  public void Reverse()
  {
	  Object[] objects = this.toArray();
	  this.clear();
	  for (int i = objects.length - 1; i >= 0; --i)
		  this.add(objects[i]);
  }

  
  public Object[] ToArray(Object[] arg)
  {
  	return super.toArray(arg);
  }


  
  /**
   * Removes the first element that matches by equals, not by identity as find does.
   */
  public boolean Remove(Object obj)
  {
    return super.remove(obj);
  }
  
  /**
   * The int parameter selects ArrayList.remove(int), so this removes by position, not by value.
   */
  public void RemoveAt(int i)
  {
    super.remove(i);
  }

  public void remove_at(int i)
  {
    super.remove(i);
  }

  public Object put(int pos, Object obj)
  {
    return super.set(pos, obj);
  }

  
  public GenericList push_back(Object obj)
  {
    add((Object)obj);
    return this;
  }

  public Object remove_last()
  {
    return RemoveLast();
  }
  
  public Object RemoveLast()
  {
    if (size() == 0)
      return null;
    else
    {
      Object last = get(size() - 1);
      remove(size() - 1);
      return last;
    }
  }

  /**
   * Drops elements from the end until size is at most maxlen; the size() > 0 guard ends the loop
   * on an empty list, so a negative maxlen clears it.
   */
  public void truncate(int maxlen)
  {
      while (this.size() > maxlen && this.size() > 0)
    	  super.remove(this.size() - 1);
  }

 
  public boolean isEmpty()
  {
    return this.size() == 0;
  }
  
   
  /**
   * Boxes to Integer so the search compares values through equals; a Long of the same value would
   * not match.
   */
  public boolean contains(int i)
  {
	  Integer igr = new Integer(i);
	  return super.contains(igr);
  }

  public void accept(IVisitor visitor)
  {
    if (this.size() < 1)
      return;
    
      for (Iterator itr = iterator(); itr.hasNext();) 
      {
          Object obj = itr.next();
          if (obj instanceof IVisitable)
          {
	    IVisitable vis = (IVisitable) obj;
	    vis.accept(visitor);
          }
        // Checked after every element, visitable or not, so a visitor can stop the walk early.
        if (visitor.getFinished())
          return;
      }
  }

    public void add_range(GenericList other)
    {
        if (other == null)
            return;
        super.addAll(other);
    }

    public void add_range(Set other)
    {
        if (other == null)
            return;
        super.addAll(other);
    }


  public void add_range(IEnumerable other)
  {
    if (other == null)
      return;
    for (Iterator itr = other.iterator(); itr.hasNext();)
    {
      Object obj = itr.next();
      this.push_back(obj);
    }
  }

  public boolean containsLong(long value)
  {
      Long igr = new Long(value);
      return super.contains(igr);
  }

  /**
   * Capacity is presized to the full list; finished is consulted after the include decision, so
   * the element that ends the walk is still kept if it was selected.
   */
  public IReadOnlyList subset(ListSelector selector)
  {
    GenericList subset = new GenericList(this.size());
    if (this.empty())
      return (subset);
    for (Iterator itr = iterator(); itr.hasNext();)
    {
      Object obj = itr.next();
      if (selector.include_in_subset(obj))
        subset.push_back(obj);
      if (selector.finished())
        break;
    }
    return(subset);
  }

  
  public void RemoveRange(int from, int count)
  {
    // Converts a count to ArrayList's exclusive end index, e.g. RemoveRange(2, 3) removes indices
    // 2, 3 and 4.
    super.removeRange(from, from + count);
  }

  public void remove_first(int n)
  {
  	// Asking for more than size is harmless, because RemoveFirst returns null once the list is
  	// empty.
  	for (int i=0;i<n;++i)
  		this.RemoveFirst();
  }
  
    public Object remove_first()
    {
        return RemoveFirst();
    }

    
  /**
   * Returns this same instance, so later changes to the list stay visible through the returned
   * view.
   */
  public GenericListRO read_only()
  {
    //TODO unsafe
  	return this;
  }
  
  /**
   * Compares with ==, so only the very same object matches; returns the first such index or
   * NOT_FOUND.
   */
  public int find(Object target)
  {
  	for (int pos=0;pos<size();++pos) {
          if (target == this.getAt(pos))
  			return pos;
        }
    
  	return NOT_FOUND;	
  }

  /**
   * Inserts only after the first identical match; nothing happens if after is absent.
   */
  public void insert_after(Object after, Object insert_this)
  {
  	for (int pos=0;pos<size();++pos) {
  		if (this.getAt(pos) == after)
  		{
  			Insert(pos+1, insert_this);
  			return;
  		}
  	}
  }

  /**
   * Copies the elements from index n onward; n at or beyond size yields an empty list.
   */
  public GenericList tail(int n)
  {
  	GenericList result = new GenericList();
  	for (int i=n;i<size();++i)
  		result.push_back(getAt(i));
  	return result;	
  }

  /**
   * Keeps other's order at the front, e.g. [x] with [a, b] becomes [a, b, x].
   */
  public void push_front_range(GenericList other)
	{
	  if (empty(other))
	    return;
	  addAll(0,other);
	}

	/**
	 * break_out is tested after the element is counted, so the element that stops the walk is
	 * included in the total.
	 */
	public int count(ListCounter counter)
    {
      int n = 0;
      if (this.empty())
        return (n);
      for (Iterator itr = iterator(); itr.hasNext();)
      {
        Object obj = itr.next();
        if (counter.include_in_total(obj))
          ++n;
        if (counter.break_out(obj))
          break;
      }
      return (n);
    }

	/**
	 * Collections.sort is stable, so equal elements keep their relative order.
	 */
	public void Sort(Comparator comp) {
	  Collections.sort(this, comp);
	}

  public void add_range_front(GenericList other)
    {
        if (other == null || other.empty())
            return;
        super.addAll(0, other);
    }

  public static int size(GenericList other)
  {
      if (other == null) return 0;
  	return other.size();
  }
  
  public Object clone()
  {
  	// The copy has this list's runtime class and is built by ClassHelper rather than by
  	// super.clone.
  	GenericList the_clone = (GenericList) ClassHelper.createObjectOfSameClass(this);
  	for (int i=0;i<this.size();++i)
  	{
  		Object source = this.getAt(i);
  		if (source instanceof ObjectWithAttributes)
  		{
  			ObjectWithAttributes cl = (ObjectWithAttributes)source;
  			try
				{
  			// A clone that throws is swallowed and that element is left out, so the copy can be
  			// shorter than the source.
  			the_clone.push_back(cl.clone());
				}
			catch (Exception ex)
				{
				}
  		}
  		else
  		{
  			//TODO, could clone strings by refernce here, etc.
  			the_clone.push_back(source);
  		}
  		
  	}
  	return the_clone;
  }
  
	public Object last_untyped()
	{
		return last();
	}

	public Object getAtUntyped(int key)
	{
		return getAt(key);
	}


	public void remove_first_n(int n) {
		for (int i=0;i<n;++i)
			remove_first();
	}
	
	/**
	 * Null arguments are skipped, so the list holds zero to two elements.
	 */
	public static GenericList make2ObjectList(Object one, Object two)
		{
		GenericList list = new GenericList();
		if (one != null)
			list.push_back(one);
		if (two != null)
			list.push_back(two);
		return list;
		}

	public static GenericList make1ObjectList(Object one)
	{
	GenericList list = new GenericList();
	if (one != null)
		list.push_back(one);
	return list;
	}

}
