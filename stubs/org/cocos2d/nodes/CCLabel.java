// Stand-in for the cocos2d-android engine: a text node in a font from the app's assets.
package org.cocos2d.nodes;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CCLabel extends CCSprite {
	public enum TextAlignment {
		LEFT, CENTER, RIGHT
	}

	private Paint m_paint = new Paint();
	private String m_strText;
	private ccColor3B m_color = ccColor3B.ccWHITE;

	public static CCLabel makeLabel(String string, String fontname, float fontsize) {
		return new CCLabel(string, fontname, fontsize);
	}

	/**
	 * Dimensions and alignment are ignored in this stub, so the size fits the text rather than the
	 * given box.
	 */
	public static CCLabel makeLabel(String string, CGSize dimensions, TextAlignment alignment, String fontname, float fontsize) {
		return new CCLabel(string, fontname, fontsize);
	}

	protected CCLabel(String string, String fontname, float fontsize) {
		m_paint.setTypeface(Typeface.createFromAsset(CCDirector.sharedDirector().m_context.getAssets(), fontname));
		m_paint.setTextSize(fontsize);
		setString(string);
	}

	public void setString(String string) {
		m_strText = string;
		setContentSize(CGSize.make(m_paint.measureText(string), m_paint.getTextSize()));
	}

	public String getString() {
		return m_strText;
	}

	public void setColor(ccColor3B color) {
		m_color = color;
	}

	public ccColor3B getColor() {
		return m_color;
	}
}
