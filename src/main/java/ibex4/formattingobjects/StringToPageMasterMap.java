package ibex4.formattingobjects;

import ibex4.collections.GenericMap;

/**
 * The page masters of a layout-master-set, simple and sequence masters alike, keyed by
 * master-name.
 */
public class StringToPageMasterMap extends GenericMap
{
}
