package ibex4.svg.paths;

import ibex4.svg.SvgPoint;
import ibex4.svg.properties.NumericProperty;

/**
 * A piece of text at an x, y position, with an optional decoration
 * and an optional forced text length.
 */
public class GPText extends GPPart
{
    /**
     * The text buffer.
     */
    private String buffer;

    /**
     * The length of the text, in pixels.
     */
    private float length_px;

    private String decoration;

    /**
     * The forced text length, or null when the length is not forced.
     */
    public NumericProperty forced_length = null;
    public float unforced_length = 0;

    /**
     * Note, null may be passed into decoration.
     */
    public GPText(float ax, float ay, String buff, String deco)
    {
        x = ax;
        y = ay;
        buffer = buff;
        decoration = deco;
    }

    /**
     * Sets length_px only. It is separate from forced_length and unforced_length.
     */
    public void setLen(float alen)
    {
        length_px = alen;
    }

    public float getLen()
    {
        return length_px;
    }
    
    public String getDecoration()
    {
        return decoration;
    }
    
    /**
     * Text adds nothing to the containing rectangle, so the corners are left as they are, even
     * when first is true.
     */
    public void getContainingRect(SvgPoint top_left, SvgPoint bottom_right, boolean first)
    {
    }

    public float getX()
    {
        return x;
    }
    
    public float getY()
    {
        return y;
    }
    
    public String getBuffer()
    {
        return buffer;
    }
    
    private float x, y;
}
