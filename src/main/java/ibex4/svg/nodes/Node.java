/*
 * Base of the SVG element tree: each node keeps a map of string attributes, a list of children and
 * a link to its parent. Typed property objects are created on first request and cached on the
 * node. Attribute lookups can climb the parent chain, either when a value is the literal "inherit"
 * or, in the *Inherited methods, whenever the key is missing. The viewport is computed recursively
 * from the nearest enclosing svg or symbol node. setAttributesAndInfo must supply the SvgInfo
 * before getViewport is called, and style expansion only fills keys that are not already set.
 */
package ibex4.svg.nodes;

import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.svg.Math2;
import ibex4.svg.SvgInfo;
import ibex4.svg.SvgPoint;
import ibex4.svg.SvgRect;
import ibex4.svg.SvgViewbox;
import ibex4.svg.properties.CXProperty;
import ibex4.svg.properties.CYProperty;
import ibex4.svg.properties.ClipPathProperty;
import ibex4.svg.properties.ClipProperty;
import ibex4.svg.properties.FillOpacityProperty;
import ibex4.svg.properties.FontFamilyProperty;
import ibex4.svg.properties.FontSizeProperty;
import ibex4.svg.properties.FontStyleProperty;
import ibex4.svg.properties.FontWeightProperty;
import ibex4.svg.properties.GradientTransformProperty;
import ibex4.svg.properties.HeightProperty;
import ibex4.svg.properties.MarkerEndProperty;
import ibex4.svg.properties.MarkerMidProperty;
import ibex4.svg.properties.MarkerStartProperty;
import ibex4.svg.properties.NumericProperty;
import ibex4.svg.properties.OrientProperty;
import ibex4.svg.properties.PreserveAspectRatioProperty;
import ibex4.svg.properties.RProperty;
import ibex4.svg.properties.StrokeDashArrayProperty;
import ibex4.svg.properties.StrokeLineCapProperty;
import ibex4.svg.properties.StrokeLineJoinProperty;
import ibex4.svg.properties.StrokeMiterLimitProperty;
import ibex4.svg.properties.StrokeOpacityProperty;
import ibex4.svg.properties.StrokeWidthProperty;
import ibex4.svg.properties.TextDecorationProperty;
import ibex4.svg.properties.TransformProperty;
import ibex4.svg.properties.WidthProperty;
import ibex4.svg.properties.XProperty;
import ibex4.svg.properties.YProperty;
import ibex4.svg.properties.ZIndexProperty;
import ibex4.utils.DictionaryEntry;
import ibex4.utils.helpers.StringHelper;

import java.util.Iterator;

public abstract class Node
{
	public Node getParentNode()
	{
		return m_parent;
	}

	/**
	 * Does nothing in this class; subclasses can override it.
	 */
	public void finialise()
	{		
	}

	/**
	 * A CSS value never replaces a key that is already present, so attributes set earlier win.
	 * When several CSS values arrive for one key, the first one is kept.
	 */
	public void setAttributeFromCss(String name, String value)
	{
		if(_attributes == null)
			_attributes = new GenericMap();
		else if(_attributes.containsKey(name)) {
			return;
		}

		_attributes.setStringString(name, value);
	}
	
	/**
	 * Always overwrites any existing value, unlike setAttributeFromCss.
	 */
	public void setAttribute(String name, String value) {
		if(_attributes == null)
			_attributes = new GenericMap();

		_attributes.setStringString(name, value);		
	}

	/**
	 * The info is stored even when attribs is null. Every key is copied into the existing map,
	 * replacing same-named entries. Keys and values must be Strings, because the casts below throw
	 * otherwise.
	 */
	public void setAttributesAndInfo(SvgInfo info, GenericMap attribs)
	{
		_info = info;
		if(attribs == null)
			return;

		Iterator entryitr = attribs.keySet().iterator();
		while(entryitr.hasNext()) {
			// The DictionaryEntry only holds the key/value pair for the casts that follow.
			DictionaryEntry entry = new DictionaryEntry();
			entry.Key = entryitr.next();
			entry.Value = attribs.get(entry.Key);

			String key = (String)entry.Key;
			String value = (String)entry.Value;
			
			_attributes.setStringString(key, value);
		}
	}

	/**
	 * A null child is ignored. Setting the parent link is what lets the child's inherited lookups
	 * and viewport search reach this node.
	 */
	public void addChild(Node child)
	{
		if(child != null) {
			_children.push_back(child);
			child.setParent(this);
		}
	}

	public void setParent(Node other)
	{
		m_parent = other;
	}

	/**
	 * The walk starts at this node, so an SvgNode or SymbolNode returns itself. It returns null
	 * when neither this node nor any ancestor is one.
	 */
	public Node getParentViewportElement()
	{
		Node ptr = this;
		while(ptr != null) {
			if(ptr instanceof SvgNode || ptr instanceof SymbolNode)
				return ptr;

			ptr = ptr.m_parent;
		}

		return null;
	}

	public GenericList getChildren()
	{
		return _children;
	}

	/**
	 * Each property accessor creates its property object bound to this node on the first call and
	 * returns that same instance afterwards.
	 */
	public TransformProperty getTransformProperty() {
		if(_transform == null) {
			_transform = new TransformProperty(this);
		}

		return _transform;
	}
	
	public GradientTransformProperty getGradientTransformProperty() {
		if(_gradient_transform == null) {
			_gradient_transform = new GradientTransformProperty(this);
		}

		return _gradient_transform;
	}

	public FontSizeProperty getFontSize() {
		if(_font_size == null)
			_font_size = new FontSizeProperty(this);

		return _font_size;
	}

	public FontFamilyProperty getFontFamily() {
		if(_font_family == null)
			_font_family = new FontFamilyProperty(this);

		return _font_family;
	}

	public FontStyleProperty getFontStyle() {
		if(_font_style == null)
			_font_style = new FontStyleProperty(this);

		return _font_style;		
	}
	
	public TextDecorationProperty getTextDecoration() {
		if(_text_decoration == null)
			_text_decoration = new TextDecorationProperty(this);

		return _text_decoration;		
	}	

	public FontWeightProperty getFontWeight() {
		if(_font_weight == null)
			_font_weight = new FontWeightProperty(this);

		return _font_weight;		
	}

	/**
	 * Defaults to 1 and is clamped to the range 0 to 1.
	 */
	public NumericProperty getOpacity()
	{
		if(_opacity == null)
		{
			_opacity = new NumericProperty("opacity", this, 1.0f);
			_opacity.clamp(0.0f, 1.0f);
		}

		return _opacity;
	}

	public NumericProperty getTextLength()
	{
		if(m_text_length == null)
		{
			m_text_length = new NumericProperty("textLength", this, 1.0f);
		}

		return m_text_length;
	}
	
	/**
	 * If the specified text ends in "%", the float read is divided by 100 (a float of 50 becomes
	 * 0.5) before clamping to 0 to 1; the result is computed once and cached.
	 */
	public NumericProperty getOffset()
	{
		if(_offset == null) {
			_offset = new NumericProperty("offset", this, 0.0f);
			if(StringHelper.endsWith(_offset.getSpecified(), "%"))
			{
				_offset.setFloat(_offset.getFloat() / 100);
			}
			_offset.clamp(0.0f, 1.0f);
		}

		return _offset;
	}

	/**
	 * Fill and stroke opacity are clamped to 0 to 1 when first created.
	 */
	public FillOpacityProperty getFillOpacity()
	{
		if(_fill_opacity == null) {
			_fill_opacity = new FillOpacityProperty(this);
			_fill_opacity.clamp(0.0f, 1.0f);
		}

		return _fill_opacity;
	}

	public StrokeOpacityProperty getStrokeOpacity()
	{
		if(_stroke_opacity == null) {
			_stroke_opacity = new StrokeOpacityProperty(this);
			_stroke_opacity.clamp(0.0f, 1.0f);
		}

		return _stroke_opacity;	
	}

	public ClipProperty getClipProperty()
	{
		if(_clip == null)
			_clip = new ClipProperty(this);

		return _clip;		
	}

	public ClipPathProperty getClipPathProperty()
	{
		if(_clip_path == null)
			_clip_path = new ClipPathProperty(this);

		return _clip_path;
	}

	public OrientProperty getOrientProperty()
	{
		if(_orient == null)
			_orient = new OrientProperty(this);

		return _orient;
	}

	/**
	 * Uses an empty string as the default, which callers such as getViewBox rely on when they trim
	 * the result.
	 */
	public String getString(String property_name) {
		return getString(property_name, "");
	}

	/**
	 * Only an explicit "inherit" defers to the parent, which is passed the same default. A missing
	 * key returns the default without asking the parent. For example, a parent with fill="red" and
	 * a child with fill="inherit" gives "red", but a child without fill gives deflt.
	 */
	public String getString(String property_name, String deflt)
	{
		if(_attributes == null)
			return deflt;

		if(!_attributes.containsKey(property_name))
			return deflt;

		String value = _attributes.getString(property_name);
		
		if("inherit".equals(value)) {
			if(m_parent != null)
				return m_parent.getString(property_name, deflt);
			else
				return deflt;
		}

		return value;
	}

	/**
	 * This getter and the similar numeric ones return the resolved float rather than the cached
	 * property object.
	 */
	public float getWidth()
	{
		if(_width == null)
			_width = new WidthProperty(this);

		return _width.getFloat();
	}
	
	public StrokeDashArrayProperty getStrokeDashArrayProperty() {
		if(_stroke_dash_array == null)
			_stroke_dash_array = new StrokeDashArrayProperty(this);

		return _stroke_dash_array;
	}
	
	public StrokeLineCapProperty getStrokeLineCapProperty() {
		if(_stroke_line_cap == null)
			_stroke_line_cap = new StrokeLineCapProperty(this);

		return _stroke_line_cap;
	}
	
	public StrokeLineJoinProperty getStrokeLineJoinProperty() {
		if(_stroke_line_join == null)
			_stroke_line_join = new StrokeLineJoinProperty(this);

		return _stroke_line_join;		
	}

	/**
	 * Returns the resolved float value, not the property object.
	 */
	public float getStrokeMiterLimitProperty() {
		if(_stroke_miter_limit == null)
			_stroke_miter_limit = new StrokeMiterLimitProperty(this);

		return _stroke_miter_limit.getFloat();
	}

	public float getStrokeWidth()
	{
		if(_stroke_width == null)
			_stroke_width = new StrokeWidthProperty(this);

		return _stroke_width.getFloat();
	}

	public float getHeight()
	{
		if(_height == null)
			_height = new HeightProperty(this);

		return _height.getFloat();
	}

	public PreserveAspectRatioProperty getPreserveAspectRatioProperty()
	{
		if(_preserve_aspect_ratio == null)
			_preserve_aspect_ratio = new PreserveAspectRatioProperty(this);

		return _preserve_aspect_ratio;
	}

	public float getX()
	{
		if(_x == null)
			_x = new XProperty(this);

		return _x.getFloat();
	}

	public SvgInfo getInfo()
	{
		return _info;
	}

	public float getCX()
	{
		if(_cx == null)
			_cx = new CXProperty(this);

		return _cx.getFloat();
	}

	public float getCY()
	{
		if(_cy == null)
			_cy = new CYProperty(this);

		return _cy.getFloat();
	}

	public RProperty getR()
	{
		if(_r == null)
			_r = new RProperty(this);

		return _r;
	}

	/**
	 * rx, ry, x1, x2, y1, y2, refX, refY, dx, dy, fx and fy default to 0 when unset.
	 */
	public float getRX()
	{
		if(_rx == null)
			_rx = new NumericProperty("rx", this, 0.0f);

		return _rx.getFloat();
	}

	public float getRY()
	{
		if(_ry == null)
			_ry = new NumericProperty("ry", this, 0.0f);

		return _ry.getFloat();
	}

	public float getX1()
	{
		if(_x1 == null)
			_x1 = new NumericProperty("x1", this, 0.0f);

		return _x1.getFloat();
	}
	
	public float getRefY()
	{
		if(_refY == null)
			_refY = new NumericProperty("refY", this, 0.0f);

		return _refY.getFloat();
	}
	
	public float getRefX()
	{
		if(_refX == null)
			_refX = new NumericProperty("refX", this, 0.0f);

		return _refX.getFloat();
	}

	public float getX2()
	{
		if(_x2 == null)
			_x2 = new NumericProperty("x2", this, 0.0f);

		return _x2.getFloat();
	}

	public float getY1()
	{
		if(_y1 == null)
			_y1 = new NumericProperty("y1", this, 0.0f);

		return _y1.getFloat();
	}

	public float getY2()
	{
		if(_y2 == null)
			_y2 = new NumericProperty("y2", this, 0.0f);

		return _y2.getFloat();
	}

	public float getY()
	{
		if(_y == null)
			_y = new YProperty(this);

		return _y.getFloat();
	}

	public float getDY()
	{
		if(_dy == null)
			_dy = new NumericProperty("dy", this, 0.0f);

		return _dy.getFloat();
	}

	public float getDX()
	{
		if(_dx == null)
			_dx = new NumericProperty("dx", this, 0.0f);

		return _dx.getFloat();
	}

	/**
	 * Built once and cached. A non-empty viewBox attribute is parsed by SvgViewbox. Otherwise an
	 * SvgNode uses its own x, y, width and height, and any other node gets an all-zero box.
	 */
	public SvgViewbox getViewBox()
	{
		if(_viewbox == null) {
			String attr = getString("viewBox").trim();
			if(attr.length() == 0) {
				float x = 0.0f;
				float y = 0.0f;
				float width = 0.0f;
				float height = 0.0f;

				if(this instanceof SvgNode) {
					SvgNode svgSvgElm = (SvgNode)this;
					x = svgSvgElm.getX();
					y = svgSvgElm.getY();
					width = svgSvgElm.getWidth();
					height = svgSvgElm.getHeight();
				}

				_viewbox = new SvgViewbox(x, y, width, height);
			}
			else {
				_viewbox = new SvgViewbox(attr);
			}
		}

		return _viewbox;
	}

	public SvgRect getViewport()
	{
		if(_viewport == null) {
			// The search starts at the parent, so a viewport element never measures against
			// itself. Calling getViewport on the found ancestor recurses up the chain. With no
			// ancestor, both parent sizes are 0 and percentages resolve to 0.
			Node pve = m_parent != null ? m_parent.getParentViewportElement() : null;

			float calcParentVPWidth = 0.0f;
			float calcParentVPHeight = 0.0f;
			if(pve != null) {
				calcParentVPWidth = pve.getViewport().getWidth();
				calcParentVPHeight = pve.getViewport().getHeight();
			}

			// Horizontal values resolve against the parent width and vertical ones against the
			// parent height. An empty x or y falls back to 0, and an empty width or height falls
			// back to the inner userspace pixel size in _info, so _info must be non-null here.
			float x = getViewportProperty(this, "x", getString("x"), calcParentVPWidth, 0.0f, 1);
			float y = getViewportProperty(this, "y", getString("y"), calcParentVPHeight, 0.0f, 0);
			float width = getViewportProperty(this, "width", getString("width"), calcParentVPWidth, _info.inner_width_userspace_pixels, 1);
			float height = getViewportProperty(this, "height", getString("height"), calcParentVPHeight, _info.inner_height_userspace_pixels, 0);

			_viewport = new SvgRect(x, y, width, height);
		}

		return _viewport;
	}

	/**
	 * Reports only whether the key exists, not whether its value is valid.
	 */
	public boolean getHasViewbox()
	{
		if(_attributes == null)
			return false;

		return _attributes.containsKey("viewBox");
	}

	public boolean getHas(String name)
	{
		if(_attributes == null)
			return false;

		return _attributes.containsKey(name);
	}

	public boolean getHasX()
	{
		return getHas("x");
	}

	public boolean getHasY()
	{
		return getHas("y");
	}

	public boolean getHasDX()
	{
		return getHas("dx");
	}
	
	public boolean getHasClass()
	{
		return getHas("class");
	}
	
	public boolean getHasTransform()
	{
		return getHas("transform");
	}

	public boolean getHasDY()
	{
		return getHas("dy");
	}

	/**
	 * Walks up the ancestors and falls back to "black".
	 */
	public String getStopColor()
	{
		return getStringInherited("stop-color", "black");
	}

	/**
	 * Walks up the ancestors and falls back to 1.
	 */
	public float getStopOpacity()
	{
		return getFloatInherited("stop-opacity", 1.0f);
	}
	
	/**
	 * The node's own value wins unless it is "inherit". A missing key or "inherit" moves the
	 * lookup to the parent with the same default, and the root returns deflt. For example, with
	 * root stop-color="blue" and no value on the child, the result is "blue".
	 */
	public String getStringInherited(String name, String deflt)
	{
		if(_attributes != null && _attributes.containsKey(name)) {
			String value = _attributes.getString(name);
			if("inherit".equals(value)) {
				if(m_parent == null)
					return deflt;
				else
					return m_parent.getStringInherited(name, deflt);
			}
			else
				return value;
		}

		if(m_parent == null)
			return deflt;

		return m_parent.getStringInherited(name, deflt);
	}	

	/**
	 * Same ancestor walk as getStringInherited, but a found value is converted with
	 * SvgRect.parseToFloat.
	 */
	public float getFloatInherited(String name, float deflt)
	{
		if(_attributes != null && _attributes.containsKey(name)) {
			String value = _attributes.getString(name);
			if("inherit".equals(value)) {
				if(m_parent == null)
					return deflt;
				else
					return m_parent.getFloatInherited(name, deflt);
			}
			else
				return SvgRect.parseToFloat(value);
		}

		if(m_parent == null)
			return deflt;

		return m_parent.getFloatInherited(name, deflt);
	}

	/**
	 * A percentage is taken from the text. For example, "50%" with a parent size of 800 strips the
	 * "%", parses 50, divides by 100 and gives 400. A non-percentage value is read through a
	 * NumericProperty for propertyName on the node, with default 0, instead of parsing inValue. An
	 * empty value returns defaultValue.
	 */
	private float getViewportProperty(Node node, String propertyName, String inValue, float calcParentVP, float defaultValue, int dir)
	{
		inValue = inValue.trim();
		float ret;
		if(inValue.length() > 0) {
			if(inValue.endsWith("%")) {				
				float perc = SvgRect.parseToFloat(StringHelper.sub(inValue, 0, inValue.length() - 1)) / 100.0f;
				ret = (calcParentVP) * perc;
			}
			else {
				NumericProperty np = new NumericProperty(propertyName, node, 0.0f);
				ret = np.getFloat();
			}
		}
		else {
			ret = defaultValue;
		}

		return ret;
	}

	/**
	 * False in the base class; PathNode overrides it to return true.
	 */
	public boolean getSupportsTransform() {
		return false;
	}

	/**
	 * A TextNode counts as a graphics element unless it is also a TSpanNode or a StyleNode.
	 */
	public boolean getIsGraphicsElement()
	{
		return this instanceof CircleNode ||
			this instanceof EllipseNode ||
			this instanceof LineNode ||
			this instanceof PathNode ||
			this instanceof PolygonNode ||
			this instanceof PolylineNode ||
			this instanceof RectNode ||
			(this instanceof TextNode && !(this instanceof TSpanNode) && !(this instanceof StyleNode)) ||
			this instanceof UseNode;
	}

	public boolean getIsContainerElement()
	{
		
		return this instanceof DefsNode ||
			this instanceof GNode ||
			this instanceof MarkerNode ||
			this instanceof PatternNode ||
			this instanceof SvgNode ||
			this instanceof SymbolNode ||
			this instanceof ANode ||
			this instanceof GlyphNode ||
			this instanceof MaskNode ||
			this instanceof MissingGlyphNode ||
			this instanceof SwitchNode ||
			this instanceof ANode;
	}
	
	/**
	 * Returns the z-index resolved as an int by ZIndexProperty.
	 */
	public int getZIndex()
	{
		if(_z_index == null) {
			_z_index = new ZIndexProperty(this);
		}

		return _z_index.getInt();
	}
	
	/**
	 * Splits the "style" attribute into declarations and adds them as ordinary attributes. For
	 * example, "fill:red; stroke:blue" adds fill=red and stroke=blue.
	 */
	public void expandStyleAttributeIfNotDone()
	{
		if(_style_attribute_expanded)
			return;

		// The flag is set before any early return, so the expansion is attempted at most once per
		// node.
		_style_attribute_expanded = true;

		if(_attributes == null && !_attributes.containsKey("style"))
			return;

		String style = _attributes.getString("style");
		if(style == null || style.length() == 0)
			return;

		String[] parts = StringHelper.Split(style, ';');
		if(parts == null)
			return;

		for(int i = 0; i < parts.length; i++)
		{
			String part = parts[i];
			String[] keyval = StringHelper.Split(part, ':');
			// Declarations without a ':' are skipped. For "a:b:c" only "b" is used as the value.
			if(keyval == null || keyval.length < 2)
				continue;

			String key = keyval[0].trim();
			String val = keyval[1].trim();

			// Attributes that are already present take priority over style declarations.
			if(!_attributes.containsKey(key)) {
				_attributes.setObject(key, val);
			}
		}
	}

	/**
	 * Returns the node's own map, so changes made through it change this node's attributes.
	 */
	public GenericMap getAttributes() { return _attributes; }

	public abstract String getTypeName();

	/**
	 * False in the base class.
	 */
	public boolean getSupportsChildren() { return false; }
	
	public MarkerStartProperty getMarkerStart() {
		if(_marker_start == null)
		{
			_marker_start = new MarkerStartProperty(this);
		}

		return _marker_start;
	}
	
	public MarkerMidProperty getMarkerMid() {
		if(_marker_mid == null)
		{
			_marker_mid = new MarkerMidProperty(this);
		}

		return _marker_mid;
	}
	
	public MarkerEndProperty getMarkerEnd() {
		if(_marker_end == null)
		{
			_marker_end = new MarkerEndProperty(this);
		}

		return _marker_end;
	}
	
	/**
	 * Reads "markerWidth"; defaults to 3 when unset.
	 */
	public float getMarkerWidth()
	{
		if(_marker_width == null) {
			_marker_width = new NumericProperty("markerWidth", this, 3.0f);
		}

		return _marker_width.getFloat();
	}
	
	/**
	 * Reads "markerHeight"; defaults to 3 when unset, like getMarkerWidth.
	 */
	public float getMarkerHeight()
	{
		if(_marker_height == null) {
			_marker_height = new NumericProperty("markerHeight", this, 3.0f);
		}

		return _marker_height.getFloat();
	}

	/**
	 * Returns the direction from start to end in degrees, using atan2(dy, dx). For example, start
	 * (0,0) and end (1,1) give 45; end (-1,0) gives 180.
	 */
	protected float getAngleFrom2Points(SvgPoint start, SvgPoint end) {
		float dx = end.x - start.x;
		float dy = end.y - start.y;
		float theta = Math2.toDegrees(Math2.Atan2(dy, dx));
		return theta;
	}
	
	public float getFx() {
		if(_fx == null) {
			_fx = new NumericProperty("fx", this, 0.0f);
		}

		return _fx.getFloat();
	}
	
	public float getFy() {
		if(_fy == null) {
			_fy = new NumericProperty("fy", this, 0.0f);
		}

		return _fy.getFloat();
	}

	/**
	 * Guards expandStyleAttributeIfNotDone so the style string is split only once.
	 */
	private boolean _style_attribute_expanded;

	/**
	 * Attribute names mapped to their raw string values. They are read by getString, the inherited
	 * lookups and the property objects.
	 */
	private GenericMap _attributes = new GenericMap();
	/**
	 * Child nodes in the order addChild appended them.
	 */
	private GenericList _children = new GenericList();
	/**
	 * Document-level info supplied by setAttributesAndInfo; getViewport reads its inner userspace
	 * size.
	 */
	private SvgInfo _info;

	/**
	 * Set by addChild or setParent; it is null at the root, which ends every upward walk.
	 */
	private Node m_parent;
	/**
	 * Cached property objects; each stays null until its accessor is first called.
	 */
	private WidthProperty _width;
	private HeightProperty _height;
	private XProperty _x;
	private YProperty _y;
	private CYProperty _cy;
	private CXProperty _cx;
	private RProperty _r;
	private FontFamilyProperty _font_family;
	private FontStyleProperty _font_style;
	private FontWeightProperty _font_weight;
	private FontSizeProperty _font_size;
	private TextDecorationProperty _text_decoration;
	private OrientProperty _orient;
	private NumericProperty _refX;
	private NumericProperty _refY;
	private NumericProperty _x1;
	private NumericProperty _x2;
	
	private NumericProperty _rx;
	private NumericProperty _ry;
	
	private NumericProperty _y1;
	private NumericProperty _y2;
	
	private NumericProperty _fx;
	private NumericProperty _fy;
	
	private PreserveAspectRatioProperty _preserve_aspect_ratio;
	private SvgViewbox _viewbox;
	private SvgRect _viewport;
	private TransformProperty _transform;
	private GradientTransformProperty _gradient_transform;
	private ClipProperty _clip;
	private ClipPathProperty _clip_path;
	private StrokeWidthProperty _stroke_width;
	private ZIndexProperty _z_index;
	private NumericProperty _opacity;
	private NumericProperty m_text_length;
	private NumericProperty _offset;
	private FillOpacityProperty _fill_opacity;
	private StrokeOpacityProperty _stroke_opacity;
	private NumericProperty _marker_width;
	private NumericProperty _marker_height;
	
	private MarkerEndProperty _marker_end;
	private MarkerMidProperty _marker_mid;
	private MarkerStartProperty _marker_start;
	private NumericProperty _dx;
	private NumericProperty _dy;
	private StrokeDashArrayProperty _stroke_dash_array;
	private StrokeLineCapProperty _stroke_line_cap;
	private StrokeLineJoinProperty _stroke_line_join;
	private StrokeMiterLimitProperty _stroke_miter_limit;
}
