/*
 * Base class for formatting objects and areas. It holds each object's properties in a map keyed by
 * short id, along with its parent link, area geometry, borders, markers and floats. XML attributes
 * come in through setProperties_ZOrder_Parent, which picks the parent, copies properties from an
 * enclosing wrapper, converts the attribute strings with createProperties (shorthands first,
 * individual properties second), and then sets z-order, inline edges and hyperlink data. Layout
 * reads values through get, which climbs to ancestors for inherited ids or 'inherit' values and
 * otherwise falls back to the factory default. calcTraits turns properties into padding, colour
 * and border fields once per object, and the start and end indent getters cache per logical page
 * and read their parent's cached value, so a parent must be computed before its children on each
 * page. The offset and transform helpers add up ancestor positions until a reference area, region
 * or table body ends the walk.
 */
package ibex4.logical;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.collections.TransformationStack;
import ibex4.color.FOColour;
import ibex4.constants.Ids;
import ibex4.constants.PrecisionLevels;
import ibex4.constants.Styles;
import ibex4.destinations.pdf.Transform;
import ibex4.destinations.pdf.TransformationHelper;
import ibex4.formattingobjects.AbstractFlowOrStaticContent;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.FOBasicLink;
import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.FOBlockContainer;
import ibex4.formattingobjects.FOFloatBase;
import ibex4.formattingobjects.FOFolioPrefix;
import ibex4.formattingobjects.FOIndexRangeBegin_BlockLevel;
import ibex4.formattingobjects.FOIndexRangeEnd_BlockLevel;
import ibex4.formattingobjects.FOLine;
import ibex4.formattingobjects.FOListBlock;
import ibex4.formattingobjects.FOListItem;
import ibex4.formattingobjects.FOMarker;
import ibex4.formattingobjects.FOPageSequence;
import ibex4.formattingobjects.FOSimplePageMaster;
import ibex4.formattingobjects.FOStaticContent;
import ibex4.formattingobjects.FOTitle;
import ibex4.formattingobjects.FOWrapper_Placeholder_BlockLevel;
import ibex4.formattingobjects.inline.FOCharacter;
import ibex4.formattingobjects.inline.FOExternalGraphic;
import ibex4.formattingobjects.inline.FOFloatAnchor_BlockLevel;
import ibex4.formattingobjects.inline.FOFloatAnchor_InlineLevel;
import ibex4.formattingobjects.inline.FOInline;
import ibex4.formattingobjects.inline.FOInlineContainer;
import ibex4.formattingobjects.inline.FOLeader;
import ibex4.formattingobjects.inline.FOPageNumber;
import ibex4.formattingobjects.inline.FOPageNumberCitation;
import ibex4.formattingobjects.inline.FOPageNumberCitationLast;
import ibex4.formattingobjects.inline.FOScalingValueCitation;
import ibex4.formattingobjects.inline.FOWrapper;
import ibex4.formattingobjects.inline.InlineEndMarker;
import ibex4.formattingobjects.inline.InlineLevelNode;
import ibex4.formattingobjects.inline.InlineMarker;
import ibex4.formattingobjects.inline.InlineStartMarker;
import ibex4.formattingobjects.inline.PCDATA;
import ibex4.formattingobjects.tableandcaption.FOTableAndCaption;
import ibex4.formattingobjects.tables.FOTable;
import ibex4.formattingobjects.tables.FOTableBody;
import ibex4.formattingobjects.tables.FOTableCell;
import ibex4.formattingobjects.tables.FOTableHeaderOrFooter;
import ibex4.formattingobjects.tables.FOTableRow;
import ibex4.interfaces.AReferenceArea;
import ibex4.interfaces.IOutOfLineElement;
import ibex4.interfaces.ITextGoesInParentBlock;
import ibex4.interfaces.ITreatAsWrapper;
import ibex4.interfaces.IVisitable;
import ibex4.logging.Logger;
import ibex4.properties.Property;
import ibex4.properties.bases.ColorInherit;
import ibex4.properties.compound.BorderWidthLengthConditionalProperty;
import ibex4.properties.compound.KeepInherit;
import ibex4.properties.generated.BackgroundColorProperty;
import ibex4.properties.generated.BlockProgressionDimensionProperty;
import ibex4.properties.generated.FontSizeProperty;
import ibex4.properties.generated.RangeOptimumProperty;
import ibex4.regions.FORegion;
import ibex4.regions.FORegionBody;
import ibex4.regions.MainReferenceArea;
import ibex4.regions.NormalFlowReferenceArea;
import ibex4.regions.SpanReferenceArea;
import ibex4.regions.SubRegion;
import ibex4.regularex.RegexWrapper;
import ibex4.renderer.RenderingContext;
import ibex4.utils.AttributeSuggester;
import ibex4.utils.Borders;
import ibex4.utils.Convert;
import ibex4.utils.DictionaryEntry;
import ibex4.utils.RelativeAttributeTranslator;
import ibex4.utils.SegmentListWrapper;
import ibex4.utils.TypeHelper;
import ibex4.utils.creators.BackgroundCreator;
import ibex4.utils.creators.BorderCreator;
import ibex4.utils.creators.BorderCreatorFactory;
import ibex4.utils.helpers.ByteHelper;
import ibex4.utils.helpers.CharHelper;
import ibex4.utils.helpers.DoubleHelper;
import ibex4.utils.helpers.IntHelper;
import ibex4.utils.helpers.StringHelper;
import ibex4.visitors.FloatAnchorCollectorVisitor;
import ibex4.xml.XMLContext;

import java.util.Iterator;

/**
 * Several public methods here return fixed answers (getGeneratesAnyAreasOtherThanChildren,
 * getHeightPropertyAppliesToThisElement, getApplyTableHeightAlgorithms, getBDPCanBeRecalculated)
 * or have empty bodies (recalcOwnBPDAfterLockCheck, postBPDCalculation), so subclasses can
 * override them to change how the shared logic below behaves.
 */
public class ObjectWithAttributes implements Cloneable {

    public String xsl_class = ibex4.logical.XSLClass.UNDEFINED;

    /**
     * The FOInline objects that were open in the XML context when this inline-level node was
     * created, copied in setPrevailingInlines; they are read when edge markers are built and when
     * hyperlink and keep properties are copied.
     */
    protected GenericList _prevailing_inlines;
    protected boolean _completely_loaded;
    /**
     * Cache for getIsAbsolutelyPositioned: 0 until computed, then 1 or 2, where 2 is set only for
     * a block container whose property 3 is 'fixed' or 'absolute'.
     */
    private int _is_absolutely_positioned = 0;
    /**
     * Object number of the first FOBasicLink among the prevailing inlines; while it is 0,
     * getInsideABasicLink returns false.
     */
    private long _containing_hyperlink_number;
    private String _hyperlink_internal_destination;
    private boolean _hyperlink_has_been_written;
    /**
     * Change-bar set number taken from the rendering context in setProperties_ZOrder_Parent when
     * the document uses change bars; it stays -1 otherwise and is copied by
     * setAreaFieldsAndColorsFrom.
     */
    private int _change_bar_prevailing_generation = -1;
    /**
     * Floats registered by addFloatToReferenceArea, kept in insertion order without duplicates;
     * null until the first float is added.
     */
    public GenericList _floats_contained_in_this_ref_area;
    /**
     * Split state: 0 for an object that has not been split, 2 for the leading part and 3 for the
     * trailing part. Any other non-zero value counts as split but neither leading nor trailing, so
     * its padding and, unless retained, its borders read as zero on both sides.
     */
    private int _part = 0;

    public FOColour background_color;
    public FOColour foreground_color;
    /**
     * Filled once by calcTraits from the resolved properties and clamped at zero there;
     * getPaddingBefore and getPaddingAfter read the top and bottom values but report zero for
     * split parts where they do not apply.
     */
    public int padding_top;
    public int padding_bottom;
    public int padding_left;
    public int padding_right;
    /**
     * Singly linked list of Borders through next, one entry per column offset for table cells and
     * a single entry otherwise; while it is null every border width getter returns 0.
     */
    private Borders _myborders;
    /**
     * Set by the first calcTraits call so later calls return at once; nothing in this class clears
     * it.
     */
    private boolean traits_calculated;

    /**
     * The start indent is cached together with the logical page number it was computed for. A page
     * field of -1, or one that differs from the rendering context's current page, means the cached
     * value is not used.
     */
    protected int _cached_start_indent;
    private int _start_indent_cached_for_page_number = -1;
    private int _cached_end_indent;
    private int _end_indent_cached_for_page_number = -1;

    /**
     * Parent's z_index plus this object's own property 224 value, set in
     * setProperties_ZOrder_Parent; 0 for an object without a parent.
     */
    public int z_index;

    /**
     * Markers grouped by class-name string, each value a GenericList in the order addMarker
     * received them; null until the first marker is added.
     */
    private GenericMap _markers;
    /**
     * When true, getBorderStartWidth, getBorderWidthEnd, getBorderBeforeWidth and
     * getBorderAfterWidth return 0; the uncollapsed height getters ignore this flag.
     */
    protected boolean _borders_are_collapsed_to_cells;

    /**
     * Source position used in messages, set from the XML reader by setXMLLocation or directly by
     * setLocation.
     */
    protected int _location_line;
    protected int _location_pos;
    private boolean _permitInvalidHierarchy;
    private boolean _disconnectedFromParents;
    public boolean traits_rtl;
    /**
     * Unlike the start and end caches, the before and after indent caches are not keyed by page;
     * they stay valid until invalidateIndentCaches clears the flags.
     */
    public boolean _cached_before_indent_is_set;
    public int _cached_before_indent;
    public boolean _cached_after_indent_is_set;
    public int _cached_after_indent;
    // The allocation_ipd includes the border and padding.
    public int allocation_ipd;

    public int start_marker_extended_allocation_ipd = 0;
    /**
     * When true, recalculateOwnBlockProgressionDimension skips recalcOwnBPDAfterLockCheck but
     * still runs postBPDCalculation; setAreaFieldsAndColorsFrom copies it.
     */
    private boolean _bpd_locked;
    // The allocation_block_progression_dimension includes the border and padding.
    public int allocation_block_progression_dimension;

    /**
     * getIndentStart raises its result to start_encroachment when that is larger, while
     * getIndentEnd adds end_encroachment to the value it computes from margins.
     */
    public int start_encroachment;
    public int end_encroachment;

    public int space_before;
    public int space_after;

    /**
     * Allocation offsets are this area's position; when getCumulativeOffsetFromReferenceArea adds
     * up ancestors, it adds each ancestor's content offset on top of its allocation offset.
     */
    public int allocation_offset_left_edge;
    public int content_offset_left_edge;
    public int allocation_offset_top_edge;
    public int content_offset_top_edge;
    public int transform_basis = 0;

    public int content_origin_offset_x;
    public int content_origin_offset_y;
    /**
     * setAreaFieldsAndColorsFrom resets this field and the two origin offsets to zero unless it is
     * asked to copy them.
     */
    public float content_rotation_ccw_degrees;

    public int cumulative_block_progression_dimension;

    public int content_inline_progression_dimension;
    public int content_block_progression_dimension;

    
    /**
     * Properties keyed by short id; null until the first property is stored, which is why the
     * methods that store properties create the map on demand. clone gives the copy this same map
     * object, so anything later set in it is seen by both objects.
     */
    private PropertyMap m_properties;

    protected ObjectWithAttributes m_parent;
    /**
     * Drawn from the rendering context at construction and again by clone; it stays 0 when no
     * context was given, and negateObjectNumber flips its sign.
     */
    private long m_object_number = 0;
    protected RenderingContext m_rc;

    /**
     * rc may be null. The object number then stays 0, and createProperty and
     * createPropertiesFromExpander do nothing for this object.
     */
    public ObjectWithAttributes(RenderingContext rc) {
        m_rc = rc;
        allocateNewObjectNumber(rc);
    }

    private void allocateNewObjectNumber(RenderingContext rc) {
        if (rc != null) {
            m_object_number = rc.getNextObjectNumber();
        }
    }

    public ObjectWithAttributes getParent() {
        return m_parent;
    }

    /**
     * Only the direct parent is checked; a row further up is not found.
     */
    public FOTableRow getParentAsRowOrNull() {
        if (m_parent instanceof FOTableRow) {
            return (FOTableRow) m_parent;
        }
        return null;
    }

    /**
     * Starts at the parent and returns the nearest BlockLevelNode, so this object is never
     * returned; getContainingBlockLevelNode starts at this object instead.
     */
    public ObjectWithAttributes getParentBlock() {
        ObjectWithAttributes candidate = m_parent;
        while (candidate != null) {
            if (candidate instanceof BlockLevelNode) {
                return candidate;
            }
            candidate = candidate.m_parent;
        }
        return null;
    }

    /**
     * Same search as getContainingLine: it starts at the parent and returns the nearest FOLine, or
     * null at the root.
     */
    public FOLine getParentLine() {
        ObjectWithAttributes candidate = m_parent;
        while (candidate != null) {
            if (candidate instanceof FOLine) {
                return (FOLine) candidate;
            }
            candidate = candidate.m_parent;
        }
        return null;
    }

    /**
     * Starts at the parent, so a cell asking for its parent cell gets the cell enclosing a nested
     * table, not itself; getContainingCell starts at this object.
     */
    public FOTableCell getParentCell() {
        ObjectWithAttributes candidate = m_parent;
        while (candidate != null) {
            if (candidate instanceof FOTableCell) {
                return (FOTableCell) candidate;
            }
            candidate = candidate.m_parent;
        }
        return null;
    }

    /**
     * Starts at the parent; getContainingTable also considers this object itself.
     */
    public FOTable getParentTable() {
        ObjectWithAttributes candidate = m_parent;
        while (candidate != null) {
            if (candidate instanceof FOTable) {
                return (FOTable) candidate;
            }
            candidate = candidate.m_parent;
        }
        return null;
    }

    /**
     * Returns the nearest FORegion above this object; getContainingRegion also accepts this
     * object.
     */
    public ObjectWithAttributes getParentRegion() {
        ObjectWithAttributes candidate = m_parent;
        while (candidate != null) {
            if (candidate instanceof FORegion) {
                return candidate;
            }
            candidate = candidate.m_parent;
        }
        return null;
    }

    /**
     * The setters return this so calls can be chained. The flag is only stored here and read back
     * by getPermitInvalidHierarchy.
     */
    public ObjectWithAttributes setPermitInvalidHierarchy(boolean permit_invalid_hierarchy) {
        _permitInvalidHierarchy = permit_invalid_hierarchy;
        return this;
    }

    public boolean getPermitInvalidHierarchy() {
        return _permitInvalidHierarchy;
    }

    /**
     * Only the flag is stored; disconnectFromParent sets the same field after copying ancestor
     * properties.
     */
    public ObjectWithAttributes setDisconnectedFromParents(boolean value) {
        _disconnectedFromParents = value;
        return this;
    }

    /**
     * Replaces the parent link without touching the old parent. Cached indent values on this
     * object are not invalidated here.
     */
    public ObjectWithAttributes setParent(ObjectWithAttributes new_parent) {
        ObjectWithAttributes previous = m_parent;
        m_parent = new_parent;
        return this;
    }

    public ObjectWithAttributes clearParent() {
        m_parent = null;
        return this;
    }

    /**
     * Removing the entry lets get fall back to ancestors or the default again; without a map there
     * is nothing to remove.
     */
    public ObjectWithAttributes setPropertyToNull(short id) {
        if (m_properties == null) {
            return this;
        }
        m_properties.remove(new java.lang.Short(id));
        return this;
    }


    /**
     * An existing property with this id is re-specified in place, so a clone sharing this map sees
     * the change too. Otherwise a new property is made with NOT_FROM_SHORTHAND precision, stored,
     * and then given the value as specified text.
     */
    public void setProperty(short id, String value) {
        if (m_properties == null) {
            m_properties = new PropertyMap();
        }
        Property prop;
        if (m_properties.containsKeyShort(id)) {
            prop = (Property) m_properties.getObjectWithShort(id);
            prop.setSpecified(m_rc, value);
        } else {
            prop = m_rc.getFactory().make(id, value, PrecisionLevels.NOT_FROM_SHORTHAND);
            addProperty(id, prop);
            prop.setSpecified(m_rc, value);
        }
    }

    /**
     * Stores the given Property object under id as it is, replacing any earlier entry; no text is
     * parsed.
     */
    public void setProperty(short id, Property prop) {
        if (m_properties == null) {
            m_properties = new PropertyMap();
        }
        m_properties.setShortObject(id, prop);
    }

    /**
     * Sets properties ending in "-color" only
     */
    public void setAttribute(short id, FOColour color) {
        Property prop = null;
        if (m_properties == null) {
            m_properties = new PropertyMap();
        }
        // Only this object's own map is consulted, so a colour property held by an ancestor is
        // never changed here.
        if (m_properties.containsKeyShort(id)) {
            prop = (Property) m_properties.getObjectWithShort(id);
        }

        if (prop != null && prop instanceof BackgroundColorProperty) {
            BackgroundColorProperty bcp = (BackgroundColorProperty) prop;
            FOColour tmp = prop.getColor(this);
            if (tmp != null && tmp.getIsTransparent()) {
                // a transparent background-color is replaced by a fresh property
                prop = m_rc.getFactory().makeNew(id);
                addProperty(id, prop);
            }
        }

        if (prop == null) {
            prop = m_rc.getFactory().makeNew(id);
            addProperty(id, prop);
        }

        // If the stored property is not a ColorInherit, the colour is not applied, although a new
        // property may already have been added above.
        if (prop instanceof ColorInherit) {
            ColorInherit ci = (ColorInherit) prop;
            ci.setColor(color);
        }
    }

    /**
     * copies inherited properties from this object's containing hierarchy, but only up as
     * far as the containing flow.  Does not override any existing properties.
     */
    public void appendInheritedAttributesUpToFlow() {
        // Keys present before any copying are captured so that this object's own properties are
        // never overwritten. Copies from different ancestors can still overwrite one another.
        GenericList existing_keys = null;
        if (m_properties != null) {
            existing_keys = new GenericList(m_properties.keySet());
        }
        GenericList wrappers = new GenericList();
        ObjectWithAttributes parent = getParent();
        // Collects ancestors nearest first and stops after the first AbstractFlowOrStaticContent,
        // which is itself included, or at the root.
        while (parent != null) {
            wrappers.push_back(parent);
            if (parent instanceof AbstractFlowOrStaticContent) {
                break;
            }
            parent = parent.m_parent;
        }
        // Applies values from the farthest collected ancestor inward, so the nearest one wins. For
        // example, if the flow and an enclosing block give an inherited property different values,
        // the block's value remains.
        for (int i = wrappers.size() - 1; i >= 0; i--) {
            internalAppendInheritedAttributes((ObjectWithAttributes) wrappers.getAt(i), true, existing_keys);
        }
    }

    /**
     * Copies every entry of source's map, overwriting entries here. Nothing happens when source
     * has no map or both objects already hold the same map object, as clones do.
     */
    public ObjectWithAttributes appendAttributesFrom(ObjectWithAttributes source) {
        if (source == null || source.m_properties == null) {
            return this;
        }
        if (TypeHelper.ReferenceEquals(m_properties, source.m_properties)) {
            return this;
        }
        internalAppendAttributesFrom(source);
        return this;
    }

    /**
     * Copies a single id, and only when source holds it locally; skipped when both objects share
     * one map.
     */
    public ObjectWithAttributes appendAttributeFrom(ObjectWithAttributes source, short id) {
        if (TypeHelper.ReferenceEquals(m_properties, source.m_properties)) {
            return this;
        }
        internalAppendAttributeFrom(source, id);
        return this;
    }

    /**
     * Copies the eligible entries from source with no keys protected, so source's values overwrite
     * this object's own.
     */
    public void appendInheritedAttributes(ObjectWithAttributes source) {
        internalAppendInheritedAttributes(source, false, null);
    }

    /**
     * Copies property 169 from the rendering context's current page sequence, resolved through
     * that sequence's get, so a default may be what is stored; without a current page sequence
     * nothing happens.
     */
    public void appendPageSequenceAttributes(RenderingContext rc) {
        FOPageSequence sequence = rc.getCurrentPageSequence();
        if (sequence != null) {
            if (m_properties == null) {
                m_properties = new PropertyMap();
            }
            m_properties.setShortObject((short) 169, sequence.get((short) 169));
        }
    }

    /**
     * Each Property object read from source is passed straight to setShortObject and overwrites
     * the entry here; no new Property is made.
     */
    public void internalAppendAttributesFrom(ObjectWithAttributes source) {
        if (source == null || source.m_properties == null) {
            return;
        }
        if (m_properties == null) {
            m_properties = new PropertyMap();
        }
        Iterator entryitr = source.m_properties.keySet().iterator();
        while (entryitr.hasNext()) {
            java.lang.Short key = (java.lang.Short) entryitr.next();
            Object value = source.m_properties.getObjectWithShort(key);
            m_properties.setShortObject(key, value);
        }
    }

    public void internalAppendAttributeFrom(ObjectWithAttributes source, short id) {
        if (source == null || source.m_properties == null) {
            return;
        }
        if (m_properties == null) {
            m_properties = new PropertyMap();
        }
        if (source.getHasProperty(id)) {
            m_properties.setShortObject(id, source.m_properties.getObjectWithShort(id));
        }
    }

    /**
     * For each entry: everything is copied from an FOWrapper into an FOInline and from an FOInline
     * into an InlineMarker. Otherwise, inherited ids and ids 225 and 226 are copied; of the other
     * non-inherited ids, only 154 and 155 are copied, plus 94 when this is an InlineLevelNode. Ids
     * listed in existing_keys are skipped; with null existing_keys, source overwrites.
     */
    private void internalAppendInheritedAttributes(ObjectWithAttributes source, boolean copyingFromNestedElements, GenericList existing_keys) {
        if (source == null || source.m_properties == null) {
            return;
        }
        if (m_properties == null) {
            m_properties = new PropertyMap();
        }
        Iterator propitr = source.m_properties.values().iterator();
        while (propitr.hasNext()) {
            Property prop = (Property) propitr.next();
            short id = prop.getId();
            boolean copy = false;
            if (source instanceof FOWrapper &&
                this instanceof FOInline) {
                copy = true;
            }
            else if (source instanceof FOInline &&
                this instanceof InlineMarker) {
                copy = true;
            }
            else if (!Ids.inherited[id] && 225 != id && 226 != id) {
                // a few non-inherited properties are copied as well
                if (155 == id || 154 == id) {
                    copy = true;
                }
                else if (94 == id &&
                         this instanceof InlineLevelNode) {
                    copy = true;
                }
            }
            else {
                copy = true;
            }
            if (copy) {
                // don't override any existing properties
                if (existing_keys != null &&
                    existing_keys.contains(id)) {
                    copy = false;
                }
                if (copy) {
                    m_properties.setShortObject(id, source.m_properties.getObjectWithShort(id));
                }
            }
        }
    }

    /**
     * An unknown name falls back to one special case, 'xml:space', stored as id 110; any other
     * unknown name only produces the warning.
     */
    private void createProperty(String name, String value, int precision) {
        if (Ids.nameToId.containsKey(name)) {
            short id = Ids.nameToId.getShort(name);
            createProperty(id, value, precision);
        } else {
            if ("xml:space".equals(name)) {
                short id = 110;
                createProperty(id, value, precision);
            } else {
                badAttributeWarning(name);
            }
        }
    }

    /**
     * The whole shorthand value goes to the property factory's expander, which creates the
     * individual properties on this object; nothing is created without a rendering context.
     */
    public void createPropertiesFromExpander(String name, String value) {
        if (Ids.nameToId.containsKey(name)) {
            short id = IntHelper.shortFromObject(Ids.nameToId.get(name));
            if (m_rc != null) {
                m_rc.getFactory().createPropertiesUsingExpander(m_rc, this, id, value);
            }
        } else {
            badAttributeWarning(name);
        }
    }

    /**
     * No message for null names, names beginning with 'xmlns', DocumentBase objects, or when the
     * settings suppress unknown-attribute errors. Otherwise the XML location is logged and
     * AttributeSuggester is asked for a similar name.
     */
    private void badAttributeWarning(String name) {
        if (name == null) {
            return;
        }
        if (name.startsWith("xmlns")) {
            return;
        }
        if (!(this instanceof DocumentBase)) {
            if (m_rc != null &&
                !m_rc.Settings.SuppressUnknownAttributeError) {
                Logger.getLogger().info(getXMLLocation() + " attribute '" + name + "' is unknown");
                AttributeSuggester.suggest(name);
            }
        }
    }

    /**
     * Handles names of the form 'base.component', such as 'block-progression-dimension.minimum'.
     * The base property is fetched or created with makeNew, the component obtained from it is
     * given the value, and postSetSortingOfMinOptMax is then called on the base with that
     * component.
     */
    public void createCompoundProperty(String name, String value) {
        String[] parts = RegexWrapper.Split(name, "\\.");
        // Exactly two parts are required; a name with no dot or with two dots reaches the warning
        // at the end.
        if (parts != null && parts.length == 2) {
            String basePart = parts[0];
            if (!Ids.nameToId.containsKey(basePart)) {
                badAttributeWarning(name);
                return;
            }
            short id = IntHelper.shortFromObject(Ids.nameToId.get(basePart));
            Property baseProperty = null;
            if (m_properties == null) {
                m_properties = new PropertyMap();
            }
            // The base is stored before the component name is checked, so an unknown component
            // still leaves a new base property in the map.
            if (m_properties.containsKeyShort(id)) {
                baseProperty = (Property) m_properties.getObjectWithShort(id);
            } else {
                baseProperty = m_rc.getFactory().makeNew(id);
                m_properties.setShortObject(id, baseProperty);
            }

            String second = parts[1];
            if (!Ids.nameToId.containsKey(second)) {
                badAttributeWarning(name);
                return;
            }
            id = IntHelper.shortFromObject(Ids.nameToId.get(second));
            Property subProperty = baseProperty.get(id);
            // A component the base property does not have is ignored without any message.
            if (subProperty != null) {
                subProperty.setSpecified(m_rc, value);
                baseProperty.postSetSortingOfMinOptMax(m_rc, subProperty);
            }
            return;
        }
        Logger.getLogger().warning("Cannot set compound property '" + name + "'");
        return;
    }

    /**
     * A null result from the factory leaves any existing property under id in place.
     */
    private void createProperty(short id, String value, int precision) {
        if (m_rc == null) {
            return;
        }
        Property newie = m_rc.getFactory().make(id, value, precision);
        if (newie != null) {
            addProperty(id, newie);
        }
    }

    /**
     * Drops whitespace from an attribute value; after the first kept character,
     * spaces and line breaks are replaced by a single space each.
     */
    private String removeWhitespaceFromAttributeValue(String svalue) {
        ibex4.utils.StringBuilder buff = new ibex4.utils.StringBuilder();
        // Example: ' 1\n2 ' becomes '1 2 '. Leading whitespace is dropped, but after the first
        // kept character each space, line feed or carriage return becomes one space, including at
        // the end; other whitespace characters there are dropped.
        for (int i = 0; i < svalue.length(); i++) {
            if (CharHelper.IsWhiteSpace(svalue.charAt(i))) {
                if (buff.length() == 0) {
                }
                else {
                    if (svalue.charAt(i) == ' ' ||
                        svalue.charAt(i) == '\n' ||
                        svalue.charAt(i) == '\r') {
                        buff.append(" ");
                    }
                }
            } else {
                buff.append(svalue.charAt(i));
            }
        }
        return buff.toString();
    }

    /**
     * Only values containing 'rgb-' change: spaces inside parentheses, at any nesting depth, are
     * removed, while text outside them is kept. For example, 'rgb-icc(1, 2) x' becomes
     * 'rgb-icc(1,2) x'. Empty values come back unchanged.
     */
    private String removeSpaces(String value) {
        if (StringHelper.empty(value)) {
            return value;
        }
        if (value.indexOf("rgb-") < 0) {
            return value;
        }
        ibex4.utils.StringBuilder compressed = new ibex4.utils.StringBuilder();

        // spaces are removed only inside parentheses
        int expression_depth = 0;
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            // At depth zero every character is kept, including the opening parenthesis, which
            // starts the removal for the characters after it.
            if (expression_depth == 0) {
                if (ch == '(') {
                    expression_depth++;
                }
                compressed.append(ch);
                continue;
            }
            if (ch == ' ') {
                continue;
            }
            if (ch == '(') {
                expression_depth++;
            }
            else if (ch == ')') {
                expression_depth--;
            }
            compressed.append(ch);
        }
        return compressed.toString();
    }

    /**
     * Turns XML attribute strings into properties in a fixed order. Height and width names are
     * rewritten as progression-dimension components and removed from the map, and attributes that
     * do not apply are dropped. Shorthands are then created before all other properties, so an
     * individual property given next to its shorthand replaces what the shorthand set. The
     * incoming map is modified.
     */
    public ObjectWithAttributes createProperties(XMLContext context, GenericMap incoming_attributes) {
        if (GenericMap.empty(incoming_attributes)) {
            return this;
        }
        // This only ever switches the flag on, and once it is set later elements skip the check.
        // Presence of the attribute named Ids.names[215] or Ids.names[260] is enough, whatever its
        // value.
        if (m_rc != null && !m_rc.Settings.DisableBIDI && !m_rc.getBidiProcessingOrShapingRequired()) {
            if (incoming_attributes.containsKey(Ids.names[215])) {
                m_rc.setBidiProcessingOrShapingRequired(true);
            } else if (incoming_attributes.containsKey(Ids.names[260])) {
                m_rc.setBidiProcessingOrShapingRequired(true);
            }
        }
        boolean bpd_properties_created = false;
        // Objects that generate no areas of their own drop every attribute whose name starts with
        // 'border' or 'background'. The keys are gathered first and removed afterwards so the key
        // set is not changed while it is being iterated.
        if (!getGeneratesAnyAreasOtherThanChildren()) {
            GenericList victims = new GenericList();
            Iterator entryitr = incoming_attributes.keySet().iterator();
            while (entryitr.hasNext()) {
                DictionaryEntry entry = new DictionaryEntry();
                entry.Key = entryitr.next();
                entry.Value = incoming_attributes.get(entry.Key);
                String key = (String) entry.Key;
                if (key.startsWith("border")) {
                    victims.push_back(key);
                }
                else if (key.startsWith("background")) {
                    victims.push_back(key);
                }
            }
            Iterator keyitr = victims.iterator();
            while (keyitr.hasNext()) {
                String key = (String) keyitr.next();
                incoming_attributes.remove(key);
            }
        }
        if (GenericMap.empty(incoming_attributes)) {
            return this;
        }
        // A height sets all three components to the same value; min-height and max-height below
        // can still replace the minimum or the maximum.
        if (incoming_attributes.containsKey("height")) {
            String attribute_value = incoming_attributes.getString("height");
            attribute_value = removeWhitespaceFromAttributeValue(attribute_value);
            createCompoundProperty("block-progression-dimension.minimum", attribute_value);
            createCompoundProperty("block-progression-dimension.optimum", attribute_value);
            createCompoundProperty("block-progression-dimension.maximum", attribute_value);
            incoming_attributes.remove("height");
            bpd_properties_created = true;
        }
        boolean min_height_specified = incoming_attributes.containsKey("min-height");
        boolean max_height_specified = incoming_attributes.containsKey("max-height");
        // Without a height, all three components start at 'auto' so that only the given bound
        // becomes non-auto. max-height 'none' leaves the maximum as it was, which is 'auto' or the
        // height value. Example: min-height='1in' alone gives a minimum of 1in with optimum and
        // maximum auto.
        if (min_height_specified || max_height_specified) {
            if (!bpd_properties_created) {
                createCompoundProperty("block-progression-dimension.minimum", "auto");
                createCompoundProperty("block-progression-dimension.optimum", "auto");
                createCompoundProperty("block-progression-dimension.maximum", "auto");
            }
            if (min_height_specified) {
                String attribute_value = incoming_attributes.getString("min-height");
                attribute_value = removeWhitespaceFromAttributeValue(attribute_value);
                createCompoundProperty("block-progression-dimension.minimum", attribute_value);
                incoming_attributes.remove("min-height");
            }
            if (max_height_specified) {
                String attribute_value = incoming_attributes.getString("max-height");
                attribute_value = removeWhitespaceFromAttributeValue(attribute_value);
                if (!"none".equals(attribute_value)) {
                    createCompoundProperty("block-progression-dimension.maximum", attribute_value);
                }
                incoming_attributes.remove("max-height");
            }
        }
        // When width is present, min-width and max-width are not handled here; they stay in the
        // map and are later created by name as ordinary attributes.
        if (incoming_attributes.containsKey("width")) {
            boolean width_applies = true;
            if (this instanceof FOBlock) {
                // width does not apply to fo:block
                width_applies = false;
            }
            if (width_applies) {
                String attribute_value = incoming_attributes.getString("width");
                attribute_value = removeWhitespaceFromAttributeValue(attribute_value);
                createCompoundProperty("inline-progression-dimension.minimum", attribute_value);
                createCompoundProperty("inline-progression-dimension.optimum", attribute_value);
                createCompoundProperty("inline-progression-dimension.maximum", attribute_value);
            }
            incoming_attributes.remove("width");
        }
        else {
            boolean min_width_specified = incoming_attributes.containsKey("min-width");
            boolean max_width_specified = incoming_attributes.containsKey("max-width");
            // Same scheme as for heights: all three components start at 'auto', then the given
            // minimum or maximum replaces its component, and 'none' as maximum leaves it auto.
            if (min_width_specified || max_width_specified) {
                createCompoundProperty("inline-progression-dimension.minimum", "auto");
                createCompoundProperty("inline-progression-dimension.optimum", "auto");
                createCompoundProperty("inline-progression-dimension.maximum", "auto");
                if (min_width_specified) {
                    String attribute_value = incoming_attributes.getString("min-width");
                    attribute_value = removeWhitespaceFromAttributeValue(attribute_value);
                    createCompoundProperty("inline-progression-dimension.minimum", attribute_value);
                    incoming_attributes.remove("min-width");
                }
                if (max_width_specified) {
                    String attribute_value = incoming_attributes.getString("max-width");
                    attribute_value = removeWhitespaceFromAttributeValue(attribute_value);
                    if (!"none".equals(attribute_value)) {
                        createCompoundProperty("inline-progression-dimension.maximum", attribute_value);
                    }
                    incoming_attributes.remove("max-width");
                }
            }
        }
        if (GenericMap.empty(incoming_attributes)) {
            return this;
        }

        // Inside a table header or footer, break-after and break-before are discarded.
        if ((incoming_attributes.contains("break-after") ||
             incoming_attributes.contains("break-before")) &&
            context.getContainingTableHeaderOrFooter() != null) {
            incoming_attributes.remove("break-after");
            incoming_attributes.remove("break-before");
        }
        if (GenericMap.empty(incoming_attributes)) {
            return this;
        }
        // Slot i holds the cleaned value of the i-th key for the second pass, or null when that
        // key was empty, did not apply, or was already created as a shorthand. The counter
        // advances for every key, so both passes must see the keys in the same order, and the map
        // is not modified between them.
        String[] non_shorthand_values = new String[incoming_attributes.size()];

        // first pass creates the shorthand properties; the rest are created in the second pass

        int counter = 0;
        Iterator entryitr = incoming_attributes.keySet().iterator();
        while (entryitr.hasNext()) {
            DictionaryEntry entry = new DictionaryEntry();
            entry.Key = entryitr.next();
            entry.Value = incoming_attributes.get(entry.Key);
            String attribute_name = (String) entry.Key;
            String attribute_value = (String) entry.Value;
            if (!StringHelper.empty(attribute_value)) {
                // the value of "character" keeps its whitespace
                if (!"character".equals(attribute_name)) {
                    attribute_value = attribute_value.trim();
                    attribute_value = removeSpaces(attribute_value);
                }
                if (!StringHelper.empty(attribute_value)) {
                    // String.trim removes only characters up to the space code. If a value still
                    // begins or ends with a character CharHelper treats as whitespace, it is
                    // cleaned further unless its name is listed as one not to trim.
                    if (CharHelper.IsWhiteSpace(attribute_value.charAt(0)) ||
                        CharHelper.IsWhiteSpace(attribute_value.charAt(attribute_value.length() - 1))) {
                        // some properties must not have leading/trailing whitespace removed
                        if (!PropertyConstants._propertiesWhichShouldNotBeTrimmed.containsKey(attribute_name)) {
                            attribute_value = removeWhitespaceFromAttributeValue(attribute_value);
                        }
                    }
                }
                // Names in the shorthand list go to the expander, and names in the
                // shorthand-and-compound list are created whole with the precision level from
                // getPrecisionLevel. Everything else waits for the second pass.
                if (getAttributeApplies(attribute_name)) {
                    if (PropertyConstants._shortHandPropertyList.contains(attribute_name)) {
                        createPropertiesFromExpander(attribute_name, attribute_value);
                    }
                    else if (PropertyConstants._shortHandAndCompoundPropertyList.contains(attribute_name)) {
                        createProperty(attribute_name, attribute_value, getPrecisionLevel(attribute_name));
                    }
                    else {
                        non_shorthand_values[counter] = attribute_value;
                    }
                }
            }
            counter++;
        }

        counter = 0;
        Iterator entryitr1 = incoming_attributes.keySet().iterator();
        while (entryitr1.hasNext()) {
            DictionaryEntry entry = new DictionaryEntry();
            entry.Key = entryitr1.next();
            entry.Value = incoming_attributes.get(entry.Key);
            // Dotted names such as 'block-progression-dimension.minimum' set a component of an
            // existing or new base property. The rest are created whole, replacing any property a
            // shorthand made for the same id.
            if (non_shorthand_values[counter] != null) {
                String name = (String) entry.Key;
                if (name.indexOf(".") > -1) {
                    createCompoundProperty(name, non_shorthand_values[counter]);
                }
                else {
                    createProperty(name, non_shorthand_values[counter], PrecisionLevels.NOT_FROM_SHORTHAND);
                }
            }
            counter++;
        }
        // Runs after all properties exist. When a border width's '.conditionality' component was
        // given without the width itself, the base id is re-specified from the specified text of
        // the controlling id passed alongside.
        resetCompoundAttribute(incoming_attributes, "border-before-width", (short) 34, (short) 46);
        resetCompoundAttribute(incoming_attributes, "border-after-width", (short) 37, (short) 49);
        resetCompoundAttribute(incoming_attributes, "border-start-width", (short) 40, (short) 52);
        resetCompoundAttribute(incoming_attributes, "border-end-width", (short) 43, (short) 55);

        return this;
    }

    private void resetCompoundAttribute(GenericMap sourceAttributes, String base_name, short base_id, short controlling_id) {
        String conditionality_name = base_name + ".conditionality";
        if (sourceAttributes.contains(conditionality_name)) {
            if (!sourceAttributes.contains(base_name)) {
                // get is used here, so the controlling value may come from an ancestor or the
                // default.
                setProperty(base_id, this.get(controlling_id).getSpecifiedWithUnits());
            }
        }
    }

    /**
     * A null property is ignored rather than stored, so it cannot hide an inherited value.
     */
    public void addProperty(short id, Property property) {
        if (property == null) {
            return;
        }
        if (m_properties == null) {
            m_properties = new PropertyMap();
        }
        m_properties.setShortObject(id, property);
    }

    /**
     * Returns the resolved property's string for this object, or an empty string when get found
     * nothing at all.
     */
    public String getSpecified(short id) {
        Property prop = get(id);
        if (prop != null) {
            return prop.getString(this);
        }
        return "";
    }

    /**
     * Returns the property for id from this object or, where inheritance applies,
     * from an ancestor; otherwise the default property.
     */
    public Property get(short id) {
        if (!Ids.relative[id]) {
            return get(id, (short) -1);
        }
        // relative property: look it up through the absolute id for the writing mode
        String writingMode = get((short) 215).getString(this);
        // Any writing mode other than 'lr-tb' and 'rl-tb' logs a message and looks the relative id
        // up as if it were absolute.
        if (!"lr-tb".equals(writingMode) &&
            !"rl-tb".equals(writingMode)) {
            Logger.getLogger().info("Only the lr-tb and rl-tb writing modes are supported");
            return get(id, (short) -1);
        }
        // findAbsoluteId picks the absolute id for this writing mode; the relative id is passed
        // along so that a property stored under it on the same object can still be found.
        short absoluteId = RelativeAttributeTranslator.findAbsoluteId(writingMode, id);
        return get(absoluteId, id);
    }

    /**
     * @param absoluteId the absolute property id
     * @param required_relative_id the matching relative property id, or -1
     */
    private Property get(short absoluteId, short required_relative_id) {
        // The first lookup of 66 stores a resolved property under 67 on this object, and later
        // lookups return that. A local 66 is converted to points and re-specified as text such as
        // '12pt'; a root without one gets 12pt; otherwise the parent's resolved property is stored
        // here as it is.
        if (absoluteId == 66) {
            // the value for 66 is resolved once and stored under 67
            if (this.getHasProperty((short) 67)) {
                return (Property) m_properties.getObjectShortKey((short) 67);
            }
            if (getHasProperty((short) 66)) {
                FontSizeProperty prop = (FontSizeProperty) m_properties.getObjectShortKey((short) 66);
                float pts = prop.getPts(this);
                String value = Convert.toString(pts, ByteHelper.NZFormat)+"pt";
                setProperty((short) 67, value);
                return (Property) m_properties.getObjectShortKey((short) 67);
            }
            if (m_parent == null) {
                String value = Convert.toString(12F, ByteHelper.NZFormat)+"pt";
                setProperty((short) 67, value);
                return (Property) m_properties.getObjectShortKey((short) 67);
            }
            Property pp = m_parent.get((short) 66, (short) 66);
            if (pp != null) {
                setProperty((short) 67, pp);
                return pp;
            }
        }
        // General lookup. The search climbs while the id is inherited and nothing has been found;
        // a non-inherited id stops at this object, except id 94 on a PCDATA object. That test is
        // on this object rather than the current source, so the climb for 94 can go past the
        // parent up to the root.
        ObjectWithAttributes source = this;
        boolean inherited = Ids.inherited[absoluteId];
        boolean allowsInherit = Ids.allowsInherit[absoluteId];

        Property a = null;
        while (source != null) {

            if (source.m_properties != null) {
                if (source.m_properties.containsKeyShort(absoluteId)) {
                    a = (Property) source.m_properties.getObjectWithShort(absoluteId);
                }
                if (a != null &&
                    required_relative_id != -1) {
                    // a property created by shorthand gives way to the relative property
                    if (a.createdByShorthand()) {
                        if (source.m_properties.containsKeyShort(required_relative_id)) {
                            a = (Property) source.m_properties.getObjectWithShort(required_relative_id);
                        }
                    }
                }
                // When nothing is stored under the absolute id, a property stored under the
                // relative id on the same object is used.
                if (a == null &&
                    required_relative_id != -1) {
                    if (source.m_properties.containsKeyShort(required_relative_id)) {
                        a = (Property) source.m_properties.getObjectWithShort(required_relative_id);
                    }
                }
            }

            if (a == null) {
                if (inherited) {
                    source = source.m_parent;
                }
                else {
                    if (absoluteId == 94 &&
                        this instanceof PCDATA) {
                        source = source.m_parent;
                    }
                    else {
                        break;
                    }
                }
            }
            else if (a.getIsInherit()) {
                // An 'inherit' value sends the search to the parent even when the id does not
                // allow it; in that case only a warning is logged.
                if (allowsInherit) {
                    source = source.m_parent;
                }
                else {
                    Logger.getLogger().warning("attribute '"+a.getName()+"' cannot be 'inherit'");
                    source = source.m_parent;
                }
                // the parent's own value, or else its default, is what is inherited
                a = null;
            }
            else {
                break;
            }
        }

        // When nothing is found, the factory default is taken for the relative id if one was
        // given, otherwise for the absolute id; a relative id of 0 is treated as none.
        if (a == null) {
            int idWeWillUse = absoluteId;
            if (required_relative_id != 0 &&
                required_relative_id != -1) {
                idWeWillUse = required_relative_id;
            }
            a = m_rc.getFactory().getDefault(idWeWillUse);
        }
        // The log entry is the only signal; the caller receives null.
        if (a == null) {
            Logger.getLogger().severe("Request for attribute '"+Ids.names[absoluteId]+"' returned null");
        }
        return a;
    }

    /**
     * Empty in this class, so a plain object never recalculates its own block-progression
     * dimension.
     */
    public void recalcOwnBPDAfterLockCheck(RenderingContext rc)
    {

    }

    /**
     * Returns allocation_block_progression_dimension, which includes border and padding;
     * postBPDCalculation runs even when the size is locked.
     */
    public int recalculateOwnBlockProgressionDimension(RenderingContext rc) {
        if (!_bpd_locked) {
            recalcOwnBPDAfterLockCheck(rc);
        }
        postBPDCalculation();
        return allocation_block_progression_dimension;
    }

    public void postBPDCalculation()
    {

    }

    /**
     * Shallow copy through Object.clone, so the parent link, marker map, prevailing inline list
     * and float list are the same objects as in the original. Only the borders are replaced, by
     * Borders.clone, and a new object number is drawn.
     */
    public Object clone() {
        ObjectWithAttributes the_clone = null;
        try {
            the_clone = (ObjectWithAttributes) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
        // the property map is shared with the clone
        the_clone.m_properties = m_properties;
        the_clone.allocateNewObjectNumber(m_rc);

        if (_myborders != null) {
            the_clone._myborders = (Borders) _myborders.clone();
        }
        return the_clone;
    }

    /**
     * Copies geometry, spacing, padding, colours, lock state and change-bar generation from other,
     * leaving properties, borders and parent alone. A null other leaves this object unchanged.
     */
    public ObjectWithAttributes setAreaFieldsAndColorsFrom(ObjectWithAttributes other, boolean set_offsets_to_zero, boolean set_rotation_and_origin) {
        if (other != null) {
            // With set_offsets_to_zero the four offsets are set to zero instead of being copied
            // from other.
            if (set_offsets_to_zero) {
                allocation_offset_top_edge = 0;
                allocation_offset_left_edge = 0;
                content_offset_top_edge = 0;
                content_offset_left_edge = 0;
            }
            else {

                allocation_offset_top_edge = other.allocation_offset_top_edge;
                allocation_offset_left_edge = other.allocation_offset_left_edge;

                content_offset_top_edge = other.content_offset_top_edge;
                content_offset_left_edge = other.content_offset_left_edge;
            }
            allocation_block_progression_dimension = other.allocation_block_progression_dimension;
            allocation_ipd = other.allocation_ipd;
            content_block_progression_dimension = other.content_block_progression_dimension;
            content_inline_progression_dimension = other.content_inline_progression_dimension;
            if (set_rotation_and_origin) {
                content_origin_offset_x = other.content_origin_offset_x;
                content_origin_offset_y = other.content_origin_offset_y;
                content_rotation_ccw_degrees = other.content_rotation_ccw_degrees;
            }
            else {
                content_origin_offset_x = 0;
                content_origin_offset_y = 0;
                content_rotation_ccw_degrees = 0f;
            }
            transform_basis = other.transform_basis;
            setBPDLocked(other.getBPDLocked());
            space_after = other.space_after;
            space_before = other.space_before;
            start_encroachment = other.start_encroachment;
            end_encroachment = other.end_encroachment;
            z_index = other.z_index;
            padding_top = other.padding_top;
            padding_bottom = other.padding_bottom;
            padding_left = other.padding_left;
            padding_right = other.padding_right;
            foreground_color = other.foreground_color;
            background_color = other.background_color;
            _change_bar_prevailing_generation = other._change_bar_prevailing_generation;
        }
        return this;
    }

    /**
     * Every part of a split object but the leading one has no before padding, and every part but
     * the trailing one no after padding.
     */
    public int getPaddingBefore() {
        if (getHasBeenSplit() && !getIsLeadingPart())
        {
            return 0;
        }
        return padding_top;
    }

    public int getPaddingAfter() {
        if (getHasBeenSplit() && !getIsTrailingPart())
        {
            return 0;
        }
        return padding_bottom;
    }

    /**
     * Clears all four indent caches. The start and end caches are also refreshed when the logical
     * page number changes; the before and after caches are reset only here.
     */
    public void invalidateIndentCaches() {
        _start_indent_cached_for_page_number = -1;
        _end_indent_cached_for_page_number = -1;
        _cached_before_indent_is_set = false;
        _cached_after_indent_is_set = false;
    }

    /**
     * Checks the local map first. For a non-inherited id the search stops at this object;
     * otherwise it recurses to the root. Only presence matters, so an 'inherit' value counts as
     * found.
     */
    public boolean getPropertyExistsOnThisOrOnSomeParent(short id) {
        if (m_properties != null) {
            if (m_properties.containsKeyShort(id)) {
                return true;
            }
        }
        if (!Ids.inherited[id])
        {
            return false;
        }
        if (m_parent == null)
        {
            return false;
        }
        return m_parent.getPropertyExistsOnThisOrOnSomeParent(id);
    }

    /**
     * The result stays cached until invalidateIndentCaches, and the call recurses into the parent,
     * so the first call fills the caches up the ancestor chain. After padding is zero for split
     * parts before the trailing one, and an FORegion ignores padding unless the settings allow
     * padding on regions.
     */
    public int getIndentAfter() {
        if (_cached_after_indent_is_set)
        {
            return _cached_after_indent;
        }
        int padding = getPaddingAfter();
        if (!m_rc.Settings.AllowPaddingOnRegions && this instanceof FORegion) {
            padding = 0;
        }
        int border = getBorderAfterWidth();
        int indent = 0;
        int marginCorresponding = 0;
        if (m_parent != null) {
            marginCorresponding -= m_parent.getIndentAfter();
        }
        marginCorresponding -= padding;
        marginCorresponding -= border;
        
        if (this instanceof AReferenceArea)
        {
            indent = marginCorresponding + padding + border;
        }
        else
        {
            int inherited = 0;
            if (m_parent != null) {
                inherited = m_parent.getIndentAfter();
            }
            indent = inherited + marginCorresponding + padding + border;
        }
        _cached_after_indent = indent;
        _cached_after_indent_is_set = true;
        return indent;
    }

    private int getInheritedIndentBefore()
    {
        if (this instanceof AReferenceArea)
        {
            return 0;
        }
        return getIndentBefore();
    }

    private int getInheritedIndentAfter()
    {
        if (this instanceof AReferenceArea)
        {
            return 0;
        }
        return getIndentAfter();
    }

    public int getPaddingStart() {
        return padding_left;
    }

    public int getPaddingEnd() {
        return padding_right;
    }

    public int getBorderAndPaddingStart() {
        return getBorderStartWidth() + getPaddingStart();
    }

     public int getBorderAndPaddingAfter()
    {
        return getBorderAfterWidth() + getPaddingAfter();
    }

    public int getBorderAndPaddingEnd()
    {
        return getBorderWidthEnd() + getPaddingEnd();
    }

    /**
     * Same total as getTotalBordersAndPaddingInlineDirection: start border, start padding, end
     * border and end padding.
     */
    public int getBorderAndPaddingInline() {
        int start = getBorderAndPaddingStart();
        start += getBorderWidthEnd();
        start += getPaddingEnd();
        return start;
    }

    public int getBorderAndPaddingBlock()
    {
        return getBorderAndPaddingBefore() + getBorderAndPaddingAfter();
    }

    public int getTotalBordersAndPaddingInlineDirection()  {
        return getBorderAndPaddingStart() + getBorderAndPaddingEnd();
    }

    /**
     * Returns the getMps value of property 83 as resolved by get, so a default applies when none
     * is set.
     */
    public int amountOfLeftMargin() {
        return get((short) 83).getMps(this);
    }

    /**
     * The getMps value of property 84 added to that of property 83.
     */
    public int amountOfHorizontalMargin() {
        Property right = get((short) 84);
        return right.getMps(this) + amountOfLeftMargin();
    }

    /**
     * Starts at this object, so an FORegion returns itself.
     */
    public FORegion getContainingRegion() {
        ObjectWithAttributes parent = this;
        while (parent != null)
        {
            if (parent instanceof FORegion)
            {
                return (FORegion)parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    /**
     * Stops with null at the first BlockLevelNode, so only an FOInline within the same block is
     * found; this object itself is checked first.
     */
    public FOInline getContainingInlineOrNull()
    {
        ObjectWithAttributes parent = this;
        while (parent != null)
        {
            if (parent instanceof FOInline)
            {
                return (FOInline)parent;
            }
            if (parent instanceof BlockLevelNode)
            {
                return null;
            }
            parent = parent.getParent();
        }
        return null;
    }

    /**
     * Includes this object, so a block-level node returns itself; the text-align helpers rely on
     * this when they read traits_rtl.
     */
    public BlockLevelNode getContainingBlockLevelNode()
    {
        ObjectWithAttributes parent = this;
        while (parent != null)
        {
            if (parent instanceof BlockLevelNode)
            {
                return (BlockLevelNode)parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    public FOStaticContent getContainingStaticContent() {
        ObjectWithAttributes parent = this;
        while (parent != null)
        {
            if (parent instanceof FOStaticContent)
            {
                return (FOStaticContent)parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    /**
     * Starts at the parent, so a reference area never returns itself.
     */
    public ObjectWithAttributes getContainingReferenceArea() {
        ObjectWithAttributes parent = m_parent;
        while (parent != null)
        {
            // sub-regions are skipped
            if (parent instanceof AReferenceArea && !(parent instanceof SubRegion))
            {
                return parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    /**
     * Starts at the parent and returns the nearest NormalFlowReferenceArea; getContainingSRA below
     * does the same for SpanReferenceArea.
     */
    public ObjectWithAttributes getContainingNFRA()
    {
        ObjectWithAttributes parent = m_parent;
        while (parent != null)
        {
            if (parent instanceof NormalFlowReferenceArea)
            {
                return parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    public SpanReferenceArea getContainingSRA()
    {
        ObjectWithAttributes parent = m_parent;
        while (parent != null)
        {
            if (parent instanceof SpanReferenceArea)
            {
                return (SpanReferenceArea)parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    /**
     * Comes from the rendering context's current state rather than from the tree, so the answer
     * depends on how far rendering has progressed when this is called.
     */
    public FOPageSequence getContainingPageSequence()
    {
        if (m_rc != null)
        {
            return m_rc.getCurrentPageSequence();
        }
        Logger.getLogger().warning("could not get containing page sequence");
        return null;
    }

    /**
     * As with the page sequence, the page comes from the rendering context, not from the
     * ancestors.
     */
    public LogicalPage getContainingPage()
    {
        if (m_rc != null)
        {
            return m_rc.getLogicalPage();
        }
        Logger.getLogger().warning("could not get containing page");
        return null;
    }

    public FOLine getContainingLine()
    {
        ObjectWithAttributes parent = m_parent;
        while (parent != null)
        {
            if (parent instanceof FOLine)
            {
                return (FOLine)parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    /**
     * Both parts already read zero for split parts after the leading one, except a before border
     * that is retained on split.
     */
    public int getBorderAndPaddingBefore() {
        int padding = getPaddingBefore();
        int start = getBorderBeforeWidth();
        start += padding;
        return start;
    }

    /**
     * Compares allocation sizes, which include border and padding; with no containing region the
     * answer is false.
     */
    public boolean getBlockExceedsSizeOfContainingRegion() {
        FORegion region = getContainingRegion();
        if (region != null) {
            if (region.allocation_block_progression_dimension < this.allocation_block_progression_dimension) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when a keep-with-next within page or column is present, or when property 134 has a 282
     * or 283 component that is 'always' or a positive integer. Example: 283 set to '5' gives true;
     * '0' or 'auto' gives false unless another condition holds.
     */
    public boolean keepTogetherWithinPagePercentage() {
        if (this.getHasKeepWithNextWithinPageOrColumn()) {
            return true;
        }
        Property keep = get((short) 134);
        Property column = keep.get((short) 282);
        if (!column.getIsAuto(this)) {
            if ("always".equals(column.getString(this))) {
                return true;
            }
            if (column.getInteger(this) > 0) {
                return true;
            }
        }
        Property page = keep.get((short) 283);
        if (!page.getIsAuto(this)) {
            if ("always".equals(page.getString(this))) {
                return true;
            }
            if (page.getInteger(this) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pass 2 for the leading part and 3 for the trailing part; 0 marks an unsplit object.
     */
    public ObjectWithAttributes setPart(int part) {
        _part = part;
        return this;
    }

    public boolean getIsTrailingPart() {
        return _part == 3;
    }

    public boolean getIsLeadingPart() {
        return _part == 2;
    }

    public int getPart() {
        return _part;
    }

    public boolean getHasBeenSplit() {
        return _part != 0;
    }

    /**
     * Matches the exact runtime class only, so an instance of a subclass of t is not returned; the
     * search starts at the parent.
     */
    public ObjectWithAttributes getContaining(Class t) {
        ObjectWithAttributes par = m_parent;
        while (par != null) {
            if (par.getClass().equals(t)) {
                return par;
            }
            par = par.m_parent;
        }
        return null;
    }

    /**
     * This lookup and the getContaining lookups below all start at this object itself.
     */
    public FOTable getContainingTable() {
        ObjectWithAttributes par = this;
        while (par != null) {
            if (par instanceof FOTable) {
                return (FOTable) par;
            }
            par = par.m_parent;
        }
        return null;
    }

    public FOTableRow getContainingTableRow() {
        ObjectWithAttributes par = this;
        while (par != null) {
            if (par instanceof FOTableRow) {
                return (FOTableRow) par;
            }
            par = par.m_parent;
        }
        return null;
    }



    public FOFloatBase getContainingFloat() {
        ObjectWithAttributes par = this;
        while (par != null) {
            if (par instanceof FOFloatBase) {
                return (FOFloatBase) par;
            }
            par = par.m_parent;
        }
        return null;
    }

    public FOTableCell getContainingCell() {
        ObjectWithAttributes par = this;
        while (par != null) {
            if (par instanceof FOTableCell) {
                return (FOTableCell) par;
            }
            par = par.m_parent;
        }
        return null;
    }

    public FOTableBody getContainingTableBody() {
        ObjectWithAttributes par = this;
        while (par != null) {
            if (par instanceof FOTableBody) {
                return (FOTableBody) par;
            }
            par = par.m_parent;
        }
        return null;
    }

    /**
     * get the list block that has the attribute corresponding to property
     * @param property
     * @return
     */
    public FOListBlock getContainingListBlock(Property property) {
        // Only a list block at or above the object holding this exact property instance, compared
        // by identity, is returned; with a null property the nearest list block ancestor is
        // returned. This object is checked for the property but is never returned itself.
        boolean found_property_yet = false;
        if (property == null) {
            // find the first list block
            found_property_yet = true;
        }
        else if (getHasPropertyInstance(property)) {
            found_property_yet = true;
        }
        ObjectWithAttributes par = getParent();
        while (par != null) {
            if (!found_property_yet) {
                if (par.getHasPropertyInstance(property)) {
                    found_property_yet = true;
                }
            }
            if (found_property_yet) {
                if (par instanceof FOListBlock) {
                    return (FOListBlock) par;
                }
            }
            par = par.m_parent;
        }
        return null;
    }

    public FOTableHeaderOrFooter getContainingTableHeaderOrFooter() {
        ObjectWithAttributes par = this;
        while (par != null) {
            if (par instanceof FOTableHeaderOrFooter) {
                return (FOTableHeaderOrFooter) par;
            }
            par = par.m_parent;
        }
        return null;
    }

    public boolean getHasProperty(short id) {
        if (m_properties == null) {
            return false;
        }
        return m_properties.containsKeyShort(id);
    }

    public boolean getHasPropertyInstance(Property property) {
        // check to see if THIS instance of a property exists
        // on the current object.
        if (m_properties == null) {
            return false;
        }
        if (m_properties.containsKeyShort(property.getId())) {
            Property ours = null;
            ours = (Property) m_properties.getObjectShortKey(property.getId());
            if (ours != null)
            {
                if (TypeHelper.ReferenceEquals(ours, property)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses get, so an inherited or default value of property 27 is resolved for this object.
     */
    public void calcBackgroundTraits() {
        background_color = get((short) 27).getColor(this);
    }

    public void checkObjectIsChildOfFODocument() {
        ObjectWithAttributes ptr = this;
        while (ptr != null) {
            if (ptr instanceof FODocument_Implementation) {
                return;
            }
            ptr = ptr.getParent();
        }
    }

    /**
     * Applying this twice restores the original number.
     */
    protected void negateObjectNumber() {
        m_object_number *= -1;
    }

    /**
     * Maps the resolved string of property 133: 'column' to 1, 'page' to 2, 'even-page' to 4,
     * 'odd-page' to 5, and 'auto' or anything else to 0. Split parts after the leading one always
     * give 0.
     */
    public int getPageOrColumnBreakBefore() {
        if (getHasBeenSplit() && !getIsLeadingPart())
        {
            return 0;
        }
        Property prop = get((short) 133);
        String value = prop.getString(this);
        if ("auto".equals(value)) {
            return 0;
        } else if ("page".equals(value)) {
            return 2;
        } else if ("column".equals(value)) {
            return 1;
        } else if ("odd-page".equals(value)) {
            return 5;
        } else if ("even-page".equals(value)) {
            return 4;
        }
        return 0;
    }

    /**
     * Reads the specified text of property 132: 'column' to 1, 'page' to 3, 'even-page' to 4,
     * 'odd-page' to 5, and anything else to 0. Split parts before the trailing one give 0.
     */
    public int getPageOrColumnBreakAfter() {
        if (getHasBeenSplit() && !getIsTrailingPart()) {
            return 0;
        }

        Property prop = get((short) 132);
        String value = prop.getSpecifiedWithUnits();
        if ("page".equals(value)) {
            return 3;
        } else if ("even-page".equals(value)) {
            return 4;
        } else if ("odd-page".equals(value)) {
            return 5;
        } else if ("column".equals(value)) {
            return 1;
        }
        return 0;
    }

    public int getLineNumber() {
        return _location_line;
    }

    public String getXMLLocation() {
        int line = _location_line;
        ibex4.utils.StringBuilder buff = new ibex4.utils.StringBuilder();
        buff.append("line " + line + " pos " + _location_pos);
        return buff.toString();
    }

    public void setXMLLocation(int line, int pos) {
        _location_line = line;
        _location_pos = pos;
    }

    /**
     * The order matters. The parent is set before inherited lookups are possible, and wrapper
     * properties are copied before the element's own attributes so those attributes override them.
     * z_index and hyperlink data are read only after createProperties has stored this element's
     * properties.
     */
    public ObjectWithAttributes setProperties_ZOrder_Parent(GenericMap attrs, XMLContext context, boolean set_parent) {
        setXMLLocation(context);
        if (set_parent) {
            ObjectWithAttributes parentToBe = context.peek();
            // Skips parents that are treated as wrappers and, for inline-level nodes, parents
            // whose text goes into the enclosing block. If the walk reaches null, the parent link
            // is left as it was.
            while (parentToBe instanceof ITreatAsWrapper ||
                   (this instanceof InlineLevelNode &&
                    parentToBe instanceof ITextGoesInParentBlock)) {
                parentToBe = parentToBe.getParent();
            }
            if (parentToBe != null) {
                setParent(parentToBe);
            }
        }
        copyInheritedPropertiesFromContainingWrapper(context);
        createProperties(context, attrs);

        setPrevailingInlines(m_rc, context);
        if (m_parent == null) {
            z_index = 0;
        }
        else {
            z_index = m_parent.z_index;
        }
        // Only a local 224 adds to the inherited stacking value; for example, a parent z_index of
        // 2 and an own 224 of 3 give 5.
        if (getHasProperty((short) 224)) {
            int zindex = get((short) 224).getInteger(this);
            z_index += zindex;
        }
        if (m_rc != null && m_rc.getChangeBarsUsedInThisDocument()) {
            // this needs to happen after the attributes and fo:inlines are set
            _change_bar_prevailing_generation = m_rc.getChangeBarPrevailingSetNumber();
        }
        // Hyperlink data comes from the first FOBasicLink among the prevailing inlines. Both
        // branches take the destination text from 155, and the link's object number marks this
        // object as inside a link.
        if (!GenericList.empty(_prevailing_inlines)) {
            FOInline inline;
            Iterator inlineitr = _prevailing_inlines.iterator();
            while (inlineitr.hasNext()) {
                inline = (FOInline) inlineitr.next();
                if (inline instanceof FOBasicLink) {
                    // only the first basic link is used
                    if (inline.getHasProperty((short) 154)) {
                        Property inherited = inline.get((short) 154);
                        addProperty((short) 154, inherited);

                        setHyperlinkInternalDestination(inline.get((short) 155).getString(inline));
                        setHyperlinkNumber(inline.getObjectNumber());
                        setHyperlinkWritten(false);
                    }
                    if (inline.getHasProperty((short) 155)) {
                        Property inherited = inline.get((short) 155);
                        addProperty((short) 155, inherited);

                        setHyperlinkInternalDestination(inline.get((short) 155).getString(inline));
                        setHyperlinkNumber(inline.getObjectNumber());
                        setHyperlinkWritten(false);
                    }
                    break;
                }
            }
        }
        return this;
    }

    /**
     * Does nothing without a context or a current reader position.
     */
    public void setXMLLocation(XMLContext context) {
        if (context != null) {
            if (context.current_itr != null) {
                _location_line = context.current_itr.getLineNumber();
                _location_pos = context.current_itr.getLinePosition();
            }
        }
    }

    /**
     * Shifts only the allocation offsets; the content offsets are unchanged.
     */
    public void offsetObject(int offset_x, int offset_y) {
        allocation_offset_left_edge += offset_x;
        allocation_offset_top_edge += offset_y;
    }

    /**
     * Reads property 136 only when it is stored on this object, so a value that would come from an
     * ancestor does not count. The result is true when its 282 or 283 component is neither 'auto'
     * nor '0'.
     */
    public boolean getHasKeepWithPrevWithinPage() {
        if (getHasBeenSplit() && !getIsLeadingPart()) {
            return false;
        }
        if (!getHasProperty((short) 136)) {
            return false;
        }
        Property keep = get((short) 136);
        if (getKeepWithinColumn(keep)){
            return true;
        }
        return getKeepWithinPage(keep);
    }

    /**
     * Returns false for the leading part of a split object. Otherwise it uses a local property 135
     * and is true when its 284 or 282 component is neither 'auto' nor '0'.
     */
    public boolean getKeepWithNextWithinColumn() {
        if (getHasBeenSplit() && getIsLeadingPart())
        {
            return false;
        }
        if (!getHasProperty((short) 135)) {
            return false;
        }
        Property keep = get((short) 135);
        if (this.getKeepWithinLine(keep)) {
            return true;
        }
        return getKeepWithinColumn(keep);
    }

    /**
     * Only an unsplit object or the leading part is considered, and a local property 136 is
     * checked for its 284 component and then its 282 component.
     */
    public boolean getKeepWithPrevWithinColumn() {
        if (getHasBeenSplit() && !getIsLeadingPart())
        {
            return false;
        }
        if (!getHasProperty((short) 136)) {
            return false;
        }
        Property keep = get((short) 136);
        if (getKeepWithinLine(keep)) {
            return true;
        }
        return getKeepWithinColumn(keep);
    }

    /**
     * Uses a local 135 only; true when its 284 component is something other than 'auto' or '0'.
     */
    public boolean getKeepWithNextWithinLine() {
        if (getHasBeenSplit() && getIsLeadingPart())
        {
            return false;
        }
        if (!getHasProperty((short) 135)) {
            return false;
        }
        Property keep = get((short) 135);
        return getKeepWithinLine(keep);
    }

    /**
     * Any value other than 'auto' and '0', such as 'always' or '5', counts as a keep.
     */
    public boolean getKeepWithinPage(Property keep) {
        Property page = keep.get((short) 283);
        String value = page.getString(this);
        if ("auto".equals(value) ||
            "0".equals(value)) {
            return false;
        }
        return true;
    }

    private boolean getKeepWithinLine(Property keep) {
        Property page = keep.get((short) 284);
        String value = page.getString(this);
        if (!"auto".equals(value) &&
            !"0".equals(value)) {
            return true;
        }
        return false;
    }

    /**
     * Unlike the getHas variants, this resolves 135 through get, so inherited values and defaults
     * count. It is true unless both the 283 and 282 components are 'auto' or '0'.
     */
    public boolean getKeepWithNextOnPageOrColumn() {
        if (getHasBeenSplit() && getIsLeadingPart())
        {
            return false;
        }
        Property keep = get((short) 135);
        Property page = keep.get((short) 283);
        String value = page.getString(this);
        if ("auto".equals(value) ||
            "0".equals(value)) {
            Property column = keep.get((short) 282);
            value = column.getString(this);
            if ("auto".equals(value) ||
                "0".equals(value)) {
                return false;
            }
        }
        return true;
    }

   /**
    * Resolves 135 through get; true when its 283 component is neither 'auto' nor '0'.
    */
   public boolean getKeepWithNextOnPage() {
        if (getHasBeenSplit() && getIsLeadingPart())
        {
            return false;
        }
        Property keep = get((short) 135);
        Property page = keep.get((short) 283);
        String value = page.getString(this);
        if (!"auto".equals(value) &&
            !"0".equals(value)) {
            return true;
        }
        return false;
    }

   /**
    * Resolves 136 and checks component 284 and then 282; false for split parts after the leading
    * one.
    */
   public boolean getKeepWithPreviousOnLine() {
        if (getHasBeenSplit() && !getIsLeadingPart())
        {
            return false;
        }
        Property keep = get((short) 136);
        Property page = keep.get((short) 284);
        String value = page.getString(this);
        if ("auto".equals(value) ||
            "0".equals(value)) {
            Property column = keep.get((short) 282);
            value = column.getString(this);
            if ("auto".equals(value) ||
                "0".equals(value)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Local lookup only, with no inheritance and no default, so null is a normal result.
     */
    public Property internalGet(short id) {
        if (m_properties == null) {
            return null;
        }
        return (Property) m_properties.getObjectWithShort(id);
    }

    /**
     * Uses traits_rtl from the nearest block-level node (this object if it is one), which
     * calcTraits fills, so it reads false until calcTraits has run on that block. In right-to-left
     * text 'start' becomes 'right' and 'end' becomes 'left'; other values pass through unchanged.
     */
    protected String getTextAlignConsideringWritingMode() {
        String specified = get((short) 111).getString(this);
        BlockLevelNode block = this.getContainingBlockLevelNode();
        boolean rtl = this.traits_rtl;
        if (block != null)
        {
            rtl = block.traits_rtl;
        }
        if (rtl) {
            if ("start".equals(specified)) {
                specified = "right";
            }
            else if ("end".equals(specified)) {
                specified = "left";
            }
        }
        return specified;
    }

    /**
     * Same mapping as getTextAlignConsideringWritingMode, applied to property 112.
     */
    protected String getTextAlignLastConsideringWritingMode() {
        String specified = get((short) 112).getString(this);
        boolean rtl = this.traits_rtl;
        BlockLevelNode block = this.getContainingBlockLevelNode();
        if (block != null) {
            rtl = block.traits_rtl;
        }
        if (rtl) {
            if ("start".equals(specified)) {
                specified = "right";
            }
            else if ("end".equals(specified)) {
                specified = "left";
            }
        }
        return specified;
    }

    /**
     * Clear all object attributes.
     */
    protected void clearAttributes() {
        if (m_properties != null) {
            m_properties.clear();
        }
    }

    public Borders getBorders() {
        return _myborders;
    }

    /**
     * Sources are expected nearest ancestor first, as disconnectFromParent builds them. Iterating
     * backwards lets nearer ancestors overwrite farther ones, while keys this object already had
     * are never overwritten.
     */
    public void copyInheritedObjectsFrom(GenericList sources)
    {
        if (sources == null || sources.size() == 0)
        {
            return;
        }
        GenericList existing_keys = null;
        if (m_properties != null) {
            existing_keys = new GenericList(m_properties.keySet());
        }
        for (int i = sources.size() - 1; i >= 0; i--)
        {
            internalAppendInheritedAttributes((ObjectWithAttributes)sources.get(i), true, existing_keys);
        }
    }

    /**
     * For PCDATA, copies non-inherited properties from the source object that are not already set here.
     */
    public void copyOneLevelAboveFrom(ObjectWithAttributes source) {
        if (source == null) {
            return;
        }
        GenericList existing_keys = null;
        if (m_properties != null) {
            existing_keys = new GenericList(m_properties.keySet());
        }
        copyOneLevelAboveFrom(source, true, existing_keys);
    }

    /**
     * Only PCDATA objects take anything: non-inherited ids other than 81 to 84 are copied when not
     * already present here. source must have a property map.
     */
    private void copyOneLevelAboveFrom(ObjectWithAttributes source, boolean copyingFromNestedElements, GenericList existing_keys) {
        if (m_properties == null) {
            m_properties = new PropertyMap();
        }
        Iterator propitr = source.m_properties.values().iterator();
        while (propitr.hasNext()) {
            Property prop = (Property) propitr.next();
            if (this instanceof PCDATA) {
                short id = prop.getId();
                boolean copy = false;
                if (!Ids.inherited[id]) {
                    copy = true;
                }
                if (id == 82 ||
                    id == 83 ||
                    id == 84 ||
                    id == 81) {
                    copy = false;
                }
                if (copy) {
                    // don't override any existing properties
                    if (existing_keys != null &&
                        existing_keys.contains(id)) {
                        copy = false;
                    }
                    if (copy) {
                        m_properties.setShortObject(id, source.m_properties.getObjectWithShort(id));
                    }
                }
            }
        }
    }

    public void setBordersCollapsedToCells(boolean value) {
        _borders_are_collapsed_to_cells = value;
    }

    /**
     * Start and end widths come from the first Borders entry only.
     */
    public int getBorderStartWidth() {
        if (this._borders_are_collapsed_to_cells) {
            return 0;
        }
        if (_myborders == null) {
            return 0;
        }
        return _myborders.width_start;
    }

    public int getBorderWidthEnd() {
        if (this._borders_are_collapsed_to_cells) {
            return 0;
        }
        if (_myborders == null) {
            return 0;
        }
        return _myborders.width_end;
    }

    /**
     * Returns 0 when the borders are collapsed to the cells, or for any part but the trailing
     * one of a split object whose after border is not retained.
     */
    public int getBorderAfterWidth() {
        if (getHasBeenSplit() && !getIsTrailingPart() && !this.getRetainAfterBorderOnSplit()) {
            return 0;
        }
        if (this._borders_are_collapsed_to_cells) {
            return 0;
        }
        if (_myborders == null) {
            return 0;
        }
        int w = _myborders.getMaxBorderWidthAfter();
        return w;
    }

    public int getBorderBeforeWidth() {
        if (this._borders_are_collapsed_to_cells) {
            return 0;
        }
        if (_myborders == null) {
            return 0;
        }
        // conditional=retain
        if (getHasBeenSplit() && !getIsLeadingPart() && !this.getRetainBeforeBorderOnSplit()) {
            return 0;
        }
        int w = _myborders.getMaxBorderWidthBefore();
        return w;
    }

    /**
     * Looked up with 37 as both the absolute and the relative id, so a missing value falls back to
     * the default for 37; the answer is that property's getRetain flag.
     */
    public boolean getRetainAfterBorderOnSplit() {
        BorderWidthLengthConditionalProperty property_after = (BorderWidthLengthConditionalProperty) get((short) 37, (short) 37);
        if (property_after == null) {
            return false;
        }
        return property_after.getRetain();
    }

    public boolean getRetainBeforeBorderOnSplit() {
        BorderWidthLengthConditionalProperty before = (BorderWidthLengthConditionalProperty) get((short) 34, (short) 34);
        return before.getRetain();
    }

    public boolean getRetainStartBorderOnSplit() {
        BorderWidthLengthConditionalProperty before = (BorderWidthLengthConditionalProperty) get((short) 40, (short) 40);
        return before.getRetain();
    }

    public boolean getRetainEndBorderOnSplit() {
        BorderWidthLengthConditionalProperty before = (BorderWidthLengthConditionalProperty) get((short) 43, (short) 43);
        return before.getRetain();
    }

    public String getDescriptionForErrorMessages() {
        return "element";
    }

    public boolean getCanContainCharacterData() {
        return false;
    }

    /**
     * True only when target equals the resolved string of property 217; a null target gives false.
     */
    public boolean getId(String target) {
        return target != null && target.equals(get((short) 217).getString(this));
    }

    public String id() {
        return get((short) 217).getString(this);
    }

    /**
     * Reference areas always count as fenced; otherwise any positive before padding or non-zero
     * before border does. Both use the split-aware getters, so a split part after the leading one
     * with no retained border and no padding is not fenced.
     */
    public boolean getIsFencedAtTop() {
        if (this instanceof AReferenceArea) {
            return true;
        }
        int padding = getPaddingBefore();
        if (padding > 0) {
            return true;
        }

        int border = this.getBorderBeforeWidth();
        if (border != 0)  {
            return true;
        }
        return false;
    }

    public boolean getIsFencedAtBottom() {
        if (this instanceof AReferenceArea) {
            return true;
        }
        int padding = this.getPaddingAfter();
        if (padding > 0) {
            return true;
        }
        int border = getBorderAfterWidth();
        if (border != 0) {
            return true;
        }
        return false;
    }

    /**
     * Takes a clone of the other object's borders, so the list is not shared; null when other or
     * its borders are null.
     */
    public void setBordersToCloneOf(ObjectWithAttributes other) {
        if (other != null &&
            other._myborders != null) {
            _myborders = (Borders) other._myborders.clone();
        }
        else
        {
            _myborders = null;
        }
    }

    public long getObjectNumber() {
        return m_object_number;
    }

    /**
     * Gives 0 for a root, which is also the number objects made without a rendering context carry.
     */
    public long getObjectNumberOfParent() {
        if (m_parent == null) {
            return 0;
        }
        return m_parent.getObjectNumber();
    }

    /**
     * Markers without a non-empty property 163 are rejected with a warning. Markers with the same
     * class name build up in one list, and repeats are not checked.
     */
    public void addMarker(FOMarker marker) {
        if (!marker.getHasProperty((short) 163)) {
            Logger.getLogger().warning("marker at " + marker.getXMLLocation() + " has no marker-class-name attribute");
            return;
        }
        String class_name = marker.get((short) 163).getSpecifiedWithUnits();
        if (StringHelper.empty(class_name)) {
            Logger.getLogger().warning("marker at " + marker.getXMLLocation() + " has no marker-class-name attribute");
            return;
        }
        if (_markers == null) {
            _markers = new GenericMap();
        }
        // markers are kept in a list per class name
        GenericList markers_for_this_id = (GenericList) _markers.getObject(class_name);
        if (markers_for_this_id == null) {
            markers_for_this_id = new GenericList();
            _markers.setObject(class_name, markers_for_this_id);
        }
        markers_for_this_id.push_back(marker);
    }

    public GenericMap getMarkers() {
        return _markers;
    }

    /**
     * Looks only at a local property 98 and is true when its 287 component is not 'auto';
     * getHasBPDProperty performs the same test.
     */
    public boolean getHasHeightProperty() {
        if (getHasProperty((short) 98) &&
            !get((short) 98).get((short) 287).getIsAuto(this)) {
            return true;
        }
        return false;
    }

    public boolean getHasBPDProperty() {
        if (getHasProperty((short) 98) &&
            !get((short) 98).get((short) 287).getIsAuto(this)) {
            return true;
        }
        return false;
    }

    /**
     * Same conditions as getPageOrColumnBreakBefore, but only 'column' gives 1.
     */
    public int getColumnBreakBefore() {
        if (getHasBeenSplit() && !getIsLeadingPart())
        {
            return 0;
        }
        Property prop = get((short) 133);
        String value = prop.getString(this);
        if ("column".equals(value)) {
            return 1;
        }
        return 0;
    }

    public int getColumnBreakAfter() {
        if (getHasBeenSplit() && !getIsTrailingPart()) {
            return 0;
        }
        Property prop = get((short) 132);
        String value = prop.getString(this);
        if ("column".equals(value)) {
            return 1;
        }
        return 0;
    }

    /**
     * Local property 142 only; only the value 'all' gives true.
     */
    public boolean getIsSpanAll() {
        if (!getHasProperty((short) 142)) {
            return false;
        }
        if ("all".equals(get((short) 142).getString(this))) {
            return true;
        }
        return false;
    }

    /**
     * 0 when spanning all columns, 1 otherwise.
     */
    public int getSpanType()
    {
        if (this.getIsSpanAll())
        {
            return 0;
        }
        return 1;
    }

    public void setLocation(int line, int pos) {
        _location_line = line;
        _location_pos = pos;
    }

    public int getXMLLocationLine() {
        return _location_line;
    }

    public int getXMLLocationPos() {
        return _location_pos;
    }

    public boolean getAllowsText() {
        return false;
    }

    /**
     * Copies every ancestor's eligible properties into this object, with the nearest ancestor
     * winning and existing keys kept, so inherited values are present locally. An FOLine also
     * stores its vertical offset from the normal flow reference area, computed from the parent
     * chain because no area stack is passed.
     */
    public void disconnectFromParent() {
        GenericList parents = new GenericList();
        ObjectWithAttributes parent = this.getParent();
        while (parent != null) {
            parents.push_back(parent);
            parent = parent.getParent();
        }
        this.copyInheritedObjectsFrom(parents);
        if (this instanceof FOLine) {
            FOLine line = (FOLine) this;
            line.cached_top_offset = line.getCumulativeOffsetFromNFRA_V(null);
        }
        parent = null;
        _disconnectedFromParents = true;
    }

    /**
     * 'auto' or an empty specified value gives 0, 'always' gives 999999 so it exceeds ordinary
     * integer strengths, and any other text is parsed as an integer; for example '7' gives 7.
     */
    private int getStrengthWithinPage(short id) {
        KeepInherit keep = (KeepInherit)get(id);
        String kwn = keep.getWithinPage().getSpecifiedWithUnits();
        if ("auto".equals(kwn) || kwn.length() == 0) {
            return 0;
        }
        else if ("always".equals(kwn)) {
            return 999999;
        }
        else {
            return IntHelper.intFromString(kwn);
        }
    }

    /**
     * Same mapping as getStrengthWithinPage, applied to the within-line component.
     */
    private int getStrengthWithinLine(short id) {
        KeepInherit keep = (KeepInherit)get(id);
        String kwn = keep.getWithinLine().getSpecifiedWithUnits();
        if ("auto".equals(kwn) || kwn.length() == 0) {
            return 0;
        }
        else if ("always".equals(kwn)) {
            return 999999;
        }
        else {
            return IntHelper.intFromString(kwn);
        }
    }

    public int getKeepWithNextStrength() {
        return getStrengthWithinPage((short) 135);
    }

    public int getKeepWithNextStrengthWithinLine() {
        return getStrengthWithinLine((short) 135);
    }

    public int getKeepWithPrevStrengthWithinLine() {
        return getStrengthWithinLine((short) 136);
    }

    public int getKeepTogetherStrengthWithinLine() {
        return getStrengthWithinLine((short) 134);
    }

    public int getKeepWithPrevStrength() {
        return getStrengthWithinPage((short) 136);
    }

    /**
     * Before border and padding plus after border and padding; each part is already zero for the
     * split parts where it does not apply.
     */
    public int getBordersAndPaddingBlockProgressionDimension() {
        int start = getBorderAndPaddingBefore();
        int pad = getPaddingAfter();
        start += getBorderAfterWidth();
        start += pad;
        return start;
    }

    public boolean getHasMoreThanOneBlockHorizontally() {
        return false;
    }

    public boolean getCanContainBlockLevelChildren() {
        return false;
    }

    public boolean getCanContainInlineLevelChildren() {
        return false;
    }

    /**
     * Returns the list itself, not a copy; null when no float has been added.
     */
    public GenericList getFloatsDescendantFromThisRefArea()
    {
        return _floats_contained_in_this_ref_area;
    }

    /**
     * True for an unsplit object or the leading part; getIsLastPart answers the same for the
     * trailing part.
     */
    public boolean getIsFirst() {
        return !getHasBeenSplit() || getIsLeadingPart();
    }

    public boolean getIsLastPart() {
        return !getHasBeenSplit() || getIsTrailingPart();
    }

    /**
     * Only the first call computes anything. Right-to-left applies only for 'rl-tb'; padding_left
     * and padding_right hold the start and end padding. Negative padding is logged and set to 0.
     */
    public ObjectWithAttributes calcTraits()
    {
        if (traits_calculated) return this;
        traits_calculated = true;
        // traits_rtl is set only here, so the text-align helpers read false until this has run.
        traits_rtl = "rl-tb".equals(this.get((short) 215).getString(this));
        // Borders are built first; getBorderBeforeWidth and the related getters read the list made
        // here.
        createBordersFromTraits();
        calcBackgroundTraits();
        foreground_color = get((short) 126).getColor(this);
        padding_bottom = get((short) 57).getMps(this);
        if (padding_bottom < 0) {
            Logger.getLogger().warning("element from "+getXMLLocation()+" has negative padding.  Padding cannot be negative, see spec 7.7.35 ");
            padding_bottom = 0;
        }
        padding_top = get((short) 56).getMps(this);
        if (padding_top < 0) {
            Logger.getLogger().warning("element from "+getXMLLocation()+" has negative padding.  Padding cannot be negative, see spec 7.7.35 ");
            padding_top = 0;
        }
        // 58 and 59 already resolve start and end through the writing mode
        padding_left = get((short) 58).getMps(this);
        padding_right = get((short) 59).getMps(this);
        if (padding_right < 0) {
            Logger.getLogger().warning("element from "+getXMLLocation()+" has negative padding.  Padding cannot be negative, see spec 7.7.35 ");
            padding_right = 0;
        }
        if (padding_left < 0) {
            Logger.getLogger().warning("element from "+getXMLLocation()+" has negative padding.  Padding cannot be negative, see spec 7.7.35 ");
            padding_left = 0;
        }
        return this;
    }

    /**
     * Finds the Borders entry whose column_offset equals col_num, appending a new one at the tail
     * when none exists, then sets one side: 0 top, 1 left, 2 bottom, 3 right. A left or right
     * width also becomes the start or end width, swapped when rtl is true. Any other value of
     * which only creates the entry.
     */
    public void setBorder(int which, int style, int width, FOColour color, int col_num, boolean rtl)
    {
        Borders ptr = _myborders;
        boolean found = false;
        while (ptr != null)
        {
            if (ptr.column_offset == col_num)
            {
                found = true;
                break;
            }
            ptr = ptr.next;
        }
        if (!found)
        {
            ptr = new Borders();
            ptr.column_offset = col_num;
            if (_myborders != null)
            {
                Borders pos = _myborders;
                while (pos != null)
                {
                    if (pos.next == null)
                    {
                        pos.next = ptr;
                        break;
                    }
                    pos = pos.next;
                }
            }
            else
            {
                _myborders = ptr;
            }
        }

        switch (which)
        {
            case 0:
                ptr.width_top = width;
                ptr.style_top = style;
                ptr.color_top = color;
                break;
            case 1:
                ptr.width_left = width;
                if (rtl)
                {
                    ptr.width_end = width;
                }
                else
                {
                    ptr.width_start = width;
                }
                ptr.style_left = style;
                ptr.color_left = color;
                break;
            case 2:
                ptr.width_bottom = width;
                ptr.style_bottom = style;
                ptr.color_bottom = color;
                break;
            case 3:
                ptr.width_right = width;
                if (rtl)
                {
                    ptr.width_start = width;
                }
                else
                {
                    ptr.width_end = width;
                }
                ptr.style_right = style;
                ptr.color_right = color;
                break;
            default:
                break;
        }
    }

    /**
     * Changes only the style of one side on the first Borders entry; a style of 0 when there are
     * no borders creates nothing.
     */
    public void setBorder(int which, int style)
    {
        Borders ptr = _myborders;
        if (_myborders == null)
        {
            if (style == 0)
            {
                return; // no other changes required
            }
            _myborders = new Borders();
            ptr = _myborders;
        }

        switch (which)
        {
            case 0:
                ptr.style_top = style;
                break;
            case 1:
                ptr.style_left = style;
                break;
            case 2:
                ptr.style_bottom = style;
                break;
            case 3:
                ptr.style_right = style;
                break;
            default:
                break;
        }
    }

    /**
     * Decided by getHasAnyNonZero on the first entry of the list.
     */
    public boolean getHasAnyBorders() {
        if (_myborders != null)
        {
            if (_myborders.getHasAnyNonZero()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Like the column-aware setBorder but always on the first entry and without colour; when there
     * are no borders, a zero style with a zero width does nothing.
     */
    public void setBorder(int which, int style, int width, boolean rtl) {
        Borders ptr = _myborders;
        if (_myborders == null) {
            if (style == 0 && width == 0) {
                return; // no other changes required
            }
            _myborders = new Borders();
            ptr = _myborders;
        }

        switch (which)
        {
            case 0:
                ptr.style_top = style;
                ptr.width_top = width;
                break;
            case 1:
                ptr.style_left = style;
                ptr.width_left = width;
                if (!rtl) {
                    ptr.width_start = width;
                }
                else {
                    ptr.width_end = width;
                }
                break;
            case 2:
                ptr.style_bottom = style;
                ptr.width_bottom = width;
                break;
            case 3:
                ptr.style_right = style;
                ptr.width_right = width;
                if (rtl) {
                    ptr.width_start = width;
                }
                else {
                    ptr.width_end = width;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets only the physical side width; width_start and width_end are not updated, so
     * getBorderStartWidth and getBorderWidthEnd keep their earlier values.
     */
    public void setBorder_SideWidth(int which, int width)
    {
        Borders ptr = _myborders;
        if (_myborders == null)
        {
            if (width == 0)
            {
                return; // no other changes required
            }
            _myborders = new Borders();
            ptr = _myborders;
        }

        switch (which)
        {
            case 0:
                ptr.width_top = width;
                break;
            case 1:
                ptr.width_left = width;
                break;
            case 2:
                ptr.width_bottom = width;
                break;
            case 3:
                ptr.width_right = width;
                break;
            default:
                break;
        }
    }

    public void clearBorders() {
        _myborders = null;
    }

    public int getBorderEndFrom() {
        if (_myborders == null) {
            return 0;
        }
        else {
            return _myborders.from_end;
        }
    }

    protected void setBordersWidthsToZero() {
        if (_myborders != null) {
            _myborders.setBordersWidthsToZero();
        }
    }

    /**
     * True for an opaque background_color field, for a property 27 stored on this object whatever
     * its value, or when the resolved property 28 is not 'none'. background_color is filled by
     * calcBackgroundTraits, so before that only the property checks apply.
     */
    protected boolean getHasBackgroundColorOrImage() {
        if (background_color != null &&
            !background_color.getIsTransparent()) {
            return true;
        }
        if (getHasProperty((short) 27)) {
            return true;
        }
        Property background_image_property = get((short) 28);
        if (!background_image_property.getIsNone())
        {
            return true;
        }
        return false;
    }

    /**
     * 0 unless the after border is retained on split. It uses the uncollapsed widths, so
     * collapsing borders to cells does not change the result.
     */
    public int getHeightOfRetainedBottomBorderUncollapsed() {
        if (!getRetainAfterBorderOnSplit()) {
            return 0;
        }
        if (_myborders == null) {
            return 0;
        }
        return _myborders.getMaxBorderWidthAfterUncollapsed();
    }

    public int getHeightOfBottomBorderUncollapsed() {
        if (_myborders == null) {
            return 0;
        }
        return _myborders.getMaxBorderWidthAfterUncollapsed();
    }

    public int getHeightOfTopBorderUncollapsed() {
        if (_myborders == null) {
            return 0;
        }
        return _myborders.getMaxBorderWidthBeforeUncollapsed();
    }

    /**
     * Cached in the same way as getIndentAfter. Before padding is zero for split parts after the
     * leading one, and an FORegion ignores padding unless the settings allow it.
     */
    public int getIndentBefore() {
        if (_cached_before_indent_is_set) {
            return _cached_before_indent;
        }
        int padding = getPaddingBefore();
        if (!m_rc.Settings.AllowPaddingOnRegions && this instanceof FORegion) {
            padding = 0;
        }
        int border = getBorderBeforeWidth();
        int indent = 0;
        int marginCorresponding = 0;
        if (m_parent != null) {
            marginCorresponding -= m_parent.getIndentBefore();
        }
        marginCorresponding -= padding;
        marginCorresponding -= border;
        
        if (this instanceof AReferenceArea)
        {
            indent = marginCorresponding + padding + border;
        }
        else
        {
            int inherited = 0;
            if (m_parent != null) {
                inherited = m_parent.getIndentBefore();
            }
            indent = inherited + marginCorresponding + padding + border;
        }
        _cached_before_indent = indent;
        _cached_before_indent_is_set = true;
        return indent;
    }

    public int getAdditionalCostIfLastElementOnPage(boolean head_is_leading_part) {
        return 0;
    }

    /**
     * @param flot
     * @return - return false if this float was already in the list
     */
    public boolean addFloatToReferenceArea(FOFloatBase flot) {
        if (_floats_contained_in_this_ref_area == null) {
            _floats_contained_in_this_ref_area = new GenericList();
        } else {
            if (_floats_contained_in_this_ref_area.contains(flot)) {
                return false; //We've already got this one
            }
        }
        _floats_contained_in_this_ref_area.push_back(flot);
        return true;
    }

    /**
     * Checks each registered float against the given side name: 'start', 'end', 'inside' or
     * 'outside'. Each match overwrites the result with its top offset plus its height plus 1, so
     * the last matching float in list order decides. Example: a match at top 1000 with height 500
     * gives 1501; no match gives 0.
     */
    public int getBottomOfLowestFloat(RenderingContext rc, String style) {
        int offset = 0;
        if (!GenericList.empty(_floats_contained_in_this_ref_area)) {
            Iterator flotitr = _floats_contained_in_this_ref_area.iterator();
            while (flotitr.hasNext()) {
                FOFloatBase flot = (FOFloatBase) flotitr.next();
                if ((flot.getIsStartFloat() && "start".equals(style)) || (flot.getIsEndFloat() && "end".equals(style)) || (flot.getIsInsideFloat() && "inside".equals(style)) || (flot.getIsOutsideFloat() && "outside".equals(style))) {
                    offset = flot.allocation_offset_top_edge + flot.allocation_block_progression_dimension + 1;
                }
            }
        }
        return offset;
    }

    /**
     * Compared by identity; if flot is not in the list, nothing is removed.
     */
    public void deleteFloatsAfterAndIncluding(FOFloatBase flot) {
        if (GenericList.empty(_floats_contained_in_this_ref_area)) {
            return;
        }

        for (int pos = 0; pos < _floats_contained_in_this_ref_area.size(); pos++) {
            if (TypeHelper.ReferenceEquals(_floats_contained_in_this_ref_area.getAt(pos), flot)) {
                // drop this float and all following ones
                _floats_contained_in_this_ref_area.truncate(pos);
                break;
            }
        }
    }

    /**
     * Only reference areas clear their list, and the list object is kept empty rather than
     * dropped.
     */
    public void clearFloatsContainedInThisReferenceArea()
    {
        if (this instanceof AReferenceArea) {
            if (_floats_contained_in_this_ref_area != null) {
                _floats_contained_in_this_ref_area.clear();
            }
        }
    }

    /**
     * Only an ITreatAsWrapper on top of the wrapper stack contributes, and its values overwrite
     * any here. That is why setProperties_ZOrder_Parent calls this before createProperties.
     */
    private void copyInheritedPropertiesFromContainingWrapper(XMLContext context) {
        ObjectWithAttributes top = context.peekWrapperStack();
        if (!(top instanceof ITreatAsWrapper)) {
            return;
        }
        internalAppendInheritedAttributes(top, false, null);
    }

    public int getChangeBarPrevailingGeneration() {
        return _change_bar_prevailing_generation;
    }

    /**
     * Builds a new map from the source's markers; an empty or missing source map leaves this
     * object's markers unchanged.
     */
    public void moveMarkersFrom(ObjectWithAttributes source) {
        GenericMap markers = source.getMarkers();
        if (!GenericMap.empty(markers)) {
            this._markers = new GenericMap(markers);
        }
    }

    /**
     * Resolves the range property and returns the getMps value of its 287 component when that is
     * not 'auto', else that of the 285 component, else 0. Example: 287 'auto' with 285 at 3000
     * gives 3000.
     */
    public int getOptThenMin(short id) {
        Property inline = get(id);
        int value_found = 0;
        Property opt = inline.get((short) 287);
        if (!opt.getIsAuto(this)) {
            value_found = opt.getMps(this);
        }
        else {
            Property min_prop = inline.get((short) 285);
            if (!min_prop.getIsAuto(this)) {
                value_found = min_prop.getMps(this);
            }
        }
        return value_found;
    }

    public int getOpt(short id) {
        Property inline = get(id);
        int value_found = 0;
        Property opt = inline.get((short) 287);
        if (!opt.getIsAuto(this)) {
            value_found = opt.getMps(this);
        }
        return value_found;
    }

    public int getMin(short id) {
        Property inline = get(id);
        int value_found = 0;
        Property opt = inline.get((short) 285);
        if (!opt.getIsAuto(this)) {
            value_found = opt.getMps(this);
        }
        return value_found;
    }

    /**
     * Identity check, the same test as getHasPropertyInstance.
     */
    public boolean getHasThisInstanceOfAProperty(Property target) {
        if (this.m_properties == null) {
            return false;
        }
        if (!getHasProperty(target.getId())) {
            return false;
        }
        Property our_prop_for_this_id = (Property) m_properties.getObjectWithShort(target.getId());
        if (TypeHelper.ReferenceEquals(target, our_prop_for_this_id)) {
            return true;
        }
        return false;
    }

    /**
     * Applies a specified height to the content size. With a non-auto optimum (287), that value is
     * used, raised to the maximum (286) when the content is already taller and the maximum is
     * larger; for example, optimum 10000, content 15000 and maximum 20000 give 20000. With optimum
     * 'auto', the minimum and then the maximum are read, the later replacing the earlier. A change
     * is made only if the minimum exceeds the content size or the maximum is below it.
     */
    public void setBlockProgressionDimensionIfSpecified(boolean is_absolutely_positioned) {
        // Guards: the element type must accept a height, only the first part of a split object is
        // sized, and subclasses can forbid recalculation.
        if (!getHeightPropertyAppliesToThisElement()) return;
        if (getHasBeenSplit() && !getIsLeadingPart()) return;
        if (!getBDPCanBeRecalculated()) return;

        if (!getHasProperty((short) 98)) {
            return;
        }
        Property min_height_specifying_property = get((short) 98).get((short) 285);
        Property optimal_height_specifying_property = get((short) 98).get((short) 287);
        Property max_height_specifying_property = get((short) 98).get((short) 286);

        int use_this_value_content_bpd = 0;
        boolean found_specified_height = false;
        if (!optimal_height_specifying_property.getIsAuto(this)) {
            found_specified_height = true;

            use_this_value_content_bpd = optimal_height_specifying_property.getMps(this);
            if (!max_height_specifying_property.getIsAuto(this)) {
                int specified_max = max_height_specifying_property.getMps(this);
                if (use_this_value_content_bpd < content_block_progression_dimension &&
                    specified_max > use_this_value_content_bpd) {
                    use_this_value_content_bpd = specified_max;
                }
            }
        }
        else {
            if (!min_height_specifying_property.getIsAuto(this)) {
                use_this_value_content_bpd = min_height_specifying_property.getMps(this);
                if (use_this_value_content_bpd > content_block_progression_dimension) {
                    found_specified_height = true;
                }
            }
            if (!max_height_specifying_property.getIsAuto(this)) {
                use_this_value_content_bpd = max_height_specifying_property.getMps(this);
                if (use_this_value_content_bpd < content_block_progression_dimension) {
                    found_specified_height = true;
                }
            }
        }

        if (!found_specified_height) {
            return;
        }

        FORegion region = getContainingRegion();
        boolean ignore = false;
        if (region != null) {
            FOFloatBase flot = getContainingFloat();
            if (flot == null) {
                // outside floats a height larger than the region is ignored
                if (use_this_value_content_bpd > region.content_block_progression_dimension) {
                    ignore = true;
                }
            }
        }

        // Under the table height algorithms, a specified height never shrinks the current
        // allocation.
        if (getApplyTableHeightAlgorithms() && use_this_value_content_bpd < allocation_block_progression_dimension) {
            ignore = true;
        }
        if (!ignore) {
            // expansion compares the new content size with the old allocation, which included
            // border and padding. For example, allocation 12000 and value 20000 give 8000; with
            // 1000 of border and padding the new allocation is 21000. For a rotation of 90 or 270
            // degrees the result goes to allocation_ipd instead.
            int expansion = use_this_value_content_bpd - allocation_block_progression_dimension;
            content_block_progression_dimension = use_this_value_content_bpd;
            if (getRotationDegrees(90, 270)) {
                allocation_ipd = this.content_block_progression_dimension + getBorderAndPaddingBlock();
            }
            else {
                allocation_block_progression_dimension = this.content_block_progression_dimension + getBorderAndPaddingBlock();
            }
            if (m_rc.Settings.ExpandLastCellOfFixedHeightTable) {
                if (expansion > 0) {
                    if (this instanceof FOTable) {
                        FOTable table = (FOTable) this;
                        table.expandLastRowToMeetTableHeight(m_rc, expansion);
                    }
                }
            }
       }
    }

    protected int getAbsolutelyPositioned() {
        return _is_absolutely_positioned;
    }

    /**
     * Objects other than block containers always answer false, warning when they carry property 3,
     * and record 1 in the cache. For a block container the first call resolves property 3: 'auto'
     * or any value other than 'fixed' or 'absolute' gives 1, and those two give 2.
     */
    public boolean getIsAbsolutelyPositioned() {
        if (!(this instanceof FOBlockContainer)) {
            _is_absolutely_positioned = 1;
            if (this.getHasProperty((short) 3)) {
                Logger.getLogger().warning("the absolute-position property should only appear on a block-container object, was found on " + this.getDescriptionForErrorMessages() + " at " + getXMLLocation()); 
                return false;
            }
            return false;
        }
        else {
            // 0 = not yet known, 1 = not positioned, 2 = absolutely positioned
            if (_is_absolutely_positioned == 0) {
                Property absProp = get((short) 3);
                if (absProp.getIsAuto(this)) {
                    _is_absolutely_positioned = 1;
                    return false;
                }
                else {
                    String abs = absProp.getString(this);
                    if ("fixed".equals(abs) || "absolute".equals(abs)) {
                        _is_absolutely_positioned = 2;
                        return true;
                    }
                    else {
                        _is_absolutely_positioned = 1;
                    }
                }
            }
            return _is_absolutely_positioned != 1;
        }
    }

    /**
     * Visits this object's subtree with FloatAnchorCollectorVisitor and keeps only the registered
     * floats whose anchors were found there, in anchor order; floats anchored outside this subtree
     * are dropped. Objects that are not IVisitable, or that have no floats, are left alone.
     */
    public void removeFloatsForBlocksSplitOff() {
        if (!(this instanceof IVisitable)) return;
        if (GenericList.empty(_floats_contained_in_this_ref_area)) return;
        GenericList retain_these_floats = new GenericList();

        GenericList float_anchors = new GenericList();
        FloatAnchorCollectorVisitor vis = new FloatAnchorCollectorVisitor(float_anchors);
        IVisitable visitable = (IVisitable) this;
        visitable.accept(vis);
        if (!GenericList.empty(float_anchors)) {
            Iterator anchoritr = float_anchors.iterator();
            ObjectWithAttributes anchor;
            while (anchoritr.hasNext()) {
                anchor = (ObjectWithAttributes) anchoritr.next();
                FOFloatBase flote = null;
                if (anchor instanceof FOFloatAnchor_InlineLevel) {
                    FOFloatAnchor_InlineLevel inline_anchor = (FOFloatAnchor_InlineLevel) anchor;
                    flote = inline_anchor.getFloat();
                }
                else if (anchor instanceof FOFloatAnchor_BlockLevel) {
                    FOFloatAnchor_BlockLevel block_anchor = (FOFloatAnchor_BlockLevel) anchor;
                    flote = block_anchor.getFloat();
                }
                if (flote != null) {
                    if (_floats_contained_in_this_ref_area.contains(flote)) {
                        retain_these_floats.push_back(flote);
                    }
                }
            }
        }
        _floats_contained_in_this_ref_area = retain_these_floats;
    }

    /**
     * Returns the map itself, possibly shared with clones; setProperties replaces it outright.
     */
    public PropertyMap getProperties() {
        return this.m_properties;
    }

    public void setProperties(PropertyMap props)
    {
        m_properties = props;
    }

    /**
     * This class accepts the proposed width unchanged.
     */
    public int getMaxWidthFitsWithinParentWidth(boolean is_absolutely_positioned, int proposed_ipd) {
        return proposed_ipd;
    }

    /**
     * Drawing is delegated to a BorderCreator chosen by BorderCreatorFactory, with zero extra
     * offsets; nothing is created while getHasAnyBorders is false.
     */
    public void getBordersOnly(RenderingContext rc, AreaStack stack, SegmentListWrapper segment_list_holder) {
        if (this.getHasAnyBorders()) {
            BorderCreator cr = BorderCreatorFactory.create(rc, this, segment_list_holder);
            cr.createBorders(rc, stack, this, 0, 0, 0);
        }
    }

    /**
     * A BackgroundCreator, which receives background_image_list, is made only when
     * getHasBackgroundColorOrImage is true.
     */
    public void getBackgroundOnly(RenderingContext rc, TransformationStack tstack, SegmentListWrapper segment_list_holder, GenericList background_image_list) {
        if (this.getHasBackgroundColorOrImage()) {
            BackgroundCreator bc = new BackgroundCreator(rc, this, segment_list_holder, background_image_list);
            if (this instanceof InlineStartMarker) {
            }
            bc.createBackground(rc, tstack, this, 0, 0);
            if (this instanceof InlineStartMarker) {
            }
        }
    }

    /**
     * break-after and break-before are ignored on table cells and table bodies; every other
     * attribute applies.
     */
    private boolean getAttributeApplies(String attribute_name) {
        if ("break-after".equals(attribute_name) ||
            "break-before".equals(attribute_name)) {
            if (this instanceof FOTableCell) {
                return false;
            }
            if (this instanceof FOTableBody) {
                return false;
            }
        }
        return true;
    }

    public boolean getBDPCanBeRecalculated() {
        return true;
    }

    /**
     * Starts from this object's own allocation offset on the chosen axis, then adds the content
     * and allocation offsets of each area above it until the first reference area that ends the
     * walk, whose own offsets are not added. With from_region only an FORegion ends it, and with
     * from_nfra only a NormalFlowReferenceArea; other reference areas are then added like ordinary
     * areas. Example: top 100 under a block with content offset 50 and allocation offset 200
     * directly inside a reference area gives 350.
     */
    public int getCumulativeOffsetFromReferenceArea(AreaStack stack, boolean horizontal, boolean from_region, boolean from_nfra) {
        // offset from the containing reference area (or region, or normal flow reference area)
        int cumulative_offset = 0;
        if (horizontal) {
            cumulative_offset = allocation_offset_left_edge;
        }
        else {
            cumulative_offset = allocation_offset_top_edge;
        }
        GenericList list = getCumulativeOffsetParents(stack);
        if (!GenericList.empty(list)) {

            Iterator areaitr = list.iterator();
            areaitr_loop:
            while (areaitr.hasNext()) {
                ObjectWithAttributes area = (ObjectWithAttributes) areaitr.next();

                if (area instanceof AReferenceArea) {
                    if (from_region) {
                        if (area instanceof FORegion) {
                            break areaitr_loop;
                        }
                    }
                    else if (from_nfra) {
                        if (area instanceof NormalFlowReferenceArea) {
                            break areaitr_loop;
                        }
                    }
                    else {
                        break areaitr_loop;
                    }
                }
                // The area stack may contain this object; it is skipped so its own offset is not
                // counted twice.
                if (TypeHelper.ReferenceEquals(this, area)) {
                    continue areaitr_loop;
                }
                if (horizontal) {
                    cumulative_offset += area.content_offset_left_edge;
                    cumulative_offset += area.allocation_offset_left_edge;
                }
                else {
                    cumulative_offset += area.content_offset_top_edge;
                    cumulative_offset += area.allocation_offset_top_edge;
                }
            }
            return cumulative_offset;
        }
        return cumulative_offset;
    }

    /**
     * Vertical variant that always walks the parent chain and ignores any area stack.
     */
    public int getCumulativeOffsetFromReferenceAreaV(boolean from_region, boolean from_nfra) {
        int cumulative_offset = allocation_offset_top_edge;
        GenericList list = new GenericList();
        ObjectWithAttributes ptr = this.getParent();
        while (ptr != null) {
            list.push_back(ptr);
            ptr = ptr.getParent();
        }
        if (!GenericList.empty(list)) {
            Iterator areaitr = list.iterator();
            areaitr_loop:
            while (areaitr.hasNext()) {
                ObjectWithAttributes area = (ObjectWithAttributes) areaitr.next();
                if (area instanceof AReferenceArea) {
                    if (from_region) {
                        if (area instanceof FORegion) {
                            break areaitr_loop;
                        }
                    }
                    else if (from_nfra) {
                        if (area instanceof NormalFlowReferenceArea) {
                            break areaitr_loop;
                        }
                    }
                    else {
                        break areaitr_loop;
                    }
                }
                if (TypeHelper.ReferenceEquals(this, area)) {
                    continue areaitr_loop;
                }
                cumulative_offset += area.content_offset_top_edge;
                cumulative_offset += area.allocation_offset_top_edge;
            }
            return cumulative_offset;
        }
        return cumulative_offset;
    }

    public int getCumulativeOffsetFromReferenceAreaV(AreaStack stack) {
        return getCumulativeOffsetFromReferenceArea(stack, false, false, false);
    }

    public int getCumulativeOffsetFromNFRA_V(AreaStack stack) {
        return getCumulativeOffsetFromReferenceArea(stack, false, false, true);
    }

    public int getCumulativeOffsetFromNFRA_H(AreaStack stack) {
        return getCumulativeOffsetFromReferenceArea(stack, true, false, true);
    }

    /**
     * The object with a non-zero height is the reference (other, when both have one). The two
     * overlap when the other object's top offset lies within that height, inclusive at both ends.
     * Example: a reference at 1000 with height 500 overlaps a top at 1500 but not at 1501.
     */
    public boolean getOverlapsVertically(AreaStack stack, ObjectWithAttributes other) {
        ObjectWithAttributes block_with_known_height = null;
        ObjectWithAttributes unknown = null;
        if (other.allocation_block_progression_dimension != 0) {
            block_with_known_height = other;
            unknown = this;
        }
        else {
            block_with_known_height = this;
            unknown = other;
        }
        int block_with_known_height_offset = block_with_known_height.getCumulativeOffsetFromReferenceAreaV(stack);
        int unknown_offset = unknown.getCumulativeOffsetFromReferenceAreaV(stack);
        if (unknown_offset >= block_with_known_height_offset &&
            unknown_offset <= block_with_known_height_offset + block_with_known_height.allocation_block_progression_dimension) {
            return true;
        }
        return false;
    }

    public int getCumulativeOffsetFromReferenceAreaH(AreaStack stack) {
        return getCumulativeOffsetFromReferenceArea(stack, true, false, false);
    }

    /**
     * Uses a reversed copy of the area stack when one is given and this object is not an
     * IOutOfLineElement; otherwise it uses the parent chain, nearest first.
     */
    private GenericList getCumulativeOffsetParents(AreaStack stack) {
        GenericList list = null;
        if (stack != null && !(this instanceof IOutOfLineElement)) {
            list = stack.getImplStackCopy().reversed();
        }
        else {
            list = new GenericList();
            ObjectWithAttributes ptr = m_parent;
            while (ptr != null) {
                list.push_back(ptr);
                ptr = ptr.getParent();
            }
        }
        return list;
    }

    public boolean getBPDLocked() {
        return _bpd_locked;
    }

    public void setBPDLocked(boolean locked) {
        _bpd_locked = locked;
    }

    public boolean getRotationDegrees(int value1, int value2) {
        int actual = getRotationDegreesChecked();
        return actual == value1 || actual == value2;
    }

    /**
     * Normalises the specified text of property 141: '90' or '-270' give 90, '180' or '-180' give
     * 180, and '270' or '-90' give 270. Anything else, including '0', 'inherit' or '360', gives 0,
     * because the text is compared exactly.
     */
    public int getRotationDegreesChecked() {
        if (!getHasProperty((short) 141)) {
            return 0;
        }
        String specified = get((short) 141).getSpecifiedWithUnits();
        if ("90".equals(specified) || "-270".equals(specified)) {
            return 90;
        }
        if ("180".equals(specified) || "-180".equals(specified)) {
            return 180;
        }
        if ("270".equals(specified) || "-90".equals(specified)) {
            return 270;
        }
        return 0;
    }

    public int getCumulativeOffsetFromRegionV(AreaStack stack) {
        return getCumulativeOffsetFromReferenceArea(stack, false, true, false);
    }

    public int getCumulativeOffsetFromRegionH(AreaStack stack) {
        return getCumulativeOffsetFromReferenceArea(stack, true, true, false);
    }

    /**
     * Outermost first, ending with this object. The FORegion itself is not included, and without a
     * region the list reaches the root.
     */
    public GenericList getParentsToRegion() {
        GenericList parents = new GenericList();
        ObjectWithAttributes ptr = this;
        while (ptr != null && !(ptr instanceof FORegion)) {
            parents.push_front(ptr);
            ptr = ptr.getParent();
        }
        return parents;
    }

    public GenericList getParentsToMainReferenceArea() {
        GenericList parents = new GenericList();
        ObjectWithAttributes ptr = this;
        while (ptr != null && !(ptr instanceof MainReferenceArea) && !(ptr instanceof FORegion)) {
            parents.push_front(ptr);
            ptr = ptr.getParent();
        }
        return parents;
    }

    /**
     * Inclusive on all edges, with the point measured from the allocation origin, so both (0,0)
     * and (allocation_ipd, allocation_block_progression_dimension) count as inside.
     */
    public boolean containsPoint(XY point) {
        return point.ax >= 0 && point.ax <= allocation_ipd &&
               point.ay >= 0 && point.ay <= allocation_block_progression_dimension;
    }

    /**
     * Sums the checked rotations from the outermost listed ancestor down to this object, modulo
     * 360; for example 90, 90 and 270 give 450, reported as 90.
     */
    public int getCumulativeRotationDegreesFromRegion() {
        GenericList parents = getParentsToRegion();
        int cumulative = 0;
        Iterator parentitr = parents.iterator();
        while (parentitr.hasNext()) {
            ObjectWithAttributes parent = (ObjectWithAttributes) parentitr.next();
            cumulative += parent.getRotationDegreesChecked();
        }
        cumulative %= 360;
        return cumulative;
    }

    /**
     * Starts from identity and, for each object from the outermost down to this one, pushes an
     * allocation transform and then a content transform built with the stack as it stands; the top
     * of the stack is returned.
     */
    public Transform getTransformToContainingRegion() {
        GenericList parents = getParentsToRegion();
        TransformationStack tstack = new TransformationStack();
        tstack.pushIdentity(null);
        Iterator parentitr = parents.iterator();
        while (parentitr.hasNext()) {
            ObjectWithAttributes parent = (ObjectWithAttributes) parentitr.next();
            tstack.push(TransformationHelper.makeAllocationTransform(tstack, parent));
            tstack.push(TransformationHelper.makeContentTransform(tstack, parent));
        }
        Transform finalx = tstack.peek();
        return finalx;
    }

    /**
     * Same as getTransformToContainingRegion, but the list stops below the first MainReferenceArea
     * or FORegion met going up.
     */
    public Transform getTransformToContainingMainReferenceArea() {
        GenericList parents = getParentsToMainReferenceArea();
        TransformationStack tstack = new TransformationStack();
        tstack.pushIdentity(null);
        Iterator parentitr = parents.iterator();
        while (parentitr.hasNext()) {
            ObjectWithAttributes parent = (ObjectWithAttributes) parentitr.next();
            tstack.push(TransformationHelper.makeAllocationTransform(tstack, parent));
            tstack.push(TransformationHelper.makeContentTransform(tstack, parent));
        }
        Transform finalx = tstack.peek();
        return finalx;
    }

    /**
     * Vertical offset summed up to, but not including, the nearest FOTableBody in the list; with
     * none, it runs to the end of the list.
     */
    public int getCumulativeOffsetFromTableBody(AreaStack stack) {
        int cumulative_offset = allocation_offset_top_edge;
        GenericList list = getCumulativeOffsetParents(stack);

        if (!GenericList.empty(list)) {
            Iterator areaitr = list.iterator();
            areaitr_loop:
            while (areaitr.hasNext()) {
                ObjectWithAttributes area = (ObjectWithAttributes) areaitr.next();
                if (area instanceof FOTableBody) {
                    break areaitr_loop;
                }
                if (TypeHelper.ReferenceEquals(this, area)) {
                    continue areaitr_loop;
                }
                cumulative_offset += area.content_offset_top_edge;
                cumulative_offset += area.allocation_offset_top_edge;
            }
            return cumulative_offset;
        }
        return cumulative_offset;
    }

    protected boolean getApplyTableHeightAlgorithms() {
        return false;
    }

    public boolean getHeightPropertyAppliesToThisElement() {
        return false;
    }

    /**
     * The exclusion list is tested first, so it wins for any class that also matches a later list.
     * The block-level and inline-level lists both give true, and anything else gives false.
     */
    public boolean getLeftAndRightMarginAppliesToThisElement() {
        if (this instanceof FOIndexRangeBegin_BlockLevel ||
            this instanceof FOIndexRangeEnd_BlockLevel ||
            this instanceof FOFloatAnchor_BlockLevel ||
            this instanceof FOWrapper_Placeholder_BlockLevel ||
            this instanceof FOFolioPrefix)
        {
            return false;
        }

        if (this instanceof FOSimplePageMaster ||
            this instanceof FORegionBody ||
            this instanceof FOBlock ||
            this instanceof FOBlockContainer ||
            this instanceof FOTableAndCaption ||
            this instanceof FOTable ||
            this instanceof FOListBlock ||
            this instanceof FOListItem)
        {
            return true;
        }
        // Inline-level
        if (this instanceof FOTitle ||
            this instanceof FOCharacter ||
            this instanceof FOExternalGraphic ||
            this instanceof FOInline ||
            this instanceof FOInlineContainer ||
            this instanceof FOLeader ||
            this instanceof FOPageNumber ||
            this instanceof FOPageNumberCitation ||
            this instanceof FOPageNumberCitationLast ||
            this instanceof FOScalingValueCitation ||
            this instanceof FOBasicLink)
        {
            return true;
        }
        return false;
    }

    /**
     * 'always' in either component keeps the block together unless it is larger than its region,
     * in which case a warning is logged and false returned. A numeric 283 component, when the last
     * integer read is positive, is a percentage of the height: 20000 with '50' gives 10000, which
     * keeps when it exceeds available_mps. A parse failure falls through to the height rule.
     */
    public boolean getKeepTogetherInPageOrColumn(RenderingContext rc, int available_mps) {
        Property keep = get((short) 134);
        Property within_column_property = keep.get((short) 282);
        Property within_page_property = keep.get((short) 283);
        boolean value_is_always = false;
        int integer_value = 0;
        if (!within_column_property.getIsAuto(this)) {
            if ("always".equals(within_column_property.getString(this)))
            {
                value_is_always = true;
            }
            else
            {
                integer_value = within_column_property.getInteger(this);
            }
        }
        if (!within_page_property.getIsAuto(this)) {
            if ("always".equals(within_page_property.getString(this)))
            {
                value_is_always = true;
            }
            else
            {
                integer_value = within_page_property.getInteger(this);
            }
        }
        if (value_is_always)
        {
            if (getBlockExceedsSizeOfContainingRegion()) {
                Logger.getLogger().warning("block-level element at "+getXMLLocation()+" has keep-together='always' or  but"+
                    " is larger than containing region.  Block will be split over multiple pages");
                return false;
            }
            return true;
        }
        if (integer_value > 0) {
            RegexWrapper rnum = rc.getRegexWrapperFactory().make("^(-?\\d+(\\.\\d*)?|\\.\\d+)$");
            if (rnum.getIsMatch(within_page_property.getString(this))) {
                // a numeric within-page value is treated as a percentage of the block height
                try {
                    double percent = DoubleHelper.Parse(within_page_property.getString(this));
                    int break_if_less_than = (int) (allocation_block_progression_dimension * percent / 100d);
                    if (break_if_less_than > available_mps) {
                        return true;
                    }
                    return false;
                }
                catch (Exception e) {
                }
            }
        }

        // A non-auto optimum height keeps non-table elements together. Under the table height
        // algorithms it keeps only when the element fits its region and its optimum plus border
        // and padding is at least the content size.
        if (this.getHeightPropertyAppliesToThisElement() &&
            getHasProperty((short) 98)) {
            BlockProgressionDimensionProperty pro = (BlockProgressionDimensionProperty)get((short) 98);
            RangeOptimumProperty opt = (RangeOptimumProperty)pro.get((short) 287);
            if (!opt.getIsAuto(this)) {
                boolean height_implies_keep = false;
                if (!getApplyTableHeightAlgorithms()) {
                    height_implies_keep = true;
                }
                else if (getBlockExceedsSizeOfContainingRegion()) {
                    height_implies_keep = false;
                }
                else if (opt.getMps(this) + getBordersAndPaddingBlockProgressionDimension() < content_block_progression_dimension) {
                    height_implies_keep = false;
                }
                else {
                    height_implies_keep = true;
                }
                if (height_implies_keep) {
                    return true;
                }
            }
        }
        return false;
    }

    public int getWidows() {
        int widows = get((short) 138).getInteger(this);
        return widows;
    }

    public int getOrphans() {
        int orphans = get((short) 137).getInteger(this);
        return orphans;
    }

    /**
     * Returns false for split parts before the trailing one; otherwise needs a local 135 whose 282
     * or 283 component is other than 'auto' or '0'.
     */
    public boolean getHasKeepWithNextWithinPageOrColumn() {
        if (getHasBeenSplit() &&
            !getIsTrailingPart()) {
            return false;
        }
        if (!getHasProperty((short) 135)) {
            return false;
        }
        Property keep = get((short) 135);
        if (getKeepWithinColumn(keep)){
            return true;
        }
        return getKeepWithinPage(keep);
    }

    /**
     * Returns false for split parts after the leading one; otherwise needs a local 136 whose 282
     * or 283 component is other than 'auto' or '0'.
     */
    public boolean getHasKeepWithPrevWithinPageOrColumn() {
        if (getHasBeenSplit() && !getIsLeadingPart()) {
            return false;
        }
        if (!getHasProperty((short) 136)) {
            return false;
        }
        Property keep = get((short) 136);
        if (getKeepWithinColumn(keep)){
            return true;
        }
        if (getKeepWithinPage(keep)) {
            return true;
        }
        return false;
    }

    private boolean getKeepWithinColumn(Property keep) {
        Property page = keep.get((short) 282);
        String value = page.getString(this);
        if (!"auto".equals(value) &&
            !"0".equals(value)) {
            return true;
        }
        return false;
    }

    public void setCompletelyLoaded(boolean value) {
        _completely_loaded = value;
    }

    public boolean getCompletelyLoaded() {
        return _completely_loaded;
    }

    public boolean getShouldBreakAfterOnThisObjectBePromoted(ObjectWithAttributes maybe) {
        return false;
    }

    public RenderingContext getRC() {
        return m_rc;
    }

    /**
     * Indents are not inherited by children of a region or normal flow reference area, by an
     * object without a parent, or by lines, sub-regions and span reference areas.
     */
    private boolean getReturnZeroForIndent() {
        if (m_parent instanceof FORegion ||
            m_parent instanceof NormalFlowReferenceArea)
        {
            return true;
        }
        if (m_parent == null) {
            return true;
        }
        if (this instanceof FOLine) {
            return true;
        }
        if (this instanceof SubRegion) {
            return true;
        }
        if (this instanceof SpanReferenceArea)
        {
            return true;
        }
        return false;
    }

    /**
     * Reads the parent's cached start indent, which is 0 unless the parent computed it on the
     * current logical page, so the parent's getIndentStart must run first on the same page.
     */
    public int getIndentStart_InheritedValue() {
        int result = 0;
        if (!getReturnZeroForIndent()) {
            if (this.m_parent != null) {
                result = m_parent.getIndentStart_CachedValue();
            }
        }
        return result;
    }

    /**
     * Cached per logical page number of the rendering context. Rulesets from selectRule: 1 is
     * margin+padding+border of 83 (84 in rl-tb); 2 adds the inherited indent; 3 uses 87 from this object or an
     * ancestor, otherwise the inherited indent. For example, ruleset 2 with inherited 5000, margin
     * 2000, padding 1000 and border 500 gives 8500.
     */
    public int getIndentStart()
    {
        // The cache is keyed by the rendering context's logical page number, so moving to another
        // page forces a new computation.
        if (_start_indent_cached_for_page_number == m_rc.getPageNumberLogical())
        {
            return _cached_start_indent;
        }
        // Elements to which start margins do not apply take the inherited value, raised to
        // start_encroachment when that is larger.
        if (!getLeftAndRightMarginAppliesToThisElement())
        {
            _cached_start_indent = getIndentStart_InheritedValue();
            _start_indent_cached_for_page_number = m_rc.getPageNumberLogical();
            if (this.start_encroachment > 0)
            {
                if (start_encroachment > _cached_start_indent)
                {
                    _cached_start_indent = start_encroachment;
                }
            }
            return _cached_start_indent;
        }

        boolean absolute_property_specified = false;
        boolean absolute_property_specified_from_shorthand = false;
        boolean relative_property_specified = false;
        // in rl-tb the start side is the right one
        short margin_id = "rl-tb".equals(get((short) 215).getString(this)) ? (short) 84 : (short) 83;
        if (this.getHasProperty(margin_id))
        {
            absolute_property_specified = true;
            Property prop = get(margin_id);
            if (prop.createdByShorthand())
            {
                absolute_property_specified_from_shorthand = true;
            }
        }
        // Because getPropertyExistsOnThisOrOnSomeParent is used, 87 counts when it is on this
        // object or, if inherited, on any ancestor.
        if (getPropertyExistsOnThisOrOnSomeParent((short) 87))
        {
            relative_property_specified = true;
        }
        // selectRule returns only 1, 2 or 3.
        int ruleset = selectRule(absolute_property_specified, relative_property_specified, absolute_property_specified_from_shorthand);
        int margin_corresponding = 0;
        int border_corresponding_width = getBorderStartWidth();
        int padding_corresponding = getPaddingStart();
        int inherited_value_of_start_indent = 0;
        if (!m_rc.Settings.AllowPaddingOnRegions && this instanceof FORegion) {
            padding_corresponding = 0;
        }
        int start_indent = 0;
        switch (ruleset)
        {
            case 1:
                margin_corresponding = get(margin_id).getMps(this);
                start_indent = margin_corresponding + padding_corresponding + border_corresponding_width;
                break;
            case 2:
                margin_corresponding = get(margin_id).getMps(this);
                inherited_value_of_start_indent = getIndentStart_InheritedValue();
                start_indent = inherited_value_of_start_indent + margin_corresponding + padding_corresponding + border_corresponding_width;
                break;
            case 3:
                if (getPropertyExistsOnThisOrOnSomeParent((short) 87))
                {
                    start_indent = get((short) 87).getMps(this);
                }
                else
                {
                    start_indent = getIndentStart_InheritedValue();
                }
                break;
            default:
                break;
        }
        // start_encroachment replaces the result when it exceeds the value computed in this
        // call.
        if (start_encroachment > 0)
        {
            if (start_encroachment > start_indent)
            {
                start_indent = start_encroachment;
            }
        }
        _start_indent_cached_for_page_number = m_rc.getPageNumberLogical();
        _cached_start_indent = start_indent;
        return start_indent;
    }

    /**
     * Same conditions as getIndentStart_InheritedValue, for the end side.
     */
    private int getIndentEnd_InheritedValue() {
        if (!getReturnZeroForIndent()) {
            if (this.m_parent != null) {
                return m_parent.getIndentEnd_CachedValue();
            }
        }
        return 0;
    }

    /**
     * Mirrors getIndentStart with 84 (83 in rl-tb) and 88, except that end_encroachment is added
     * to the computed value instead of acting as a lower bound.
     */
    public int getIndentEnd()
    {
        if (_end_indent_cached_for_page_number == m_rc.getPageNumberLogical())
        {
            return _cached_end_indent;
        }
        if (!getLeftAndRightMarginAppliesToThisElement())
        {
            _cached_end_indent = getIndentEnd_InheritedValue();
            _end_indent_cached_for_page_number = m_rc.getPageNumberLogical();
            return _cached_end_indent;
        }
        boolean absolute_property_specified = false;
        boolean absolute_property_specified_from_shorthand = false;
        boolean relative_property_specified = false;
        // in rl-tb the start side is the right one
        short margin_id = "rl-tb".equals(get((short) 215).getString(this)) ? (short) 83 : (short) 84;
        if (this.getHasProperty(margin_id))
        {
            absolute_property_specified = true;
            Property prop = get(margin_id);
            if (prop.createdByShorthand())
            {
                absolute_property_specified_from_shorthand = true;
            }
        }
        if (getPropertyExistsOnThisOrOnSomeParent((short) 88))
        {
            relative_property_specified = true;
        }
        int ruleset = selectRule(absolute_property_specified, relative_property_specified, absolute_property_specified_from_shorthand);
        int margin_corresponding = 0;
        int border_corresponding_width = getBorderWidthEnd();
        int padding_corresponding = getPaddingEnd();
        if (!m_rc.Settings.AllowPaddingOnRegions && this instanceof FORegion) {
            padding_corresponding = 0;
        }
        int inherited_value_of_end_indent = 0;
        int end_indent = 0;
        switch (ruleset)
        {
            case 1:
                margin_corresponding = get(margin_id).getMps(this);
                end_indent = margin_corresponding + padding_corresponding + border_corresponding_width;
                break;
            case 2:
                margin_corresponding = get(margin_id).getMps(this);
                inherited_value_of_end_indent = getIndentEnd_InheritedValue();
                end_indent = inherited_value_of_end_indent + margin_corresponding + padding_corresponding + border_corresponding_width;
                break;
            case 3:
                if (getPropertyExistsOnThisOrOnSomeParent((short) 88))
                {
                    end_indent = get((short) 88).getMps(this);
                }
                else
                {
                    end_indent = getIndentEnd_InheritedValue();
                }
                break;
            default:
                break;
        }
        // Example: a computed 3000 with end_encroachment 500 gives 3500. Only this path adds it;
        // elements without margins return the inherited value alone.
        end_indent += end_encroachment;
        _end_indent_cached_for_page_number = m_rc.getPageNumberLogical();
        _cached_end_indent = end_indent;
        return end_indent;

    }

    /**
     * Gives 0 when the cached value belongs to another logical page; children read their inherited
     * end indent through this.
     */
    public int getIndentEnd_CachedValue()
    {
        if (_end_indent_cached_for_page_number == m_rc.getPageNumberLogical())
        {
            return _cached_end_indent;
        }
        return 0;
    }

    public int getIndentStart_CachedValue() {
        if (_start_indent_cached_for_page_number == m_rc.getPageNumberLogical()) {
            return _cached_start_indent;
        }
        return 0;
    }

    /**
     * When an override returns false, createProperties drops the border and background attributes
     * of that element.
     */
    public boolean getGeneratesAnyAreasOtherThanChildren() {
        return true;
    }

    public GenericList getPrevailingInlines() {
        return _prevailing_inlines;
    }

    public void setHyperlinkInternalDestination(String dest) {
        _hyperlink_internal_destination = dest;
    }

    public boolean getHyperlinkAlreadyWritten() {
        return _hyperlink_has_been_written;
    }

    public void setHyperlinkWritten(boolean value) {
        _hyperlink_has_been_written = value;
    }

    public boolean getInsideABasicLink() {
        return _containing_hyperlink_number != 0;
    }

    public void setHyperlinkNumber(long val) {
        _containing_hyperlink_number = val;
    }

    public long getHyperlinkNumber() {
        return _containing_hyperlink_number;
    }

    public String getHyperlinkInternalDestination() {
        return _hyperlink_internal_destination;
    }

    /**
     * Resolved on every call, unlike traits_rtl, which calcTraits fixes once.
     */
    public boolean getRTL() {
        boolean rtl = "rl-tb".equals(get((short) 215).getString(this));
        return rtl;
    }

    /**
     * Builds the Borders list from resolved border properties. Top and bottom use absolute ids
     * only; left and right use absolute ids with a relative fallback chosen by direction (39 or 42
     * for styles, 40 or 43 for widths, 38 or 41 for colours), swapped in right-to-left. A style of
     * 0 means no border, and when every style or every width ends up 0 the list is set to null.
     */
    public void createBordersFromTraits() {
        int style_top = Styles.translate(get((short) 33).getString(this));
        int style_bottom = Styles.translate(get((short) 36).getString(this));
        int style_left = 0;
        int style_right = 0;
        boolean left_to_right = !getRTL();
        if (left_to_right) {
            style_left = Styles.translate(get((short) 51, (short) 39).getString(this));
            style_right = Styles.translate(get((short) 54, (short) 42).getString(this));
        }
        else {
            style_left = Styles.translate(get((short) 51, (short) 42).getString(this));
            style_right = Styles.translate(get((short) 54, (short) 39).getString(this));
        }
        // Split parts before the trailing one lose the after border unless it is retained, and
        // parts after the leading one lose the before border unless it is retained.
        if (this.getHasBeenSplit() && !getIsTrailingPart() && !getRetainAfterBorderOnSplit()) {
            style_bottom = 0;
        }
        if (this.getHasBeenSplit() && !getIsLeadingPart() && !getRetainBeforeBorderOnSplit()) {
            style_top = 0;
        }
        if (style_top == 0 &&
            style_bottom == 0 &&
            style_left == 0 &&
            style_right == 0) {
            _myborders = null;
            return;
        }

        int width_top = 0;
        int width_bottom = 0;
        int width_left = 0;
        int width_right = 0;

        // non-zero widths are raised to the minimum border width
        IbexSettings settings = m_rc.Settings;
        if (style_top != 0)
        {
            // Example: a width of 100 with a minimum of 250 becomes 250, while a width of 0 stays
            // 0.
            width_top = get((short) 34).getMps(this);
            if (width_top > 0)
            {
                if (width_top < settings.MinimumBorderWidthMilliPts)
                {
                    width_top = settings.MinimumBorderWidthMilliPts;
                }
            }
        }
        if (style_bottom != 0)
        {
            width_bottom = get((short) 37).getMps(this);

            if (width_bottom > 0)
            {
                if (width_bottom < settings.MinimumBorderWidthMilliPts)
                {
                    width_bottom = settings.MinimumBorderWidthMilliPts;
                }
            }
        }
        if (style_left != 0)
        {
            if (left_to_right) {
                width_left = get((short) 52, (short) 40).getMps(this);
            }
            else {
                width_left = get((short) 52, (short) 43).getMps(this);
            }
            if (width_left > 0)
            {
                if (width_left < settings.MinimumBorderWidthMilliPts)
                {
                    width_left = settings.MinimumBorderWidthMilliPts;
                }
            }
        }
        if (style_right != 0)
        {
            if (left_to_right) {
                width_right = get((short) 55, (short) 43).getMps(this);
            }
            else {
                width_right = get((short) 55, (short) 40).getMps(this);
            }

            if (width_right > 0)
            {
                if (width_right < settings.MinimumBorderWidthMilliPts)
                {
                    width_right = settings.MinimumBorderWidthMilliPts;
                }
            }
        }
        if (width_top == 0 && width_bottom == 0 && width_left == 0 && width_right == 0) {
            _myborders = null;
            return;
        }
        // A table cell spanning several columns gets one entry per column, numbered from 0, so a
        // cell covering columns 3 to 5 yields offsets 0, 1 and 2. The first entry keeps
        // column_offset 0 and later ones take the loop index.
        int first_col = 0;
        int last_col = 0;
        FOTableCell cell;
        if (this instanceof FOTableCell) {
            cell = (FOTableCell) this;
            first_col = cell.getColumnNumberLowestZeroBased();
            last_col = cell.getColumnNumberHighestZeroBased();
            if (first_col > 0) {
                last_col -= first_col;
                first_col = 0;
            }
        }

        FOColour color_top = get((short) 32).getColor(this);
        FOColour color_bottom = get((short) 35).getColor(this);
        FOColour color_left = null;
        FOColour color_right = null;

        if (left_to_right) {
            color_left = get((short) 50, (short) 38).getColor(this);
            color_right = get((short) 53, (short) 41).getColor(this);
        }
        else {
            color_left = get((short) 50, (short) 41).getColor(this);
            color_right = get((short) 53, (short) 38).getColor(this);
        }
        // one Borders entry per spanned column
        for (int i = first_col; i<=last_col; i++) {
            Borders new_border = new Borders();
            new_border.column_offset = 0;
            new_border.width_top = width_top;
            new_border.width_bottom = width_bottom;
            new_border.width_left = width_left;
            new_border.width_right = width_right;
            if (left_to_right) {
                new_border.width_start = width_left;
                new_border.width_end = width_right;
            }
            else {
                new_border.width_end = width_left;
                new_border.width_start = width_right;
            }
            new_border.width_top_uncollapsed = width_top;
            new_border.width_bottom_uncollapsed = width_bottom;
            new_border.width_left_uncollapsed = width_left;
            new_border.width_right_uncollapsed = width_right;
            new_border.style_top = style_top;
            new_border.style_bottom = style_bottom;
            new_border.style_left = style_left;
            new_border.style_right = style_right;
            // A colour is stored only for sides with a positive width.
            if (new_border.width_top > 0) {
                new_border.color_top = color_top;
            }
            if (new_border.width_bottom > 0) {
                new_border.color_bottom = color_bottom;
            }
            if (new_border.width_left > 0) {
                new_border.color_left = color_left;
            }
            if (new_border.width_right > 0) {
                new_border.color_right = color_right;
            }
            // New entries are appended to whatever list _myborders already holds; the list is not
            // reset at the start of this method.
            if (_myborders == null) {
                _myborders = new_border;
            }
            else {
                Borders ptr = _myborders;
                while (ptr != null && ptr.next != null) {
                    ptr = ptr.next;
                }
                // append to the end of the list
                new_border.column_offset = i;
                ptr.next = new_border;
            }
        }
    }

    /**
     * If not set, returns 1
     * If none explicitly set, returns 1
     * If all explicitly set, returns MAX
     * Otherwise the integer value, at least 1.
     * @return
     */
    public int getSpan() {
        if (!getHasProperty((short) 142)) {
            return 1;
        }
        String value = get((short) 142).getSpecifiedWithUnits();
        if ("none".equals(value)) {
            return 1;
        }
        if ("all".equals(value)) {
            return Integer.MAX_VALUE;
        }
        else {
            // Example: '3' gives 3 and '0' gives 1.
            int ival = IntHelper.intFromString(value);
            if (ival < 1) {
                return 1;
            }
            return ival;
        }
    }

    /**
     * Maps each shorthand name to its own precision level constant; unlisted names, including
     * every individual property, get NOT_FROM_SHORTHAND.
     */
    private int getPrecisionLevel(String attribute_name) {
        if ("background".equals(attribute_name)) {
            return PrecisionLevels.BACKGROUND;
        }
        if ("background-position".equals(attribute_name)) {
            return PrecisionLevels.BACKGROUND_POSITION;
        }
        if ("border".equals(attribute_name)) {
            return PrecisionLevels.BORDER;
        }
        if ("border-bottom".equals(attribute_name)) {
            return PrecisionLevels.BORDER_BOTTOM;
        }
        if ("border-top".equals(attribute_name)) {
            return PrecisionLevels.BORDER_TOP;
        }
        if ("border-left".equals(attribute_name)) {
            return PrecisionLevels.BORDER_LEFT;
        }
        if ("border-right".equals(attribute_name)) {
            return PrecisionLevels.BORDER_RIGHT;
        }
        if ("border-style".equals(attribute_name)) {
            return PrecisionLevels.BORDER_STYLE;
        }
        if ("border-width".equals(attribute_name)) {
            return PrecisionLevels.BORDER_WIDTH;
        }
        if ("border-color".equals(attribute_name)) {
            return PrecisionLevels.BORDER_COLOR;
        }
        if ("bleed-width".equals(attribute_name)) {
            return PrecisionLevels.BLEED_WIDTH;
        }
        if ("trim-width".equals(attribute_name)) {
            return PrecisionLevels.TRIM_WIDTH;
        }
        if ("trim-width".equals(attribute_name)) {
            return PrecisionLevels.TRIM_WIDTH;
        }
        if ("border-spacing".equals(attribute_name)) {
            return PrecisionLevels.BORDER_SPACING;
        }
        if ("font".equals(attribute_name)) {
            return PrecisionLevels.FONT;
        }
        if ("margin".equals(attribute_name)) {
            return PrecisionLevels.MARGIN;
        }
        if ("padding".equals(attribute_name)) {
            return PrecisionLevels.PADDING;
        }
        if ("page-break-after".equals(attribute_name)) {
            return PrecisionLevels.PAGE_BREAK_AFTER;
        }
        else if ("page-break-before".equals(attribute_name)) {
            return PrecisionLevels.PAGE_BREAK_BEFORE;
        }
        else if ("page-break-inside".equals(attribute_name)) {
            return PrecisionLevels.PAGE_BREAK_INSIDE;
        }
        else if ("position".equals(attribute_name)) {
            return PrecisionLevels.POSITION;
        }
        else if ("size".equals(attribute_name)) {
            return PrecisionLevels.SIZE;
        }
        else if ("vertical-align".equals(attribute_name)) {
            return PrecisionLevels.VERTICAL_ALIGN;
        }
        else if ("white-space".equals(attribute_name)) {
            return PrecisionLevels.WHITE_SPACE;
        }
        return PrecisionLevels.NOT_FROM_SHORTHAND;
    }

    /**
     * Determines ruleset for the fo objects that have start-indent and end-indent.
     * @param absolute_property_specified
     * @param relative_property_specified
     * @param absolute_property_specified_from_shorthand
     * @return
     */
    private int selectRule(boolean absolute_property_specified, boolean relative_property_specified, boolean absolute_property_specified_from_shorthand) {
        // Checked case by case, only 1, 2 or 3 can come back: an absolute margin on a reference
        // area gives 1, an absolute margin on anything else gives 2, and without an absolute
        // margin the result is 3.
        int ruleset = 0;
        if (absolute_property_specified && this instanceof AReferenceArea) {
            ruleset = 1;
        }
        if (ruleset == 0 && absolute_property_specified && !(this instanceof AReferenceArea)) {
            ruleset = 2;
        }
        else if (ruleset == 0) {
            if (absolute_property_specified && (!relative_property_specified || !absolute_property_specified_from_shorthand)) {
                ruleset = 4;
            }
            else {
                ruleset = 3;
            }
        }

        return ruleset;
    }

    /**
     * Copies a local 135 from the inline, replacing any 135 stored here.
     */
    public void setKeepOnLastChildOfInline(FOInline inline) {
        if (inline.getHasProperty((short) 135)) {
            setProperty((short) 135, inline.get((short) 135));
        }
    }

    /**
     * Edges are cleared first so repeated calls do not pile up markers. An FOWrapper among the
     * prevailing inlines gets no markers, and each marker is created for the nearest block-level
     * node.
     */
    public void generateNewEdges(RenderingContext rc) {
        if (GenericList.empty(_prevailing_inlines)) {
            return;
        }
        if (!(this instanceof InlineLevelNode)) {
            return;
        }
        InlineLevelNode inl = (InlineLevelNode) this;

        inl.leading_edges.clear();
        inl.trailing_edges.clear();

        FOInline inline;
        Iterator inlineitr = _prevailing_inlines.iterator();
        while (inlineitr.hasNext())
        {
            inline = (FOInline) inlineitr.next();
            if (inline instanceof FOWrapper) {
                // wrappers get no edge markers
                continue;
            }
            BlockLevelNode block = getContainingBlockLevelNode();
            inl.addLeadingEdge(inline, InlineStartMarker.create(rc, block, inline));
            inl.addTrailingEdge(inline, InlineEndMarker.create(rc, block, inline));
        }
    }

    /**
     * Only for inline-level nodes. It takes a snapshot of the XML context's open inlines, and the
     * first node created under each inline claims first-child status. Edge markers are added only
     * when the node has no parent or sits directly under a block-level node.
     */
    private void setPrevailingInlines(RenderingContext rc, XMLContext context) {
        if (!(this instanceof InlineLevelNode)) {
            return;
        }
        InlineLevelNode this_as_node = (InlineLevelNode)this;
        
        AreaStack inlines = context.getPrevailingInlines();
        if (inlines.size() == 0) {
            return;
        }
        _prevailing_inlines = new GenericList(inlines.getAsList());
        if (GenericList.empty(_prevailing_inlines)) {
            return;
        }
        FOInline inline;

        BlockLevelNode block = getContainingBlockLevelNode();

        Iterator inlineitr = _prevailing_inlines.iterator();
        while (inlineitr.hasNext()){
            inline = (FOInline) inlineitr.next();

            if (!inline.getFirstChildHasBeenAssigned())
            {
                this_as_node.setFirstChildWeAre(true);
                inline.setFirstChildHasBeenAssigned(true);
            }
            if (m_parent == null ||
                m_parent instanceof BlockLevelNode) {
                this_as_node.addLeadingEdge(inline, InlineStartMarker.create(rc, block, inline));
                this_as_node.addTrailingEdge(inline, InlineEndMarker.create(rc, block, inline));
            }
            // A keep-with-previous on the inline is passed only to its first child.
            if (inline.getHasProperty((short) 136))
            {
                if (this_as_node.getFirstChildWeAre())
                {
                    setProperty((short) 136, inline.get((short) 136));
                }
            }
            // Each keep-together component other than 'auto' on the inline becomes keep-with-next
            // on every child, and keep-with-previous on every child except the first, chaining the
            // children to one another.
            if (inline.getHasProperty((short) 134))
            {
                String line = inline.get((short) 134).get((short) 284).getSpecifiedWithUnits();
                String col = inline.get((short) 134).get((short) 282).getSpecifiedWithUnits();
                String page = inline.get((short) 134).get((short) 283).getSpecifiedWithUnits();
                if (!"auto".equals(line)) {
                    createCompoundProperty("keep-with-next.within-line", line);
                }
                if (!"auto".equals(col)) {
                    createCompoundProperty("keep-with-next.within-column", col);
                }
                if (!"auto".equals(page)) {
                    createCompoundProperty("keep-with-next.within-page", page);
                }
                if (!this_as_node.getFirstChildWeAre())
                {
                    if (!"auto".equals(line)) {
                        createCompoundProperty("keep-with-previous.within-line", line);
                    }
                    if (!"auto".equals(col)) {
                        createCompoundProperty("keep-with-previous.within-column", col);
                    }
                    if (!"auto".equals(page)) {
                        createCompoundProperty("keep-with-previous.within-page", page);
                    }
                }
            }
        }
        return;
    }

    /**
     * Parses the specified text of property 141 as an integer. Unparsable text gives 0, negatives
     * are raised in steps of 360 so that -90 becomes 270, and values of 360 or more are returned
     * unchanged.
     */
    public int getReferenceOrientation() {
        int intval = 0;
        if (this.getHasProperty((short) 141)) {
            String value = get((short) 141).getSpecifiedWithUnits();
            try {
                intval = Convert.ToInt32(value);
            }
            catch (Exception e) {
            }
        }
        while (intval < 0)
        {
            intval += 360;
        }
        return intval;
    }

    /**
     * A 282 component of 'always' keeps at once; a 283 component of 'always' keeps unless the
     * block exceeds its region; any positive integer keeps. Otherwise the question passes to the
     * parent, and the answer is false once the root is passed.
     */
    public boolean getKeepTogetherOnThisOAnyParent(RenderingContext rc) {
        Property keep = get((short) 134);
        Property within_column_property =  keep.get((short) 282);
        Property within_page_property = keep.get((short) 283);
        boolean value_is_always = false;
        int integer_value = 0;
        if (!within_column_property.getIsAuto(this)) {
            if ("always".equals(within_column_property.getString(this)))
            {
                return true;
            }
            else
            {
                integer_value = within_column_property.getInteger(this);
            }
        }
        if (!within_page_property.getIsAuto(this)) {
            if ("always".equals(within_page_property.getString(this)))
            {
                value_is_always = true;
            }
            else
            {
                integer_value = within_page_property.getInteger(this);
            }
        }
        if (value_is_always) {
            if (getBlockExceedsSizeOfContainingRegion()) {
                Logger.getLogger().warning("block-level element at "+getXMLLocation()+" has keep-together='always' or  but"+
                    " is larger than containing region.  Block will be split over multiple pages");
                return false;
            }
            return true;
        }
        if (integer_value > 0) {
            return true;
        }
        if (m_parent == null) {
            return false;
        }
        return m_parent.getKeepTogetherOnThisOAnyParent(rc);
    }
}
