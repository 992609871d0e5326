/*
 * A mutable holder for line drawing settings: visibility, shadow, color, alpha, thickness and
 * several sizes. All fields are public, and the setters store values unchanged. The range and
 * color annotations are hints for tooling only and are never checked at runtime. toString reports
 * only some of the fields.
 */
package www.bjanir.haoyu.edu.ui.component.pickers.common;

import android.support.annotation.ColorInt;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;

import app.text.LogHelper;

public class LineConfig
{
	public boolean shadowVisible = false;
	public boolean visible = true;
	public int color = 0xFF83CDE6;
	/**
	 * Kept separately from color, whose own alpha byte is already 0xFF. The annotated range is 1
	 * to 255, but nothing enforces it.
	 */
	public int alpha = 220;
	public float thick = 1.0f;
	/**
	 * The size fields stay 0 until a caller sets them.
	 */
	public int width = 0;
	public int height = 0;
	public int itemHeight = 0;
	public int wheelSize = 0;
	
	public LineConfig()
	{
	}
	
	
	public LineConfig(@FloatRange(from = 0, to = 1) float thick)
	{
	}
	
	@IntRange(from = 1, to = 255)
	public int getAlpha()
	{
		return alpha;
	}
	
	@ColorInt
	public int getColor()
	{
		return color;
	}
	
	public int getHeight()
	{
		return height;
	}
	
	public int getItemHeight()
	{
		return itemHeight;
	}
	
	public float getThick()
	{
		return thick;
	}
	
	public int getWheelSize()
	{
		return wheelSize;
	}
	
	public int getWidth()
	{
		return width;
	}
	
	public boolean isShadowVisible()
	{
		return shadowVisible;
	}
	
	public boolean isVisible()
	{
		return visible;
	}
	
	/**
	 * Out-of-range values are stored as given, because the annotation adds no check.
	 */
	public void setAlpha(@IntRange(from = 1, to = 255) int alpha)
	{
		this.alpha = alpha;
	}
	
	public void setColor(@ColorInt int color)
	{
		this.color = color;
	}
	
	public void setHeight(int height)
	{
		this.height = height;
	}
	
	public void setItemHeight(int itemHeight)
	{
		this.itemHeight = itemHeight;
	}
	
	public void setShadowVisible(boolean shadowVisible)
	{
		this.shadowVisible = shadowVisible;
	}
	
	public void setThick(float thick)
	{
		this.thick = thick;
	}
	
	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}
	
	public void setWheelSize(int wheelSize)
	{
		this.wheelSize = wheelSize;
	}
	
	public void setWidth(int width)
	{
		this.width = width;
	}
	
	@Override
	public String toString()
	{
		// Only visible, color, alpha, thick and width appear, and color is printed as a decimal
		// int rather than hex.
		StringBuilder sb = LogHelper.newBuilderString("visible=");
		sb.append(visible);
		sb.append("color=");
		sb.append(color);
		sb.append(", alpha=");
		sb.append(alpha);
		sb.append(", thick=");
		sb.append(thick);
		sb.append(", width=");
		sb.append(width);
		
		return sb.toString();
	}
	
	public enum DividerType
	{
		FILL,WRAP
	}
}
