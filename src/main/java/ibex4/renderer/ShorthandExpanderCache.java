/*
 * Maps integer property ids to the expander objects that split shorthand properties into their
 * parts. Each expander is created once in the constructor and shared by every later lookup. The
 * ids index a fixed 344-slot array.
 */
package ibex4.renderer;

import ibex4.properties.shorthand.BackgroundPositionProperty;
import ibex4.properties.shorthand.BackgroundProperty;
import ibex4.properties.shorthand.BleedWidthProperty;
import ibex4.properties.shorthand.BorderBottomProperty;
import ibex4.properties.shorthand.BorderBreakProperty;
import ibex4.properties.shorthand.BorderColorProperty;
import ibex4.properties.shorthand.BorderLeftProperty;
import ibex4.properties.shorthand.BorderProperty;
import ibex4.properties.shorthand.BorderRightProperty;
import ibex4.properties.shorthand.BorderSpacingProperty;
import ibex4.properties.shorthand.BorderStyleProperty;
import ibex4.properties.shorthand.BorderTopProperty;
import ibex4.properties.shorthand.BorderWidthProperty;
import ibex4.properties.shorthand.FontProperty;
import ibex4.properties.shorthand.MarginProperty;
import ibex4.properties.shorthand.PaddingProperty;
import ibex4.properties.shorthand.PageBreakAfterProperty;
import ibex4.properties.shorthand.PageBreakBeforeProperty;
import ibex4.properties.shorthand.PageBreakInsideProperty;
import ibex4.properties.shorthand.PositionProperty;
import ibex4.properties.shorthand.ShortHandPropertyExpander;
import ibex4.properties.shorthand.SizeProperty;
import ibex4.properties.shorthand.TextDecorationProperty;
import ibex4.properties.shorthand.TrimWidthProperty;
import ibex4.properties.shorthand.VerticalAlignProperty;
import ibex4.properties.shorthand.WhiteSpaceShorthandExpander;

public class ShorthandExpanderCache
{
	/**
	 * Indexed directly by property id. Slots without an expander stay null.
	 */
	private ShortHandPropertyExpander[] _expanders = new ShortHandPropertyExpander[344];	
		
	public ShorthandExpanderCache(){				
		_expanders[232] = new BackgroundProperty();
		_expanders[233] = new BackgroundPositionProperty();
					
		_expanders[234] = new BorderProperty();
		_expanders[235] = new BorderBottomProperty();
		_expanders[237] = new BorderLeftProperty();
		_expanders[238] = new BorderRightProperty();
		_expanders[239] = new BorderStyleProperty();
		_expanders[236] = new BorderColorProperty();
		_expanders[240] = new BorderSpacingProperty();
		_expanders[241] = new BorderTopProperty();
		_expanders[242] = new BorderWidthProperty();
		_expanders[339] = new BorderBreakProperty();
		_expanders[244] = new FontProperty();
		_expanders[245] = new MarginProperty();
		_expanders[246] = new PaddingProperty();
		_expanders[247] = new PageBreakAfterProperty();
		_expanders[248] = new PageBreakBeforeProperty();
		_expanders[249] = new PageBreakInsideProperty();
		_expanders[250] = new PositionProperty();
		_expanders[251] = new SizeProperty();
		_expanders[252] = new VerticalAlignProperty();
		_expanders[253] = new WhiteSpaceShorthandExpander();				
		_expanders[243] = new TextDecorationProperty();		
		_expanders[304] = new BleedWidthProperty();
		_expanders[309] = new TrimWidthProperty();
	}
	
	/**
	 * Returns null both for ids outside 0 to 343 and for ids with no expander, so callers must
	 * check for null. For example, get(344) returns null without touching the array.
	 */
	public ShortHandPropertyExpander get(int id){
		//null is a valid value for ids without an expander.
		if(id >= 0 && id < _expanders.length){
			return _expanders[id];
		}
		return null;
	}
}
