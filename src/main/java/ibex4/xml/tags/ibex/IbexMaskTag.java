/*
 * Attaches a colour mask to the enclosing fo:external-graphic when an ibex:mask element starts.
 * start checks that the top of the context stack is an external graphic, picks a CMYK or RGB mask
 * from the document colour space, and hands the attributes to the matching builder. Each builder
 * starts from the full 0 to 255 range per channel, narrows it with any min and max attributes
 * given, and sets the mask on the graphic.
 */
package ibex4.xml.tags.ibex;

import ibex4.collections.GenericMap;
import ibex4.formattingobjects.inline.FOExternalGraphic;
import ibex4.logging.Logger;
import ibex4.logical.ImageMaskCMYK;
import ibex4.logical.ImageMaskRGB;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.utils.Convert;
import ibex4.utils.helpers.ByteHelper;
import ibex4.xml.XMLContext;
import ibex4.xml.tags.Tag;

public class IbexMaskTag extends Tag
{
    /**
     * Builds an RGB mask from the red, green and blue min and max attributes; channels not given
     * keep 0 to 255.
     */
    private void addRGBMask(FOExternalGraphic ext_graphic, GenericMap attrs)
    {
        ImageMaskRGB mask=new ImageMaskRGB();

        // Defaults span the whole 0 to 255 range, so an ibex:mask with no attributes still gets a
        // mask covering every value.
        mask.redMax=255;
        mask.greenMax=255;
        mask.blueMax=255;

        mask.redMin=0;
        mask.greenMin=0;
        mask.blueMin=0;

        if (!GenericMap.empty(attrs))
        {
            // One try covers every attribute, so if a conversion throws, the channels already read
            // keep their values and the rest keep their defaults. For example, red-min "10"
            // followed by a red-max that fails leaves red 10 to 255, green and blue 0 to 255.
            // Values are not clamped or ordered against each other.
            try
            {
                String temp=attrs.getString("red-min");
                if (temp!=null && temp.length()>0)
                    mask.redMin=Convert.ToInt32(temp,ByteHelper.NZFormat);

                temp=attrs.getString("red-max");
                if (temp!=null && temp.length()>0)
                    mask.redMax=Convert.ToInt32(temp,ByteHelper.NZFormat);

                temp=attrs.getString("green-min");
                if (temp!=null && temp.length()>0)
                    mask.greenMin=Convert.ToInt32(temp,ByteHelper.NZFormat);

                temp=attrs.getString("green-max");
                if (temp!=null && temp.length()>0)
                    mask.greenMax=Convert.ToInt32(temp,ByteHelper.NZFormat);

                temp=attrs.getString("blue-min");
                if (temp!=null && temp.length()>0)
                    mask.blueMin=Convert.ToInt32(temp,ByteHelper.NZFormat);

                temp=attrs.getString("blue-max");
                if (temp!=null && temp.length()>0)
                    mask.blueMax=Convert.ToInt32(temp,ByteHelper.NZFormat);
            }
            catch (Exception ex)
            {
                Logger.getLogger().warning("exception setting attribute of mask from ibex:mask element",ex);
            }
        }
        // Runs even after a caught exception or with empty attributes, so the graphic always
        // receives a mask once this method is called.
        ext_graphic.setColorMask(mask);
    }

    /**
     * Builds a CMYK mask the same way from the c, m, y and k min and max attributes, each
     * defaulting to 0 to 255.
     */
    private void addCMYKColorMask(FOExternalGraphic ext_graphic, GenericMap attrs)
    {
        ImageMaskCMYK mask=new ImageMaskCMYK();

        mask.k_max=255;
        mask.y_max=255;
        mask.m_max=255;
        mask.c_max=255;

        mask.k_min=0;
        mask.y_min=0;
        mask.m_min=0;
        mask.c_min=0;

        if (!GenericMap.empty(attrs))
        {
            // As in the RGB builder, a failing conversion skips the remaining channels but the
            // partly filled mask is still set.
            try
            {
                String temp=attrs.getString("c-min");
                if (temp!=null && temp.length()>0)
                    mask.c_min=Convert.ToInt32(temp,ByteHelper.NZFormat);

                temp=attrs.getString("c-max");
                if (temp!=null && temp.length()>0)
                    mask.c_max=Convert.ToInt32(temp,ByteHelper.NZFormat);

                temp=attrs.getString("m-min");
                if (temp!=null && temp.length()>0)
                    mask.m_min=Convert.ToInt32(temp,ByteHelper.NZFormat);

                temp=attrs.getString("m-max");
                if (temp!=null && temp.length()>0)
                    mask.m_max=Convert.ToInt32(temp,ByteHelper.NZFormat);

                temp=attrs.getString("y-min");
                if (temp!=null && temp.length()>0)
                    mask.y_min=Convert.ToInt32(temp,ByteHelper.NZFormat);

                temp=attrs.getString("y-max");
                if (temp!=null && temp.length()>0)
                    mask.y_max=Convert.ToInt32(temp,ByteHelper.NZFormat);

                temp=attrs.getString("k-min");
                if (temp!=null && temp.length()>0)
                    mask.k_min=Convert.ToInt32(temp,ByteHelper.NZFormat);

                temp=attrs.getString("k-max");
                if (temp!=null && temp.length()>0)
                    mask.k_max=Convert.ToInt32(temp,ByteHelper.NZFormat);
            }
            catch (Exception ex)
            {
                Logger.getLogger().warning("exception setting attribute of mask from ibex:mask element",ex);
            }
        }
        ext_graphic.setColorMask(mask);
    }

    public void start(RenderingContext rc, XMLContext context, GenericMap attrs)
    {
        // The mask applies to whatever node is currently open, so the element must be nested
        // directly inside an external graphic.
        ObjectWithAttributes top=context.peek();
        if (!(top instanceof FOExternalGraphic))
        {
            Logger.getLogger().warning("found an ibex:mask element not inside an fo:external-graphic element");
            // Leaves the stack and the document untouched when the parent is wrong.
            return;
        }
        FOExternalGraphic ext_graphic=(FOExternalGraphic)top;

        // colour space 2 is CMYK; everything else gets an RGB mask
        if (rc.getDocumentColorSpace()== 2)
            addCMYKColorMask(ext_graphic, attrs);
        else
            addRGBMask(ext_graphic, attrs);

        if (context.document!=null)
        {
            context.document.createProperties(context,attrs);
            context.document.setPageMode(attrs);
        }
    }

    /**
     * Nothing to pop, because start pushes no node.
     */
    public void end(RenderingContext rc, XMLContext context)
    {
    }
}
