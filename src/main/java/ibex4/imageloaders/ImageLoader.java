/*
 * Picks a format-specific loader for image bytes, configures it from user settings and XML
 * attributes, and returns the list of logical images it produces. load() fetches the bytes by file
 * name and tests them against each loader's supports() in a fixed order, and the first match wins.
 * The 32bpp ARGB PNG test therefore runs before the general PNG test, and the 8bpp indexed GIF
 * test before the general GIF test. The RenderingContext records paths that gave no data so later
 * requests skip them. loadSVGFromString() follows the same path for SVG text held in memory, and
 * both methods log failures and rethrow them as IbexException.
 */
package ibex4.imageloaders;

import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.exceptions.IbexException;
import ibex4.interfaces.SubsamplingImageLoader;
import ibex4.logging.Logger;
import ibex4.logical.LogicalImage;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.utils.helpers.ByteHelper;
import ibex4.utils.helpers.IntHelper;

import java.io.ByteArrayOutputStream;

/**
 * Wrapper around all File format image loaders
 *
  */
public class ImageLoader extends DataLoader           {
	
	// user specified JPEG quality
	private float _userSpecifiedQuality = 100.0f;
	
	// user specified image dpi
	private int _userSpecifiedDPI = 0;
	
	/**
	 * Raw attributes of the referencing element, possibly null; read for ibex:transparency and the
	 * two subsampling keys.
	 */
	private GenericMap _raw_attributes_from_XML;
	
	
    private static final int BUFFER_SIZE = 0x2800;
    
    public static final float DEFLT_QUALITY = 100.0f;
    
    public ImageLoader( float user_specified_quality, int user_specified_dpi, GenericMap raw_attributes_from_XML )
    {
    	_userSpecifiedQuality = user_specified_quality;
    	_userSpecifiedDPI = user_specified_dpi;
    	
    	_raw_attributes_from_XML = raw_attributes_from_XML;
    }

    private BaseImageLoader getPossibleJpegLoaderForPNGImage(RenderingContext rc )
    {
    	BaseImageLoader loader = null;
    	
    	// no JPEG loader is created for PNG images, so this always returns null
    	if ( _raw_attributes_from_XML != null )
    	{
    		// ibex:transparency is the only attribute consulted, and rc is read only when its
    		// value is exactly "false".
    		if (  _raw_attributes_from_XML.containsKey( "ibex:transparency" ) )
	    	{
    			String s = _raw_attributes_from_XML.getString( "ibex:transparency" );
    			if ( "false".equals( s ) )
    			{
    				if ( ! rc.Settings.ConvertPNGToJPEG )
    				{ 
	    				// noop
    				}
    				else
    				{
    					return loader;
    				}
    			}
	    	}
    	}
    	
    	return loader;
    }

    /* throws IbexException */
    public GenericList load( RenderingContext rc, ObjectWithAttributes containing_fo, String fileName, int selectedPage)
    {
		// this happens all the time for external-graphic          
		if ( fileName == null || fileName.length() == 0 )
		{
			// Missing sources return null rather than throwing, so callers must handle a null
			// list.
			Logger.getLogger().warning("external-graphic element has empty or missing src attribute");
			return null;
		}
    	
		BaseImageLoader image_loader = null;


        
    try
    {
    	if (rc != null) {
    		// Paths recorded as bad by an earlier failed fetch return null without being fetched
    		// again.
    		if (rc.getIsKnownBadImagePath(fileName)) {
    			return null;
    		}
    	}
    	
        byte[] data = this.getImageDataFromURL(rc,fileName);
        
		if ((data==null) || (data.length == 0))
        {
			// Recording the path lets the check above short-circuit the next request for the same
			// file.
			rc.addBadImagePath(fileName);
			return null;
        }
  
            
        if ( JPEGImageLoader.supports( data ) )
        {
        	image_loader = new JPEGImageLoader(data, fileName);
        }
      else if( PNGImageLoader_Format32bppArgbLoader.supports(data) )
      {   
  			image_loader = getPossibleJpegLoaderForPNGImage( rc );
  			
      	// no JPEG loader was returned, use the PNG loader
      	if ( image_loader == null )
      	{
      		image_loader = new PNGImageLoader_Format32bppArgbLoader(data, fileName);
      	}
      }
        
      else if( PNGImageLoader.supports(data) )
      {
		image_loader = getPossibleJpegLoaderForPNGImage( rc );
			
		// no JPEG loader was returned, use the PNG loader
		if ( image_loader == null )
		{
			image_loader = new PNGImageLoader(data, fileName);
		}
      }
      else if ( GIFImageLoader_8Bpp_Indexed.supports( data ) )
      {
    	// 8 bits-per-pixel indexed GIFs get their own loader
    	image_loader = new GIFImageLoader_8Bpp_Indexed(data, fileName);
      } 
      else if ( GIFImageLoader.supports( data ) )
      {
    	image_loader = new GIFImageLoader(data, fileName);
      } 
      else if ( BMPImageLoader.supports( data ) )
      {
			image_loader = new BMPImageLoader(data, fileName);
      }  	
      else if (TIFImageLoader.supports(data)) {
		image_loader = new TIFImageLoader(data, fileName);
      } 
      else if( SVGImageLoader50.supports(rc, fileName, data, _lastMimeType) )
      {   
        image_loader = new SVGImageLoader50(data, fileName);
      }

	if (image_loader != null) {
		if ( image_loader instanceof VariableQualityImageLoader ) {
			VariableQualityImageLoader vqil = (VariableQualityImageLoader) image_loader;
			// Only the user DPI is passed on here; the user quality value is not handed to the
			// loader in this method.
			vqil.setDPI(_userSpecifiedDPI);
		}
	
		if ( image_loader instanceof SubsamplingImageLoader ) {
			SubsamplingImageLoader ssil = (SubsamplingImageLoader) image_loader;

			// Defaults apply when the attributes are missing: threshold 0 and sample size 1; an
			// ibex:subsample-size of "2" would give a sample size of 2.
			int threshold = 0;
			int sample_size = 1;
			if ( _raw_attributes_from_XML != null ) {
				if (  _raw_attributes_from_XML.containsKey( "ibex:subsample-threshold" ) ) {
					String  str = _raw_attributes_from_XML.getString( "ibex:subsample-threshold" );
					threshold = IntHelper.intFromString(str);
				}
				if (  _raw_attributes_from_XML.containsKey( "ibex:subsample-size" ) ) {
					String str = _raw_attributes_from_XML.getString( "ibex:subsample-size" );
					sample_size = IntHelper.intFromString(str);
				}
			}
			ssil.setSampleSize(sample_size);
			ssil.setThreshold(threshold);
		}

		// The loader's own list is returned unchanged, together with the ConvertPNGToJPEG setting.
		return image_loader.Load(rc,containing_fo, rc.Settings.ConvertPNGToJPEG, selectedPage );
	}
	else
	{
		// Unrecognized formats are logged and return null, but unlike empty data the path is not
		// added to the bad-path record.
		String s = "No loader can be found for image file " + fileName; 
		
		Logger.getLogger().severe(s);
		
		return null;
	}
	  }
      catch(Exception e)
      {
    	// Any exception, including one thrown from a loader's Load, is logged with the file name
    	// and rethrown wrapped.
    	Logger.getLogger().severe("Exception loading image [" + fileName + "] " + e.getMessage(), e);
          throw new IbexException(e);
      }
    } // load()
    
    
    /**
     * Encodes the text as UTF-8 and tries only the SVG loader. It returns the first image of the
     * resulting list, or logs and returns null when the text is not accepted or the list is empty.
     */
    public LogicalImage loadSVGFromString(RenderingContext rc,ObjectWithAttributes containing_fo, String originalFilePath, String svgAsText)
    {
        try {
            ByteArrayOutputStream memory = new ByteArrayOutputStream();
            ByteHelper.writeUTF8(memory, svgAsText);
            
            BaseImageLoader image_loader = null;
            
            byte[] imageData = memory.toByteArray();
    	        
            if ( SVGImageLoader50.supports(rc, originalFilePath, imageData, null) )
            {   
            	image_loader = new SVGImageLoader50(imageData, originalFilePath );
            } 
            
            if ( image_loader != null )
            {
            	GenericList list = image_loader.Load( rc, containing_fo, rc.Settings.ConvertPNGToJPEG, 0 );
            	
            	if ( !GenericList.empty( list ) )
           		{
           			return (LogicalImage)list.get( 0 );
           		}
            }
            
            String s = "No loader can be found for image file " + originalFilePath; 
            
            Logger.getLogger().severe(s);
  	          
            return null;
        } catch (Exception e) {
            Logger.getLogger().severe("Exception " + e.getMessage(), e);
            throw new IbexException(e);
        }
    }
    
/**
 * Exposes the MIME type kept in the inherited _lastMimeType field.
 */
public String getLastMimeType() {
	return _lastMimeType;
}
    
}
