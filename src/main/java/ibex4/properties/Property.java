/*
 * Stores one formatting property as its specified text plus an integer type code, and converts
 * that text into numbers for a given object in the tree when asked. getInteger, getDouble, getMps,
 * getPts and getString (for ordinary types) first call parseIfRequired. That method sends
 * expression-typed values to the parser and then lets makeNumberFromString try to classify plain
 * text as a length or a percentage. getMps and getPts then convert by type code into thousandths
 * of a point or into points. They resolve percentages and em values against an ancestor chosen by
 * _percentRefersTo and against property 66 of that ancestor. Expression values are parsed again
 * from the saved original text on each call, so results depend on the container passed in, and
 * _type, _specified and _contentSize can change between calls.
 */
package ibex4.properties;

import ibex4.color.ColorFactory;
import ibex4.color.FOColour;
import ibex4.constants.PrecisionLevels;
import ibex4.constants.ScalingConstants;
import ibex4.exceptions.BadPropertyAccessException;
import ibex4.exceptions.IbexException;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.tables.FOTable;
import ibex4.formattingobjects.tables.FOTableBody;
import ibex4.formattingobjects.tables.FOTableRow;
import ibex4.interfaces.AnObjectWhichDoesNotCreateAreas;
import ibex4.interfaces.NotParseable;
import ibex4.logging.Logger;
import ibex4.logical.LogicalPage;
import ibex4.logical.ObjectWithAttributes;
import ibex4.parser.ParserBase;
import ibex4.parser.ParserFactory;
import ibex4.properties.bases.ColorInherit;
import ibex4.properties.bases.LengthPercentage;
import ibex4.properties.generated.ColumnWidthProperty;
import ibex4.properties.generated.ExternalDestinationProperty;
import ibex4.properties.generated.FontSizeProperty;
import ibex4.properties.generated.IdProperty;
import ibex4.properties.generated.RefIdProperty;
import ibex4.properties.generated.SrcProperty;
import ibex4.properties.generated.TitleProperty;
import ibex4.regions.MainReferenceArea;
import ibex4.regions.NormalFlowReferenceArea;
import ibex4.regions.SpanReferenceArea;
import ibex4.renderer.RenderingContext;
import ibex4.utils.Convert;
import ibex4.utils.helpers.ByteHelper;
import ibex4.utils.helpers.StringHelper;

/**
 * Root class for all properties.
 */

abstract public class Property{

    /**
     * The value as specified, without units
     */
    private String _specified;

    /**
     * Copy of _specified taken the first time a type-5 value is parsed, so later calls to
     * parseIfRequired can parse the same text again.
     */
    private String _originalSpecified;


    /**
     * The size to use when resolving content-dependent percentages,
     * set by getMps(container, contentSize)
     */
    private int _contentSize;
    /**
     * The type of this property
     */
    protected int _type = 0;

    /**
     * Set to 5 once this property has held a type-5 value, and kept after _type changes, so
     * parseIfRequired knows to restore _originalSpecified and parse again.
     */
    protected int _originalType = 0;
    /**
     * The field in the parent formatting object to use for percentage resolution
     */
    protected int _percentRefersTo;

    /**
     * Public flag, only stored and returned by this class; setSpecified and set do not check it.
     */
    public boolean _readonly;

    /**
     * Starts as NOT_FROM_SHORTHAND, so createdByShorthand() is false until
     * setCreatedByShorthandLevel records a level.
     */
    protected short _createdByShorthandLevel = PrecisionLevels.NOT_FROM_SHORTHAND;

    /**
     * Type 4 is the unclassified-text type that makeNumberFromString later tries to turn into a
     * length or percentage; _specified stays null here.
     */
    public Property(RenderingContext rc){
        _type = 4;
    }

    /**
     * Stores the type and text as given, with no parsing or validation until a getter is called.
     */
    public Property(int type, String specified){
        _type = type;
        _specified = specified;
    }
    /**
     * Set the type and the specified value
     * @param type  type
     * @param specified value
     */
    public void set(int type, String specified){
        // If the old value was type 5, keep the marker in _originalType so parseIfRequired still
        // restores and parses the saved original text after this change.
        if (_type == 5){
            _originalType = 5;
        }
        _type = type;
        _specified = specified;
    }
    /**
     *
     * @param b readonly
     */
    public void setReadOnly(boolean b){
        // Only records the flag; no setter in this class refuses writes because of it.
        _readonly = b;
    }
    public boolean getParseResultsShouldBeNumeric(){
        // When this returns false, parseIfRequired skips makeNumberFromString and leaves type-4
        // text as it is.
        return true;
    }

    /**
     * Called after a property was set; does nothing here.
     *
     * @param rc RenderingContext
     * @param wasJustSet Property
     */
    public void postSetSortingOfMinOptMax(RenderingContext rc, Property wasJustSet){

    }

    /**
     * Get the name of this property
     */
    abstract public String getName();

    /**
     * Get the ID of this property
     */
    public short getId(){
        // Base value 0 for properties that report no id.
        return 0;
    }
    /**
     * Subclasses should override this to perform any initialisation
     *
     * @param rc RenderingContext
     */
    public void initialise(RenderingContext rc){}

    /**
     * If a property value is a percentage, which item should that % refer to
     * @param refe referent
     * @return The previous value for _percentRefersTo
     */
    public int setRefersTo(int refe) {
        // Returns the old referent so a caller can set a temporary referent and put the previous
        // one back afterwards.
        int old = _percentRefersTo;
        _percentRefersTo = refe;
        return old;
    }

    /**
     * The referent of a percentage value; this property cannot be a percentage
     * @return Len
     */
    public Len getPercentageOf(ObjectWithAttributes container){
        // Always throws, naming the property and its specified text, so a percentage on a property
        // that cannot take one fails loudly.
        throw new IbexException
            ("property  '"+getName() +"' is set to '"+getSpecified()+"' but this property cannot be a percentage ");
    }
    /**
     * @param Id PropId
     * @return Property
     */
    public Property get(short Id){
        // Always throws; only compound properties that hold sub-properties by id can answer this.
        throw new BadPropertyAccessException(this.getClass());
    }
    /**
     * is specified == "auto"
     * @param container ObjectWithAttributes
     * @return boolean
     */
    public boolean getIsAuto(ObjectWithAttributes container){
        // Compares the raw text without parsing, so an expression that would evaluate to "auto"
        // gives false here.
        return "auto".equals(_specified);
    }

    public boolean getIsAScalingConstant(){
        // A null value is not a scaling constant; otherwise the text must equal one of the three
        // ScalingConstants values exactly.
        if (_specified == null){
            return false;
        }
        if (ScalingConstants.SCALE_TO_FIT.equals(_specified)){
            return true;
        }
        if (ScalingConstants.SCALE_DOWN_TO_FIT.equals(_specified)){
            return true;
        }
        if (ScalingConstants.SCALE_UP_TO_FIT.equals(_specified)){
            return true;
        }
        return false;
    }
    /**
     * is specified == "inherit"
     *
     * @return boolean
     */
    public boolean getIsInherit(){
        // Raw text comparison with no parsing; a null value gives false.
        return "inherit".equals(_specified);
    }

    public boolean getIsNormal(){
        // Raw text comparison with no parsing; a null value gives false.
        return "normal".equals(_specified);
    }
    /**
     * is specified == "none"
     */
    public boolean getIsNone(){
        // Raw text comparison with no parsing; a null value gives false.
        return "none".equals(_specified);
    }
    /**
     * use getString() or getSpecifiedWithUnits() if possible
     */
    protected String getSpecified(){
        // Returns the stored text, which after parsing may be the converted number rather than
        // what was written.
        return _specified;
    }

    public boolean getSpecifiedEquals(String value){
        // A null argument gives false even when _specified is itself null.
        if (value == null){
            return false;
        }
        return value.equals(_specified);
    }
    /**
     * Modified version of getSpecified() for output
     */
     public String getSpecifiedWithUnits(){
        // Appends the unit suffix for the current type, so "25" with type 7 becomes "25%"; other
        // types return the bare text, and a null value gives just the suffix or an empty string.
        ibex4.utils.StringBuilder buff = new ibex4.utils.StringBuilder();
        if (_specified != null)
            buff.append(_specified);
        // unit suffix for each length type
        switch(_type){
            case 7  : buff.append("%"); break;
            case 12 : buff.append("cm"); break;
            case 16 : buff.append("mm"); break;
            case 10 : buff.append("pc"); break;
            case 14 : buff.append("pt"); break;
            case 9  : buff.append("in"); break;
            case 11 : buff.append("px"); break;
            case 13 : buff.append("em"); break;
            default : break;
        }
        return buff.toString();
    }
    protected boolean propertyCanBeDependent(){
        // Base answer false; subclasses may override it.
        return false;
    }
    /**
     * @param rc RenderingContext
     * @param s String
     */
    public void setSpecified(RenderingContext rc, String s){
        // Replaces only the text; _type is left as it was, so callers must make sure the old type
        // code still fits the new text.
        _specified = s;
    }
    public boolean getIsReadOnly(){
        return _readonly;
    }
    public void setSpecifiedInBaseOnly(String s){
        // Writes the text directly, whatever subclasses do in setSpecified.
        _specified = s;
    }
    /**
     * @param mps mps
     */
    public void setMps(int mps){
        // Type 15 means the text holds whole thousandths of a point: setMps(14500) stores "14500",
        // which getMps returns as 14500 and getPts as 14.5.
        _type = 15;
        _specified= Convert.toString(mps, ByteHelper.NZFormat);
    }
    protected void warnBadCall(String func){
        // Only logs; callers still return their own fallback value after this.
        Logger.getLogger().warning("Called "+func+"() on wrong type of attribute '"+this.getClass().getName()+"'");
    }

    /**
     *
     * @param container The current object to which the property belongs.  This and it's 'parents' ( in the broadest sense ) can be considered.
     * @return 0 if the value cannot be parsed
     */
    public short getShort(ObjectWithAttributes container){
        // Narrowing cast keeps only the low 16 bits, so an integer outside the short range wraps
        // instead of being clamped.
        int value = getInteger(container);
        return (short)value;
    }
    /**
     * Integer value of a value without units
     *
     * @param container The current object to which the property belongs.  This and it's 'parents' ( in the broadest sense ) can be considered.
     * @return 0 if the value cannot be parsed
     */
    public int getInteger(ObjectWithAttributes container){
        // Parse first, because an expression or unclassified value only gets its numeric type from
        // parseIfRequired.
        parseIfRequired(container);
        try{
            switch(_type){
                case 2:
                case 6:{
                    // Types 2 and 6 hold plain numbers; the cast truncates toward zero, so "3.7"
                    // gives 3 and "-3.7" gives -3.
                    return (int)Convert.ToDouble(_specified, ByteHelper.NZFormat);
                }
                // Any other type, including lengths and percentages, logs a warning and falls
                // through to return 0.
                default : warnBadCall("getInteger"); break;
            }
        }catch(Exception ex){
            // Unparseable text is logged with the object's XML location and the method returns 0.
            Logger.getLogger().severe
                ("Could not convert property \""+getName()+"\" value '"+_specified+
                 "' to a number, object location "+container.getXMLLocation());
        }
        return 0;
    }


    /**
     * Same type rules as getInteger but keeps the fraction; conversion errors are not caught here
     * and reach the caller.
     */
    public double getDouble(ObjectWithAttributes container){
        parseIfRequired(container);
        switch(_type){
            case 2:
            case 6:{
                return Convert.ToDouble(_specified, ByteHelper.NZFormat);
            }
            default : warnBadCall("getDouble"); break;
        }
        return 0.0;
    }

    /*---------------------------- Length properties----------------------------*/



    /**
     *
     * @param container The current object to which the property belongs.  This and it's 'parents' ( in the broadest sense ) can be considered.
     * @param contentSize int content size
     * @return int
     */
    public int getMps(ObjectWithAttributes container, int contentSize){
        // The content size stays in the field after this call, so a later getMps(container) with a
        // content-dependent referent reuses the last size passed in.
        _contentSize = contentSize;
        return getMps(container);
    }

    /**
     * Get the object whose dimension to use for percentage calculations.
     * @return ObjectWithAttributes
     */
    protected ObjectWithAttributes getParentWhichCreatesAreas(ObjectWithAttributes container){
        // A LogicalPage resolves percentages against itself rather than against a parent.
        if (container instanceof LogicalPage){
            return container;
        }
        // Any other object starts from its parent; a root object yields null, which getMps treats
        // as having no reference size.
        ObjectWithAttributes source = container.getParent();
        if (source == null){
            return null;
        }
        switch(_percentRefersTo){
           // For referents 0 and 1, objects that create no areas are passed over so the percentage
           // refers to the nearest ancestor with real dimensions.
           case 0 : // fall  through
           case 1 : {
               // skip objects which do not create areas
               while((source != null) && (source instanceof AnObjectWhichDoesNotCreateAreas)){
                   source = source.getParent();
               }
               break;
           }
           default : break;
        }
        return source;
    }

    public void parseIfRequired(ObjectWithAttributes container){
        // Id and ref-id values are always treated as plain type-4 text and are never sent to the
        // parser.
        if (this instanceof IdProperty ||this instanceof RefIdProperty ){
            _type = 4;
        }else if (_type == 5){
            // On first parse the original type and text are saved before parsing, so later calls
            // can start again from the same expression.
            _originalType = 5;
            _originalSpecified = _specified;
            ParserBase parser = ParserFactory.make();
            parser.parse(container, this, _specified);
        }else if (_originalType == 5){
            // Already parsed once: restore the saved expression and parse it again, so the result
            // reflects the container given to this call and not an earlier one.
            _specified = _originalSpecified;
            ParserBase parser = ParserFactory.make();
            parser.parse(container, this, _specified);
        }

        // inherited colour values are resolved by the parser
        if ((this instanceof ColorInherit) && (_specified != null)  && _specified.startsWith("inherited-property-value") ){
            ParserBase parser = ParserFactory.make();
            parser.parse(container, (Property)this, _specified);
        }

        // Runs after any parsing, so text produced by the parser can still be classified as a
        // length or percentage.
        if (getParseResultsShouldBeNumeric()){
            makeNumberFromString();
        }
    }

    /**
     * If the type is 4, see if _specified can be converted to a length or percentage
     */
    protected void makeNumberFromString(){
        // Only unclassified type-4 text is examined; values already typed are left alone.
        if (_type != 4){
            return;
        }

        try{
            // Tries a length first and a percentage only if that fails, so "10mm" becomes a length
            // and "50%" a percentage.
            if (!LengthPercentage.setIfLength(this, _specified)){
                LengthPercentage.setIfPercentage(this, _specified);
            }
        }catch(Exception ex){
          // can be numbers which aren't lengths
        }
    }

    /**
     *
     * @param container If this is null, don't try to calculate percentages
     * @return int
     */
    public int getMps(ObjectWithAttributes container){

        // Stays null unless a percentage or em case looks up a reference object.
        ObjectWithAttributes source = null;
        // Reference dimension in thousandths of a point; it stays 0 when no container or source is
        // found, so a percentage then gives 0.
        int master_width = 0;

        try{
            // Parse first so expressions and unclassified text have a numeric type before the
            // switch.
            parseIfRequired(container);

            // Empty text and "auto" both give 0, before any type check.
            if (StringHelper.empty(_specified)){
                return 0;
            }
            if ("auto".equals(_specified)){
                return 0;
            }

            switch(_type){
                // A value still typed 5 after parsing has no numeric result and gives 0.
                case 5:
                    return 0;
                case 7:{   // percentage
                    if (container != null){
                        // For font-size this skips ancestors that share the same property
                        // instance; for other properties it uses the nearest area-creating
                        // ancestor.
                        source = getParentWhichIsHigherThanWhereWeInheritedPropertyFrom(container);
                        // Referent 8 keeps the source as found; only referent 1 swaps in the
                        // MainReferenceArea when the source is a normal flow nested in a span.
                        if (_percentRefersTo == 8){
                            // keep the source as found
                        }else if ((_percentRefersTo == 1)
                                  && (source instanceof NormalFlowReferenceArea)
                                  && (source.getParent() instanceof SpanReferenceArea)
                                  && (source.getParent().getParent() instanceof MainReferenceArea)
                              ){
                            // a normal flow inside a span refers to its MainReferenceArea
                                source = source.getParent().getParent(); // the MainReferenceArea
                        }
                        // With no source the switch is skipped and master_width stays 0, so the
                        // percentage resolves to 0.
                        if (source != null){
                          switch(_percentRefersTo){
                             case 2 : {
                                 // Referent 2 takes property 66 of the source, resolved in
                                 // thousandths of a point with the source as container.
                                 master_width = source.get((short)66).getMps(source);
                                 break;
                             }
                             case 1 : {
                               // Referent 1 uses the block-progression dimension allocated to the
                               // source.
                               master_width = source.allocation_block_progression_dimension;
                               break;
                             }
                             case 5 : {
                               // Referent 5 uses the size stored by getMps(container,
                               // contentSize); a zero size is logged and gives a 0 result.
                               master_width = _contentSize;
                               if (_contentSize == 0){
                                  Logger.getLogger().warning("Use a content- dependent property with 0 content width");
                               }
                               break;
                             }
                             case 7 : {
                                 // Referent 7 on a LogicalPage uses the page's non-rotatable area
                                 // height; any other container uses the source's content inline
                                 // dimension.
                                 if(container instanceof LogicalPage){
                                     LogicalPage lp = (LogicalPage)container;
                                     master_width = lp.nonrotateablearea.height;
                                 }else{
                                     master_width = source.content_inline_progression_dimension;
                                 }
                                 break;
                             }
                             case 0 : {
                                 // Referent 0 uses the source's content inline dimension.
                                 master_width = source.content_inline_progression_dimension;

                                 // A table row with no inline dimension of its own borrows its
                                 // body's, and if that is also 0 its table's.
                                 if (master_width == 0){
                                     // a table row takes the width of its body, or else of its table
                                     if (source instanceof FOTableRow){
                                         FOTableBody body = source.getContainingTableBody();
                                         master_width = body.content_inline_progression_dimension;
                                         if (master_width == 0){
                                             FOTable tab = body.getContainingTable();
                                             master_width = tab.content_inline_progression_dimension;
                                         }
                                     }
                                 }
                                 break;
                             }
                             case 6 : {
                               // Referent 6 on a LogicalPage uses the non-rotatable area width;
                               // any other container uses the source's content inline dimension.
                               if(container instanceof LogicalPage){
                                   LogicalPage lp = (LogicalPage)container;
                                   master_width = lp.nonrotateablearea.width;
                               }else{
                                   master_width = source.content_inline_progression_dimension;
                               }
                               break;
                             }
                             case 8 : {
                                 // Referent 8 reads sub-property 287 of property 106 on the source
                                 // and resolves it with the source as container.
                                 master_width = source.get((short)106).get((short)287).getMps(source);
                                 break;
                             }
                             default : {
                                 // An unknown referent is logged and 100 is returned instead of a
                                 // scaled value.
                                 Logger.getLogger().severe
                                    ("Unknown value of _percentRefersTo("
                                     +_percentRefersTo+")");
                                 return 100;
                             }
                           }
                        }
                    }
                    // really have a length now (in mps)
                    double width = 0.0;


                    try{
                        // Scales the reference dimension by the percentage: master_width 400000
                        // with "25" gives 400000 * 25 / 100 = 100000.
                        width = ((double)master_width) * Convert.ToDouble(_specified, ByteHelper.NZFormat)/ 100.0;
                    }catch(Exception ex){
                        Logger.getLogger().warning
                           ("Cannot caculate percentage for attribute '"+
                            getName()+"' for value '"+_specified, ex);
                        // Text that cannot be read as a number yields 100, the same fallback as an
                        // unknown referent.
                        return 100;
                    }
                    // The cast truncates any fraction of a thousandth of a point.
                    return (int)width;
                }
                // Fixed unit factors to thousandths of a point: 1mm = 2834.467 and 1cm = 28344.67,
                // so "10" in mm gives (int)28344.67 = 28344.
                case 16: return (int)(Convert.ToDouble(_specified, ByteHelper.NZFormat)* 2834.467041015625);   // mm
                case 12: return (int)(Convert.ToDouble(_specified, ByteHelper.NZFormat)* 28344.669921875);     // cm
                // 1pt = 1000, 1pc = 12 points = 12000, 1in = 72 points = 72000; "1.5" in inches
                // gives 108000.
                case 14: return (int)(Convert.ToDouble(_specified, ByteHelper.NZFormat) * 1000.0);             // pt
                case 10: return (int)(Convert.ToDouble(_specified, ByteHelper.NZFormat) * 12000.0);            // pc
                // Type 15 text is already in thousandths of a point and must be a whole number for
                // ToInt32.
                case 15: return Convert.ToInt32(_specified, ByteHelper.NZFormat);                             // mps
                case 9 : return (int)(Convert.ToDouble(_specified, ByteHelper.NZFormat) * 72000.0);            // in
                case 13: {   // em
                    // Without a container there is nothing to measure from, so 12 points (12000)
                    // is returned after logging.
                    if (container == null){
                       Logger.getLogger().severe
                          ("Getting property '"+_specified+"' but container is null");
                       return 12*1000;
                    }

                    source = container;
                    // An em font size is relative to the parent's size, so its base comes from the
                    // nearest area-creating parent; other properties use the container's own font
                    // size.
                    if (this instanceof FontSizeProperty){
                        source = getParentWhichCreatesAreas(container);
                    }
                    int baseValue = 0;
                    if (source == null){
                        if (container != null && container.getParent() == null){
                        }
                    }

                    if (source == null){
                        // With no source the base falls back to 12 points, i.e. 12000.
                        baseValue = 12 * 1000;
                    }else{
                        boolean found = false;
                        // Property 66 of the source is the base for em values.
                        Property prop = source.get((short)66);
                        // use the font size from the nearest object which has this property instance
                        if ( prop != null){
                            ObjectWithAttributes parent_stack_ptr = source;
                            while(parent_stack_ptr != null){
                                // Walks up from the source to the first ancestor that holds this
                                // same property instance and resolves the value with that ancestor
                                // as container.
                                if (parent_stack_ptr.getHasThisInstanceOfAProperty(prop)){
                                    baseValue = source.get((short)66).getMps(parent_stack_ptr);
                                    found = true;
                                    break;
                                }
                                parent_stack_ptr = parent_stack_ptr.getParent();
                            }
                        }
                        if (! found){
                           // If no ancestor holds that instance, the value is resolved on the
                           // source itself.
                           baseValue = source.get((short)66).getMps(source);
                        }
                    }
                    // Multiply the base by the em count and truncate: a 12000 base with "2" gives
                    // 24000, and "1.5" gives 18000.
                    baseValue = (int)(baseValue * Convert.ToDouble(_specified, ByteHelper.NZFormat));
                    return baseValue;
                }
                // 1px = 0.75pt = 750 thousandths of a point, so "16" in px gives 12000.
                case 11: return (int)(Convert.ToDouble(_specified, ByteHelper.NZFormat) * 750.0);              // px
                default                  :{
                // Type 6 "0" is accepted as a zero length without a warning; any other type or
                // value warns and returns 0.
                if (_type == 6 && "0".equals(_specified)){
                    return 0;
                }else{
                    warnBadCall("getMps");
                    return 0;
                }}
            }
        }catch(Exception ex){
           // Any conversion error in the cases above logs and returns 12 points, i.e. 12000.
           Logger.getLogger().warning
              ("error converting value '"+_specified+"' of property '"+getName()+"' to a double", ex);
           return 12 *1000;
        }
    }

    /**
     * numeric type int
     * @return int
     */
    public int getType(){
        // The raw code read by the unit switches above, e.g. 7 for percent and 14 for points.
        return _type;
    }

    public float getPts(ObjectWithAttributes container){
        // Returns points as a float; unlike getMps there is no truncation to whole thousandths.
        float result = 0.0f;

        try{
            parseIfRequired(container);

            // Empty text gives 12 points here, where getMps gives 0.
            if (StringHelper.empty(_specified)){
                return 12.0f;
            }

            switch(_type){
                case 7:{   // percentage
                    // In points, a percentage always refers to property 66 of the chosen ancestor,
                    // not to a width or height.
                    container = getParentWhichIsHigherThanWhereWeInheritedPropertyFrom(container);
                    if (container == null){
                        Logger.getLogger().severe
                           ("Getting property '"+_specified+"' but container is null");
                        return 12.0f;
                    }
                    float baseValue = 0.0f;

                        if (container == null ){
                            baseValue = 12.0f;
                        }else{
                            // The ancestor's property 66 is resolved in points with that ancestor
                            // as container.
                            baseValue = container.get((short)66).getPts(container);
                        }
                    float fontSize = 12.0f;
                    try{
                        // 150 under a 10pt base gives 10 * 150 / 100 = 15pt.
                        fontSize = (float)(baseValue* Convert.ToDouble(_specified, ByteHelper.NZFormat)/ 100.0);
                    }catch(Exception ex){
                        Logger.getLogger().warning
                           ("Cannot caculate percentage for attribute '"+
                            getName()+"' for value '"+_specified, ex);
                        // Unreadable percentage text returns 100, matching the fallback in getMps.
                        return 100.0f;
                    }

                    return fontSize;
                }

                case 16:   // mm
                        // Same factors as getMps divided by 1000: 1mm = 2.834467pt, 1cm =
                        // 28.34467pt, 1pc = 12pt, 1in = 72pt.
                        result =  2.834467f * (float)Convert.ToDouble(_specified, ByteHelper.NZFormat);
                        return result;
                case 12:   // cm
                        result =  28.34467f * (float)Convert.ToDouble(_specified, ByteHelper.NZFormat);
                        return result;
                case 14:   // pt
                        result =  (float)Convert.ToDouble(_specified, ByteHelper.NZFormat);
                        return result;
                case 10:   // pc
                        result =  12.0f * (float)Convert.ToDouble(_specified, ByteHelper.NZFormat);
                        return result;
                case 15:{   // mps
                    // Type 15 text is thousandths of a point, so "14500" becomes 14.5pt.
                    result =  (float)Convert.ToDouble(_specified, ByteHelper.NZFormat);
                    result = result / 1000.0f;
                    return result;
                }
                case 9:   // in
                        result =  72.0f * (float)Convert.ToDouble(_specified, ByteHelper.NZFormat);
                        return result;
                case 13        : {   // em
                    // An em value cannot be resolved without a container, so 12 points is returned
                    // after a warning.
                    if (container == null){
                       Logger.getLogger().warning
                          ("internal error, getPts() container == null ");
                       return 12.0f;
                    }
                    // An em value is multiplied by the font size in points of the ancestor found
                    // here, or of the element itself for properties other than font-size.
                    // For example, 2em under 9pt gives 18pt.
                    ObjectWithAttributes parent = (this instanceof FontSizeProperty)
                        ? getParentWhichIsHigherThanWhereWeInheritedPropertyFrom(container) : container;
                    // A font-size with no distinct ancestor falls back to 12 points.
                    if (parent == null){
                        return 12.0f;
                    }
                    Property parentProp = parent.get((short)66);
                    float parentSize = parentProp.getPts(parent);
                    // Multiply the em count by the chosen object's own property 66 in points; "2"
                    // under a 9pt parent gives 18pt.
                    result =  (float)Convert.ToDouble(_specified, ByteHelper.NZFormat) * parentSize;
                    return result;
                }
                case 11     : {   // px
                    // 750 thousandths of a point per pixel, so "16" gives 12pt.
                    result = 750.0f * (float)Convert.ToDouble(_specified, ByteHelper.NZFormat);
                    result = result / 1000.0f;
                    return result;
                }
                default:{
                      // Any other type warns and returns 12 points.
                      warnBadCall("getPts");
                      result = 12.0f;
                      return result;
        }}
        }catch(Exception ex){
           // Conversion failures give 12 points, the same default as an empty value.
           Logger.getLogger().warning
              ("error converting value '"+_specified+"' of property '"+getName()+"' to a pts",ex);
           return 12.0f;
        }
    }
    private ObjectWithAttributes getParentWhichIsHigherThanWhereWeInheritedPropertyFrom(ObjectWithAttributes container){
        // Only font-size needs the special walk; other properties use the nearest area-creating
        // ancestor.
        if (!(this instanceof FontSizeProperty)){
            return getParentWhichCreatesAreas(container);
        }
        ObjectWithAttributes parent = null;
        if (container != null){
            // A root container gives a null parent, which callers treat as having no base size.
            parent = container.getParent();
            if (parent != null){
                // skip ancestors which share this font size property
                Property parentProp = parent.get((short)66);
                // While an ancestor's property 66 is this same instance, the value was inherited
                // from there, so keep climbing until a different instance or the root is reached.
                while (this == parentProp && parent != null){
                    parent = parent.getParent();
                    if (parent != null){
                        parentProp = parent.get((short)66);
                    }
                }
            }
        }
        return parent;
    }
    public void setPts(String s){
        // Needs at least one character before "pt", so "12pt" sets type 14 with text "12", while
        // "pt" or "12px" only logs a warning and leaves the value as it was.
        if ((s != null) && (s.length() > 2) && s.endsWith("pt") ){
            _type = 14;
            _specified = s.substring(0, s.length() - "pt".length());
        }else{
            Logger.getLogger().warning
               ("Cannot set attribute '"+getName()+"' to a value which is not in points '"+s+"'");
        }
    }

    /**
     * Not a colour property; warns and returns transparent
     */
    public FOColour getColor(ObjectWithAttributes container){
        // Non-colour properties warn and answer transparent, so callers always get a colour
        // object.
        warnBadCall("getColor");
        return ColorFactory.make(ColorInherit.TRANSPARENT);
    }

    /**
     * Get the parent font size
     */
    protected Len getPercentageOfFontSizeOfParent(ObjectWithAttributes container){
       Len result = new Len();
       // The result has units 3 and a value in points from getPts; a root container leaves the
       // value at its default.
       result.units = 3;

       ObjectWithAttributes parent = container.getParent();
       if (parent == null){
           return result;
       }
       // The parent's property 66 is resolved with the child container as context, not with the
       // parent.
       result.value = parent.get((short)66).getPts(container);

       return result;
    }
    /**
     * Get the font size of the element we are on
     */
    protected Len getPercentageOfFontSizeOfThis(ObjectWithAttributes container){
       Len result = new Len();
       // Uses the container's own property 66 in points; a null container gives the default value.
       result.units = 3;

       if (container == null){
           return result;
       }
       result.value = container.get((short)66).getPts(container);
       return result;
   }
    protected Len getPercentageOfHeightOfThis(ObjectWithAttributes container){
       Len result = new Len();
       result.units = 5;

       if (container == null){
           return result;
       }
       // Height uses the block-progression dimension allocated to the container; the result has
       // units 5.
       result.value = container.allocation_block_progression_dimension;
       return result;
   }

    /**
     * Get the parent height
     */
    protected Len getPercentageOfHeightOfParent(ObjectWithAttributes container){
        ObjectWithAttributes parent = container.getParent();

        Len result = new Len();
        result.units = 5;

        if (parent == null){
            return result;
        }
        // Uses the parent's allocated block-progression dimension; a root container leaves the
        // value at its default.
        result.value = parent.allocation_block_progression_dimension;
        return result;
    }

    /**
     * Get the parent width
     */
    protected Len getPercentageOfWidthOfParent(ObjectWithAttributes container){
        ObjectWithAttributes parent = container.getParent();
        // Skips only one level of non-area-creating parent, unlike getParentWhichCreatesAreas,
        // which loops.
        if(parent instanceof AnObjectWhichDoesNotCreateAreas){
            parent = parent.getParent();
        }

        Len result = new Len();
        result.units = 5;
        if (parent == null){
            return result;
        }
        // Uses the allocated inline dimension, not the content inline dimension used by the
        // content-width variant below.
        result.value = parent.allocation_ipd;
        return result;
    }

    /**
     * Width of the nearest block level ancestor
     */
    protected Len getPercentageWidthOfContainingBlock(ObjectWithAttributes container){
        ObjectWithAttributes parent = container.getParent();
        // Climbs to the nearest block-level ancestor, starting at the parent so the container
        // itself is never chosen.
        while(parent != null){
            if (parent instanceof BlockLevelNode){
                break;
            }
            parent = parent.getParent();
        }
        Len result = new Len();
        result.units = 5;
        if (parent == null){
            return result;
        }
        // Allocated inline dimension of that block; with no block-level ancestor the value is left
        // at its default.
        result.value = parent.allocation_ipd;
        return result;
    }
    /**
     * Content width of the nearest block level ancestor
     */
    protected Len getPercentageContentWidthOfContainingBlock(ObjectWithAttributes container){
        // Same walk as getPercentageWidthOfContainingBlock but reads the content inline dimension,
        // which excludes what the allocation includes beyond content.
        ObjectWithAttributes parent = container.getParent();
        while(parent != null){
            if (parent instanceof BlockLevelNode){
                break;
            }
            parent = parent.getParent();
        }
        Len result = new Len();
        result.units = 5;
        if (parent == null){
            return result;
        }
        result.value = parent.content_inline_progression_dimension;
        return result;
    }

    protected void warnBadAttribute(String value, String replacement){
       // Only logs the bad value and the replacement; the caller must store the replacement
       // itself.
       Logger.getLogger().warning("cannot set attribute '"+getName()+
                         "' to value '"+value+"', possibly attribute needs units, using value '"+replacement+"'");
    }



    /**
     * Do the minimum to make this equal to the rhs property
     *
     * @param rhs Property
     */
    public void setFrom(Property rhs){
        // Copies only the type and text; the saved original expression, referent, read-only flag
        // and shorthand level are not copied.
        _type = rhs._type;
        _specified = rhs._specified;
    }
    /**
     * Set the precision level of the shorthand which created this property
     */
    public void setCreatedByShorthandLevel(short creatorPrecisionLevel){
        // The level is compared with others by createdByLowerPrecisionLevel to decide which
        // setting wins.
        _createdByShorthandLevel = creatorPrecisionLevel;
    }

    /**
     * The precision level of the shorthand which created this property
     */
   public short createdByShorthandLevel(){
        return _createdByShorthandLevel;
    }
   public int getPrecision(){
        // Returns the same shorthand level, widened to int.
        return _createdByShorthandLevel;
   }

    public boolean createdByLowerPrecisionLevel(short otherLevel){
        // Strict comparison: equal levels count as not lower, so an equal-level setting does not
        // report this one as lower.
        if (_createdByShorthandLevel < otherLevel) {
            return true;
        }
        return false;
    }
    /**
     * @return true if this property was created by a shorthand
     */
    public boolean createdByShorthand(){
        // Any level other than NOT_FROM_SHORTHAND counts as created by a shorthand.
        return (_createdByShorthandLevel != PrecisionLevels.NOT_FROM_SHORTHAND);
    }
    /**
     * The value as a string, parsed if required
     */
    public String getString(ObjectWithAttributes container){

           // NotParseable properties, src, title, external destination and
           // proportional-column-width values are returned as raw text without parsing.
           if (this instanceof NotParseable){
               return _specified;
           }
           if ((this instanceof SrcProperty)
               || (this instanceof TitleProperty)
             ){
               return _specified;
            }else if (this instanceof ExternalDestinationProperty){
               return _specified;
            }else if ((this instanceof ColumnWidthProperty)
                    && (_specified != null)
                    && (_specified.startsWith("proportional-column-width"))
                    ){
               return _specified;
            }
            else{
                 // Plain text containing "(" is retyped as 5 so parseIfRequired sends it to the
                 // parser as an expression.
                 try{
                     if (
                         (_type == 4)
                         && (_specified != null)
                         && (_specified.indexOf("(") > -1) ){
                         // values containing '(' are parsed later
                         _type = 5;
                     }
                     // Parsing may change _specified, so the returned text is the parsed result.
                     parseIfRequired(container);
                 }catch(Exception ex){
                     // Any failure during parsing makes the whole value read as "auto".
                     return "auto";
                 }
                 return _specified;
             }
    }
}
