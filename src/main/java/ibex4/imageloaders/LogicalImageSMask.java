package ibex4.imageloaders;

import ibex4.logical.LogicalImage;

/**
 * The soft mask of an image with an alpha channel: one Flate-compressed alpha value per pixel of
 * the parent image, written as a DeviceGray image that the parent names as its SMask.
 */
public class LogicalImageSMask extends LogicalImage
{
}
