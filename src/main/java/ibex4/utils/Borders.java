/*
 * Holds border widths, styles and colours, optionally chained through next into one node per table
 * column, with each node tagged by column_offset. Per-column getters walk the chain from this node
 * and return values from the first node whose column_offset matches, or 0 or null when none does.
 * The max-width getters read only this node when it has no successor, and otherwise take the
 * largest value over the whole chain. clone copies every node in the chain, so width and style
 * changes on a copy do not reach the original.
 */
package ibex4.utils;

import ibex4.color.FOColour;
import ibex4.exceptions.IbexException;

public class Borders implements Cloneable
{
    /**
      Column in its containing table
    */
    public int column_offset;
    /**
      in mps
    */
    
    public int width_top,width_bottom,width_left,width_right;
    /**
     * Start and end widths are zeroed with the others and compared in sameAs, but getHasAnyNonZero
     * ignores them.
     */
    public int width_start,width_end;
    /**
     * The uncollapsed widths are read by the ...Uncollapsed max getters; setBordersWidthsToZero
     * and sameAs leave them out.
     */
    public int width_top_uncollapsed,width_bottom_uncollapsed,
      width_left_uncollapsed,width_right_uncollapsed;
    public int style_top,style_bottom,style_left,style_right;
    public FOColour color_top,color_bottom,color_left,color_right;
    /**
      border overlaps 'owners' initial cell
    */
    public int from_before = 0;
    public int from_after  = 0;
    public int from_start  = 0;
    public int from_end    = 0;
    /**
     * Each node is matched by its column_offset, so a duplicate offset hides the later node from
     * every per-column getter.
     */
    public Borders next;//used for multi-column
    
    /**
     * Object.clone copies fields shallowly, so FOColour references stay shared between copy and
     * original. Recursing on next gives the copy its own chain nodes.
     */
    public Object clone(){
        if (null==next){
            try {
                Object cloned = super.clone();
                return cloned;
            } catch (CloneNotSupportedException ex) {
                // Borders implements Cloneable, so this wrap in IbexException is not expected to
                // be reached.
                throw new IbexException(ex);
            }
        }
        Borders first=null;
        try {
            first = (Borders)super.clone();
         } catch (CloneNotSupportedException ex) {
            throw new IbexException(ex);
        }
        first.next = (Borders)next.clone();
        return first;
    }

    /**
     * Styles, colours and the uncollapsed widths are kept, and only this node is cleared, not the
     * rest of the chain.
     */
    public void setBordersWidthsToZero()
    {
        width_top =0;
        width_bottom=0;
        width_left=0;
        width_right=0;
        width_start=0;
        width_end=0;
    }
   

    /**
     * Compares only this node's collapsed widths, styles and colours; column_offset, from_ values,
     * uncollapsed widths and the next chain are not compared. A null other throws
     * NullPointerException on the first field read.
     */
    public boolean sameAs(Borders other){
        if(
            other.width_top        == width_top
         && other.width_bottom     == width_bottom
         && other.width_left       == width_left
         && other.width_right      == width_right
         && other.width_end        == width_end
         && other.width_start      == width_start
         && other.style_top       == style_top
         && other.style_bottom    == style_bottom
         && other.style_left      == style_left
         && other.style_right     == style_right   
        )
        {}else
        {
            return false;
        }
        // A null colour matches only a null colour, and a non-null one defers to FOColour.equals.
        if(null==color_top){
            if(other.color_top!=null){
                return false;
            }
        }else if(!color_top.equals(other.color_top)){
            return false;
        }
        if(null==color_bottom){
            if(other.color_bottom!=null){
                return false;
            }
        }else if(!color_bottom.equals(other.color_bottom)){
            return false;
        }
        if(null==color_left){
            if(other.color_left!=null){
                return false;
            }
        }else if(!color_left.equals(other.color_left)){
            return false;
        }
        if(null==color_right){
            if(other.color_right!=null){
                return false;
            }
        }else if(!color_right.equals(other.color_right)){
            return false;
        }      
        return true;
    }
    
    public int getMaxBorderWidthAfter(){
        // A lone node returns its own width as it is, even if negative.
        if(null==next){
            return width_bottom;
        }
        // Starting at 0 floors the result, so chained widths of 2000, 5000 and 3000 give 5000, and
        // all-negative widths give 0.
        int max=0;
        for(Borders ptr = this;ptr!=null;ptr=ptr.next){
            max = Math.max(max,ptr.width_bottom);
        }
        return max;
    }

    public int getMaxBorderWidthAfterUncollapsed(){
        if(null==next){
            return width_bottom_uncollapsed;
        }
        int maxunc=0;
        for(Borders ptr = this;ptr!=null;ptr=ptr.next){
            maxunc = Math.max(maxunc,ptr.width_bottom_uncollapsed);
        }
        return maxunc;
    }


    public int getMaxBorderWidthBefore(){
        if(null==next){
            return width_top;
        }
        int max=0;
        for(Borders ptr = this;ptr!=null;ptr=ptr.next){
            max = Math.max(max,ptr.width_top);
        }
        return max;
    }

    public int getMaxBorderWidthBeforeUncollapsed(){
        if(null==next){
            return width_top_uncollapsed;
        }
        int maxunc =0;
        for(Borders ptr = this;ptr!=null;ptr=ptr.next){
            maxunc = Math.max(maxunc,ptr.width_top_uncollapsed);
        }
        return maxunc;
    }


    /**
     * Scans every chained node, but only the four side widths; a border with only start or end
     * width set counts as none.
     */
    public boolean getHasAnyNonZero(){
        for(Borders ptr = this;ptr!=null;ptr=ptr.next){
            if(ptr.width_top>0
             ||ptr.width_bottom>0
             ||ptr.width_left>0
             ||ptr.width_right>0){
                return true;
            }
        }
        return false;
    }

    public int getWidthTop(int colno){
        for(Borders ptr = this;ptr!=null;ptr=ptr.next){
            if(ptr.column_offset==colno){
                // A zero style means no border is drawn, so the width is reported as 0 whatever
                // width_top holds; left and right widths get no such style check.
                if(ptr.style_top == 0){
                    return 0;
                }
                return ptr.width_top;
            }
        }
        // A column with no matching node has no border, hence 0.
        return 0;
    }

    public int getWidthBottom(int colno){
        for(Borders ptr = this;ptr!=null;ptr=ptr.next){
            if(ptr.column_offset==colno){
                 if(ptr.style_bottom == 0){
                    return 0;
                }
               return ptr.width_bottom;
            }
        }
        return 0;    
    }

    public int getWidthLeft(int colno){
        for(Borders ptr = this;ptr!=null;ptr=ptr.next){
            if(ptr.column_offset==colno){
                return ptr.width_left;
            }
        }
        return 0;    
    }

    public int getWidthRight(int colno){
        for(Borders ptr = this;ptr!=null;ptr=ptr.next){
            if(ptr.column_offset==colno){
                return ptr.width_right;
            }
        }
        return 0;    
    }






    public int getStyleBefore(int colno){
        for(Borders ptr = this;ptr!=null;ptr=ptr.next){
            if(ptr.column_offset==colno){
                return ptr.style_top;
            }
        }
        return 0;
    }
    public int getStyleAfter(int colno){
        for(Borders ptr = this;ptr!=null;ptr=ptr.next){
            if(ptr.column_offset==colno){
                return ptr.style_bottom;
            }
        }
        return 0;
    }
    public int getStyleStart(int colno){
        for(Borders ptr = this;ptr!=null;ptr=ptr.next){
            if(ptr.column_offset==colno){
                return ptr.style_left;
            }
        }
        return 0;
    }
    public int getStyleEnd(int colno){
        for(Borders ptr = this;ptr!=null;ptr=ptr.next){
            if(ptr.column_offset==colno){
                return ptr.style_right;
            }
        }
        return 0;
    }
    /**
     * The colour getters return null, not a default colour, when no node matches the column.
     */
    public FOColour getColorBefore(int colno){
        for(Borders ptr = this;ptr!=null;ptr=ptr.next){
            if(ptr.column_offset==colno){
                return ptr.color_top;
            }
        }
        return null;
    }
    public FOColour getColorAfter(int colno){
        for(Borders ptr = this;ptr!=null;ptr=ptr.next){
            if(ptr.column_offset==colno){
                return ptr.color_bottom;
            }
        }
        return null;
    }
    public FOColour getColorStart(int colno){
        for(Borders ptr = this;ptr!=null;ptr=ptr.next){
            if(ptr.column_offset==colno){
                return ptr.color_left;
            }
        }
        return null;
    }
    public FOColour getColorEnd(int colno){
        for(Borders ptr = this;ptr!=null;ptr=ptr.next){
            if(ptr.column_offset==colno){
                return ptr.color_right;
            }
        }
        return null;
    }    
}
