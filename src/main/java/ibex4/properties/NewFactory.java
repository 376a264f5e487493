/*
 * Creates Property objects by id, using constructors and shared instances held by
 * BasePropertyFactory. Each property is built by reflection with the RenderingContext as its only
 * argument and is then initialised. make(id) returns the shared instance when one exists. make(id,
 * value, precision) replaces a shared instance with a fresh writable one before setting its value,
 * and for ids marked as cached it reuses one property per value string. Shorthand attributes go
 * through createPropertiesUsingExpander. Failures in reflective construction are caught and give
 * null.
 */
package ibex4.properties;

import ibex4.collections.GenericMap;
import ibex4.constants.Ids;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.shorthand.ShortHandPropertyExpander;
import ibex4.renderer.RenderingContext;

import java.lang.reflect.Constructor;

public class NewFactory extends BasePropertyFactory
{
  private RenderingContext _rc;
  private Object[] _constructorParms = new Object[0];

  public NewFactory( RenderingContext rc )
  {
    _rc = rc;
    // This one-element array is passed to every constructor call in make and
    // createPropertiesUsingExpander, so a class with no constructor that takes the context fails
    // and gives null.
    _constructorParms = new Object[] { rc };
    new Ids();
    super.populateSharedProperties();
  }

  public Property make( int id )
  {
    // When a shared instance exists for the id, the same object comes back on every call, and
    // initialise is not run on it again.
    Property prop = _sharedProperties[id];
    if( prop != null )
      return prop;

    Constructor cons = _constructors[id];
    if( cons == null )
    {
      return null;
    }
    else
    {
      try
      {
        Object result = cons.newInstance(_constructorParms);
        // A constructor that produces something other than a Property is treated like a missing
        // one.
        if( result instanceof Property )
          prop = (Property) result;
        else
          prop = null;
      }
      catch ( Exception e )
      {
        prop = null;
      }
    }
    if( prop != null )
      prop.initialise( this._rc );
    return prop;
  }



  /**
   * Uses the expander registered on the rendering context if there is one; otherwise it builds an
   * object from the id's constructor. If that object is not an expander, the cast fails and is
   * caught, and the attribute is ignored.
   */
  public void createPropertiesUsingExpander( RenderingContext rc, ObjectWithAttributes container, int id, String value )
  {
    ShortHandPropertyExpander expander = rc.getExpander( id );
    if( expander == null )
    {
      Constructor cons = _constructors[id];
      if( cons == null )
      {
        return;
      }
      try
      {
        expander = (ShortHandPropertyExpander) cons.newInstance(_constructorParms);
      }
      catch ( Exception e)
      {
        // it may not be an expander!
      }
    }
    if( expander != null )
    {
      expander.createRealProperties( rc, container, value );
    }
  }

  /**
   * For each id, a map from a specified value string to the property built for it; only ids
   * flagged in cached use it.
   */
  private GenericMap property_cache = new GenericMap();

  public Property make( short id, String value, int required_precision )
  {
    Property prop = null;
    // A cached property is reused only when its precision matches. For example, one cached at
    // precision 2 is not returned when 3 is required; a new property is built and stored under the
    // same value key.
    if( cached[id] )
    {
      GenericMap properties_by_value = (GenericMap) property_cache.getObjectShortKey(id);
      if( properties_by_value == null )
      {
        properties_by_value = new GenericMap();
        property_cache.setShortObject( id, properties_by_value );
      }
      Property existing = (Property) properties_by_value.getObject( value );
      if( existing != null && existing.getPrecision() == required_precision )
        return existing;

      prop = make( id );
      if( prop != null )
      {
        // The shared instance must not take a per-value specification, so a fresh writable
        // instance is used in its place.
        if( prop == _sharedProperties[id] )
        {
          prop = makeNew(id);
          prop.setReadOnly(false);
        }
        prop.setSpecified( _rc, value );
        properties_by_value.setObject(value, prop);
        return prop;
      }
    }
    // Ids that are not cached, and cached ids whose make returned null, reach this point and build
    // a property that is not cached.
    prop = make( id );
    if( prop != null )
    {
      if( prop == _sharedProperties[id] )
      {
        prop = makeNew(id);
        prop.setReadOnly(false);
      }
      prop.setSpecified( _rc, value );
    }
    return prop;
  }

  /**
   * Works like make(int), but a missing constructor is logged as unsupported, naming the attribute
   * when the id falls inside Ids.names. A non-Property result fails the cast, which is caught and
   * gives null.
   */
  public Property getDefault(int id)
  {
    Property sharedProp = _sharedProperties[id];
    if( sharedProp != null )
      return sharedProp;

    Constructor cons = _constructors[id];
    if( cons == null )
    {
      if( id >= 0 && id < Ids.names.length )
        Logger.getLogger().severe( "The attribute '" + Ids.names[id] + "' is not supported" );
      return null;
    }
    Object[] parms = new Object[1];
    parms[0] = _rc;
    Property prop = null;
    try
    {
      prop = (Property) cons.newInstance( parms );
    }
    catch( Exception e )
    {
      prop = null;
    }
    if( prop != null )
    {
      prop.initialise( _rc );
    }
    return prop;
  }

  /**
   * Builds a separate instance on every call and ignores shared properties, so callers get an
   * object of their own; unsupported ids are logged as in getDefault.
   */
  public Property makeNew(int id)
  {
    Constructor cons = _constructors[id];
    if( cons == null )
    {
      if( id >= 0 && id < Ids.names.length )
        Logger.getLogger().severe( "The attribute '" + Ids.names[id] + "' is not supported" );
      return null;
    }
    Object[] parms = new Object[1];
    parms[0] = _rc;
    Property prop = null;
    try
    {
      prop = (Property) cons.newInstance( parms );
    }
    catch( Exception e )
    {
      prop = null;
    }
    if( prop != null )
    {
      prop.initialise( _rc );
    }
    return prop;
  }

  /**
   * The body matches makeNew: each call creates a new object, so any single-instance sharing
   * relies on the caller keeping the result.
   */
  public Property makeSingleSharedInstance(int id)
  {
    Constructor cons = _constructors[id];
    if( cons == null )
    {
      if( id >= 0 && id < Ids.names.length )
        Logger.getLogger().severe( "The attribute '" + Ids.names[id] + "' is not supported" );
      return null;
    }
    Object[] parms = new Object[1];
    parms[0] = _rc;
    Property prop = null;
    try
    {
      prop = (Property) cons.newInstance( parms );
    }
    catch( Exception e )
    {
      prop = null;
    }
    if( prop != null )
    {
      prop.initialise( _rc );
    }
    return prop;
  }
}
