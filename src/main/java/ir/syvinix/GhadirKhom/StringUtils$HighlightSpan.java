package ir.syvinix.GhadirKhom;

import android.text.style.BackgroundColorSpan;

/**
 * A background highlight created with color 0.
 */
class StringUtils$HighlightSpan extends BackgroundColorSpan
{

	protected StringUtils$HighlightSpan()
	{
		super(0);
	}
}
