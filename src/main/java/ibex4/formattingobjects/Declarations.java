/*
 * Collects color profiles by name; a null or empty name or a null profile is ignored without
 * error.
 */
package ibex4.formattingobjects;

import ibex4.collections.GenericMap;
import ibex4.renderer.RenderingContext;

public class Declarations extends FormattingObject
{
  private GenericMap _colorProfiles = new GenericMap();

  public Declarations(RenderingContext rc)
  {
    super(rc);
  }

  public void addColorProfile(String name, FOColorProfile profile)
  {
    if (name == null || name.length() == 0 || profile == null)
    {
      return;
    }

    _colorProfiles.put(name, profile);
  }
}
