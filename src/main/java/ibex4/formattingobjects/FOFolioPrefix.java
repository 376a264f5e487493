/*
 * Block subclass whose createObjectOfSameClass returns a new FOFolioPrefix, so copies keep this
 * type.
 */
package ibex4.formattingobjects;

import ibex4.renderer.RenderingContext;

public class FOFolioPrefix extends FOBlock
{
  public FOFolioPrefix(RenderingContext rc){
    super(rc);
  }
  
  public FOBlock createObjectOfSameClass(RenderingContext rc){
    return new FOFolioPrefix(rc);
  }
}
