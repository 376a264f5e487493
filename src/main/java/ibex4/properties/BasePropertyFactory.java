/*
 * Holds per-property metadata as parallel arrays that all share one property id as their index, so
 * entry i of every array describes the same property. The nameToId map turns a property name into
 * that id. All arrays have the same fixed length, so any id used must stay below it.
 */
package ibex4.properties;

import ibex4.collections.GenericMap;

import java.lang.reflect.Constructor;

/**
 * Being abstract, it is created only through a subclass, and each instance allocates its own
 * tables, which start all false, null or zero.
 */
public abstract class BasePropertyFactory
{
    // Indicates whether or not the property is relative
    public boolean[] relative = new boolean[344];
    // Maps names to ids
    public GenericMap nameToId = new GenericMap();
    // Indicates whether or not the property is inherited
    public boolean[] inherited = new boolean[344];
    // Indicates whether or not the property is appended even if it is not inherited
    public boolean[] appendEvenIfNotInherited = new boolean[344];
    // Indicates whether or not the property allows inheritance
    public boolean[] allowsInherit = new boolean[344];
    // Indicates whether or not the property is shared
    public boolean[] shared = new boolean[344];
    // Indicates whether or not the property is cached
    public boolean[] cached = new boolean[344];
    // Indicates the names of the properties
    public String[] names = new String[344];
    // Per-property values for the lr-tb and rl-tb writing modes
    public short[] lrtb = new short[344];
    /**
     * Shares the lrtb indexing, so the same id picks the rl-tb value, which stays 0 until set.
     */
    public short[] rltb = new short[344];
    // constructor for the various properties
    public Constructor[] _constructors = new Constructor[344];
    // Resolved property instances for shared properties
    protected Property[] _sharedProperties = new Property[344];

}
