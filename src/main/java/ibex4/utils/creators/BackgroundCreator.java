package ibex4.utils.creators;

import ibex4.collections.GenericList;
import ibex4.collections.TransformationStack;
import ibex4.destinations.pdf.AbstractImageInvocation;
import ibex4.destinations.pdf.BitmapInvocation;
import ibex4.destinations.pdf.PDFTransparencyGroupXObject;
import ibex4.destinations.pdf.Transform;
import ibex4.destinations.pdf.TransformationHelper;
import ibex4.destinations.pdf.VectorImageInvocation;
import ibex4.destinations.pdf.primitives.Name;
import ibex4.destinations.pdf.writers.AbstactImageInvocationWriter;
import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.FOLine;
import ibex4.formattingobjects.inline.PCDATA;
import ibex4.imageloaders.VectorImage;
import ibex4.logging.Logger;
import ibex4.logical.FilledRectangle;
import ibex4.logical.LogicalImage;
import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.Property;
import ibex4.regularex.RegexResult;
import ibex4.regularex.RegexWrapper;
import ibex4.renderer.RenderingContext;
import ibex4.utils.SegmentListWrapper;

/**
 * Creates the background in the logical page
 * 
 */
public class BackgroundCreator extends DecorationCreator {
  /**
   * Image invocations go to this list. The background colour goes to _border_block instead.
   */
  private GenericList _put_background_images_here;

  public BackgroundCreator(RenderingContext rc, ObjectWithAttributes source, SegmentListWrapper block,
      GenericList put_background_images_here) {
    _rc = rc;
    _source = source;
    if (_source != null) {
      _borders = _source.getBorders();
    }
    _put_background_images_here = put_background_images_here;
    _border_block = block;
  }

  /**
   * Create the background
   * 
   * @param rc
   *          the rendering context
   * @param tstack
   *          the transformation stack
   * @param prioritySource
   *          not used
   * @param col_num_left
   *          Left side index of this cell if it's a table-cell
   * @param col_num_right
   *          Right side index of this cell if it's a table-cell
   */
  public void createBackground(RenderingContext rc, TransformationStack tstack, ObjectWithAttributes prioritySource,
      int col_num_left, int col_num_right) {
    boolean has_background = true;
    boolean has_image = true;

    // Check whether we have any background properties
    if (_source.background_color == null || _source.background_color.getIsTransparent()) {
      has_background = false;
    }
    // Nothing is drawn when there is neither a visible colour nor an image.
    Property backgroundImageProp = _source.get((short) 28);
    if (backgroundImageProp.getIsNone()) {
      has_image = false;
    }
    if (!has_background && !has_image) {
      return;
    }

    _column_offset_within_cell_left = col_num_left;
    _column_offset_within_cell_right = col_num_right;
    // Get the widths of the borders
    calculateRotatedBorderWidths();

    // The colour rectangle and the image tiles go to different lists.
    if (has_background) {
      addBackgroundColor(rc);
    }

    if (has_image) {
      addBackgroundImage(rc, tstack, backgroundImageProp);
    }
  }

  /**
   * Add the background color in the logical page
   * 
   * @param rc
   *          The rendering context
   */
  private void addBackgroundColor(RenderingContext rc) {
    if (_source.background_color == null || _source.background_color.getIsTransparent()) {
      return;
    }
    // A box with no positive width or height gets no colour rectangle.
    if (_source.allocation_block_progression_dimension <= 0 || _source.allocation_ipd <= 0) {
      return;
    }

    // Set the dimension
    _start.ax = 0;
    // The rectangle fills the area inside the borders. Its end y is negative because the area
    // extends downward from the start. For example, ipd 100000 with 2000 on each side gives 96000.
    _end.ax = _source.allocation_ipd - _right_width - _left_width;
    _start.ay = 0;
    _end.ay = -(_source.allocation_block_progression_dimension - _bottom_width - _top_width);

    // Create the segment and put it in the background
    FilledRectangle seg = new FilledRectangle(rc, _start, _end, _source.background_color);
    _border_block.push_back(seg);
  }

  /**
   * Add background image in the logical page
   * 
   * @param rc
   *          The rendering context
   * @param tstack
   *          The transformation stack
   * @param backgroundImageProp
   *          The background image
   */
  private void addBackgroundImage(RenderingContext rc, TransformationStack tstack, Property backgroundImageProp) {
    // Do we have any background image property?
    if (backgroundImageProp == null || backgroundImageProp.getIsNone()) {
      return;
    }

    // Get DPI
    int dpi = -1;
    // dpi stays -1 when the property is absent or cannot be read as an integer.
    if (_source.getHasProperty((short) 270)) {
      try {
        dpi = _source.get((short) 270).getInteger(_source);
      } catch (Exception e) {
        // Property does not exist
      }
    }

    // Get the URL
    String orginalUrl = backgroundImageProp.getString(_source);
    String baseUrl = orginalUrl;
    RegexWrapper regexURL = null;
    // Group 1 captures an optional opening quote, and \1 requires the same one at the end, so
    // group 2 holds the bare address.
    regexURL = rc.getRegexWrapperFactory().make("^url\\(\\s*(['|\"]?)(.*)\\1\\s*\\)$");

    // A bare value is wrapped in url(...) and tested again. A value that still fails is logged and
    // draws nothing.
    if (!regexURL.getIsMatch(baseUrl) && baseUrl != null && !baseUrl.startsWith("url(")) {
      baseUrl = "url(" + baseUrl + ")"; // ensure a 'valid' URL(...) format
      if (!regexURL.getIsMatch(baseUrl)) {
        Logger.getLogger().warning("background image '" + orginalUrl + "' cannot be parsed");
        return; // it can not be a 'valid' regex/url -> abort
      }
    }

    RegexResult result = regexURL.execute(baseUrl);
    String url = result.value(0, 2);

    // Load image
    GenericList list = null;
    list = _rc.getImage(url, null, dpi, null);

    // No valid image found
    if (list == null || list.size() == 0) {
      // Nothing is drawn if no image could be loaded.
      return;
    }

    // Get everything we need to know to do the actual tiling
    Property background_pos_horizontal_property = _source.get((short) 30);
    Property background_pos_vertical_property = _source.get((short) 31);
    Property background_repeat_property = _source.get((short) 29);
    // Convert the values to strings we can compare to the style constants
    String hori = background_pos_horizontal_property.getSpecifiedWithUnits();
    String verti = background_pos_vertical_property.getSpecifiedWithUnits();
    String repeat = background_repeat_property.getString(_source);

    // Only the first loaded entry is used.
    LogicalImage image = (LogicalImage) list.get(0);
    int background_image_width = image.getWidthMps();
    int background_image_height = image.getHeightMps();

    int offsetFromLeft = 0;
    int offsetFromTop = 0;
    // The keyword positions are measured inside the borders.
    int widthWithoutBorders = _source.allocation_ipd - _left_width - _right_width;
    int heightWithoutBorders = _source.allocation_block_progression_dimension - _top_width - _bottom_width;

    // Calculate the horizontal offset of the image
    if ("left".equals(hori) || "0%".equals(hori)) {
      offsetFromLeft = 0;
    } else if ("center".equals(hori) || "50%".equals(hori)) {
      // For example, an inner width of 100000 and an image width of 40000 give 50000 - 20000 =
      // 30000.
      offsetFromLeft = (widthWithoutBorders / 2) - (background_image_width / 2);
    } else if ("right".equals(hori)) {
      offsetFromLeft = widthWithoutBorders - background_image_width;
    } else {
      // hori should now be a percetage or a length
      int avail = widthWithoutBorders - background_image_width;
      if (avail > 0) {
        ObjectWithAttributes dummy = new PCDATA(_rc, 0.0f, _rc.getLogicalPage());
        ObjectWithAttributes parent = new FOLine(_rc);

        dummy.setPermitInvalidHierarchy(true).setDisconnectedFromParents(true).setParent(parent);
        parent.allocation_ipd = parent.content_inline_progression_dimension = avail;

        offsetFromLeft = background_pos_horizontal_property.getMps(dummy);
      }
    }
    // Calculate the vertical offset of the relevant image
    if ("top".equals(verti) || "0%".equals(verti)) {
      offsetFromTop = 0;
    } else if ("center".equals(verti) || "50%".equals(verti)) {
      offsetFromTop = (heightWithoutBorders / 2) - (background_image_height / 2);
    } else if ("bottom".equals(verti)) {
      offsetFromTop = heightWithoutBorders - background_image_height;
    } else {
      // verti should now be a percetage or a length
      int avail = heightWithoutBorders - background_image_height;
      if (avail > 0) {
        ObjectWithAttributes dummy = new PCDATA(_rc, 0.0f, _rc.getLogicalPage());
        FOBlock parent = new FOBlock(_rc);

        dummy.setPermitInvalidHierarchy(true).setDisconnectedFromParents(true).setParent(parent);
        parent.allocation_ipd = parent.content_inline_progression_dimension = avail;

        offsetFromTop = background_pos_vertical_property.getMps(dummy);
      }
    }

    // Start with the vertical offset
    // and go tile the image for as long as the 'repeat type' asks for
    if ("repeat-y".equals(repeat)) {
      // Tiles downward from the top and keeps the computed horizontal offset.
      offsetFromTop = 0;
      while (offsetFromTop < _source.allocation_block_progression_dimension) {
        outputImage(rc, tstack, image, offsetFromLeft + _left_width, offsetFromTop + _top_width);
        offsetFromTop += background_image_height;

        // A zero height would never advance the loop, so only one tile is drawn.
        if (background_image_height == 0) {
          Logger.getLogger().info("background image height is zero");
          break;
        }
      }
    } else if ("repeat-x".equals(repeat)) {
      offsetFromLeft = 0; // reset to 0 to remove 'left' and 'center' styles from compromising our x tile
      while (offsetFromLeft < _source.allocation_ipd) {
        outputImage(rc, tstack, image, offsetFromLeft + _left_width, offsetFromTop + _top_width);
        offsetFromLeft += background_image_width;

        if (background_image_width == 0) {
          Logger.getLogger().info("background image width is zero");
          break;
        }
      }
    } else if ("repeat".equals(repeat)) {
      // Full tiling always starts at the top-left, whatever the position properties say.
      offsetFromTop = 0;
      while (offsetFromTop < _source.allocation_block_progression_dimension) {
        offsetFromLeft = 0;
        while (offsetFromLeft < _source.allocation_ipd) {
          outputImage(rc, tstack, image, offsetFromLeft + _left_width, offsetFromTop + _top_width);
          offsetFromLeft += background_image_width;

          if (background_image_width == 0) {
            Logger.getLogger().info("background image width is zero");
            break;
          }
        }
        offsetFromTop += background_image_height;

        if (background_image_height == 0) {
          Logger.getLogger().info("background image height is zero");
          break;
        }
      }
    } else {
      // just make sure we don't advance our starting points
      // 'no-repeat'
      outputImage(rc, tstack, image, offsetFromLeft + _left_width, offsetFromTop + _top_width);
    }
  }

  /*
   * Output a single instance of the given image, inserting the resulting
   * transformation directly into a segment list.
   */
  private void outputImage(RenderingContext rc, TransformationStack tstack, LogicalImage logical_image,
      int offset_from_left, int offset_from_top) {
    int start_offset = offset_from_left;
    int before_offset = offset_from_top;

    // Offsets already include the border widths. Tiles lying wholly outside the box are skipped
    // before any XObject is created.
    if (offset_from_left + logical_image.getWidthMps() < 0) {
      // this image is to the left of the visible part of the body
      return;
    }
    if (offset_from_left > _source.allocation_ipd) {
      // this image is to the right of the visible part of the body
      return;
    }
    if (offset_from_top + logical_image.getHeightMps() < 0) {
      // this image is above the visible part of the body
      return;
    }
    if (offset_from_top > _source.allocation_block_progression_dimension) {
      // this image is below the visible part of the body
      return;
    }

    PDFTransparencyGroupXObject group = AbstactImageInvocationWriter.createXObjectAndMaybeTransparencyGroup(rc,
        logical_image);
    Name image_name_pointer = AbstactImageInvocationWriter.getImageNamePointer(logical_image, group);

    // Both branches leave this transform on the stack for setTransform, and the pop at the end
    // removes it on every path that gets this far.
    Transform position_offset_transform = TransformationHelper.makeBorderTransform(tstack,
        tstack.peek().transformed_object, start_offset, before_offset);
    tstack.push(position_offset_transform);

    if (logical_image instanceof VectorImage) {
      VectorImage vi = (VectorImage) logical_image;
      // Vector images are drawn at scale 1 and need no height shift.
      VectorImageInvocation invocation = new VectorImageInvocation(vi, image_name_pointer, group, 0, true);
      invocation.setRawToScaledRatioWidth(1.0f).setRawToScaledRatioHeight(1.0f)
          .setScaledWidth(logical_image.getWidthMps()).setScaledHeight(logical_image.getHeightMps())
          .setTransform(tstack.peek());
      _put_background_images_here.push_back(invocation);
    } else {

      /*
       * since pdf draws up from the bottom left of an image, but image rendering
       * assumes the top-left as it's origin point, we move the image up its own
       * height prior to drawing it
       */
      Transform height_offset_transform = TransformationHelper.makeBorderTransform(tstack,
          tstack.peek().transformed_object, 0, logical_image.getHeightMps());
      tstack.push(height_offset_transform);

      AbstractImageInvocation invocation = new BitmapInvocation(logical_image, image_name_pointer, group, 0, true);
      invocation.setScaledWidth(logical_image.getWidthMps()).setScaledHeight(logical_image.getHeightMps())
          .setTransform(tstack.peek());
      // The height shift is popped straight after setTransform, so the stack is back to the
      // position transform before the final pop.
      tstack.pop(); // pop the height offset transform
      _put_background_images_here.push_back(invocation);
    }

    tstack.pop(); // pop the position offset transform
  }

}
