/*
 * LinearLayout that adds given insets on top of the padding it had when constructed.
 */
package com.cydarix.randomvideo.livechatcall.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class InsetableLinearlayout extends LinearLayout implements Insetable
{
	private Rect insets = new Rect();

	public InsetableLinearlayout(Context context) {
		super(context);
		initInsets();
	}
	public InsetableLinearlayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initInsets();
	}
	public InsetableLinearlayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initInsets();
	}

	private void initInsets() {
		// Snapshot of the base padding from XML. setInsets adds to this snapshot, not to the
		// current padding, so repeated calls don't accumulate.
		insets.set(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
	}

	@Override public final boolean isInsetable() { return true; }
	@Override public final void setInsets(int left, int top, int right, int bottom) {
		// Example: base top 8 with inset 24 gives top padding 32, and a second call with 24 still
		// gives 32.
		setPadding(left + insets.left, top + insets.top, right + insets.right, bottom + insets.bottom);
	}
}
