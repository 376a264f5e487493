/*
 * Shared state for floats: a numeric style, the specified style string, and an anchor set after
 * construction. The getIs...Float methods test the string directly. The number drives the
 * effective side, which for inside and outside styles depends on whether the logical page number
 * is odd.
 */
package ibex4.formattingobjects;

import ibex4.interfaces.IFloatAnchor;
import ibex4.interfaces.IOutOfLineElement;
import ibex4.renderer.RenderingContext;

/**
 * Base classes for before-floats and side-floats
 */
public abstract class FOFloatBase extends BlockWithBlockLevelChildren implements IOutOfLineElement
{
  private int _style = 0;
  private String _specified_style;
  private IFloatAnchor _anchor;

  public FOFloatBase(RenderingContext rc, int astyle, String specified_style){
    super(rc);
    _style = astyle;
    _specified_style = specified_style;
  }

  public boolean getIsStartFloat(){
    return "left".equals(_specified_style) || "start".equals(_specified_style);
  }
  
  public boolean getIsEndFloat(){
    return "right".equals(_specified_style) || "end".equals(_specified_style);
  }
  
  public boolean getIsInsideFloat(){
    return "inside".equals(_specified_style);
  }

  public boolean getIsOutsideFloat(){
    return "outside".equals(_specified_style);
  }
  
  public boolean getIsSideFloat(){
    return getIsStartFloat() || getIsEndFloat();
  }
  
  public int getFloatStyle(){
    return _style;
  }

  private boolean getIsLeft(){
    return _style==1;
  }
  private boolean getIsRight(){
    return _style==2;
  }
  public boolean getIsInside(){
    return _style==4;
  }
  public boolean getIsOutside(){
    return _style==5;
  }

  public void setFloatStyle(int style){
    _style = style;
  }

  public IFloatAnchor getAnchor(){
    return _anchor;
  }
  
  public void setAnchor(IFloatAnchor anchor){
    _anchor = anchor;
  }

  /**
   * Style 1 is always left, style 4 is left only on odd pages and style 5 only on even pages; for
   * example, style 4 on page 3 gives true and on page 4 gives false.
   */
  public boolean getIsEffectivelyLeft(RenderingContext rc){
    boolean placing_left = false;

    if (getIsLeft())
      placing_left = true;
    else if (rc.getLogicalPageNumberIsOdd())
    { if (getIsInside())
        placing_left = true;
    }
    else if (!rc.getLogicalPageNumberIsOdd())
    { if (getIsOutside())
        placing_left = true;
    }
    
    return placing_left;
  }
  
  /**
   * Mirror of the left test: style 2 always, style 5 on odd pages and style 4 on even pages.
   */
  public boolean getIsEffectivelyRight(RenderingContext rc){
    boolean placing_right = false;

    if (getIsRight())
      placing_right = true;
    else if (rc.getLogicalPageNumberIsOdd())
    { if (getIsOutside())
        placing_right = true;
    }
    else if (!rc.getLogicalPageNumberIsOdd())
    { if (getIsInside())
        placing_right = true;
    }
    
    return placing_right;
  }
  
  /**
   * Right is tested before left, giving 2 or 1. A style matching neither, such as 3, is returned
   * unchanged, and style 4 on an odd page gives 1.
   */
  public int getEffectiveSide(RenderingContext rc){
    if (getIsEffectivelyRight(rc))
      return 2;
    if (getIsEffectivelyLeft(rc))
      return 1;
    
    return _style;
  }
}
