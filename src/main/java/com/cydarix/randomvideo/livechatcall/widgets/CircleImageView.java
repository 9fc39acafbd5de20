/*
 * Image view that clips its drawing to a circle, or to a rounded rectangle when the rcRoundCorner
 * attribute gives a radius. onMeasure rebuilds the clip path from the measured size. draw paints
 * that path as an opaque mask in one layer, then draws the image in a second layer whose SRC_IN
 * paint keeps only pixels over the mask. setClip(false) skips both layers and draws the plain
 * image.
 */
package com.cydarix.randomvideo.livechatcall.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.cydarix.randomvideo.livechatcall.R;

public class CircleImageView extends AppCompatImageView
{
	/**
	 * One-attribute styleable array, so the radius is read at index 0.
	 */
	public static final int[] CircleImageView = { R.attr.rcRoundCorner };

	private Path clipPath = new Path();
	private Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private Paint xferPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean clipEnabled = true;
	/**
	 * -1 means no radius was set, which selects the circle clip.
	 */
	private int cornerRadius = -1;

	public CircleImageView(Context context) {
		this(context, null);
	}
	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		maskPaint.setStyle(Paint.Style.FILL);
		maskPaint.setColor(Color.BLACK);
		xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		if(attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs, CircleImageView);
			cornerRadius = ta.getDimensionPixelSize(0, -1);
			ta.recycle();
		}
	}

	@Override
	public void draw(Canvas canvas) {
		// Draw the mask shape, then composite the image onto it with SRC_IN
		if(clipEnabled) {
			float width = getMeasuredWidth();
			float height = getMeasuredHeight();
			canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
			canvas.drawPath(clipPath, maskPaint);
			// This layer is composited with SRC_IN when restored, so the image survives only where
			// the mask was drawn.
			canvas.saveLayer(0, 0, width, height, xferPaint, Canvas.ALL_SAVE_FLAG);
		}
		super.draw(canvas);
		if(clipEnabled) {
			// The two restores match the two saveLayer calls; the first merges the image through
			// the mask.
			canvas.restore();
			canvas.restore();
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// For a 200x120 view the radius is 60 and the circle is centred at (100, 60), so the wider
		// sides are trimmed.
		float radius = Math.min(getMeasuredWidth(), getMeasuredHeight()) / 2f;

		clipPath.reset();
		if(cornerRadius == -1) {
			clipPath.addCircle(getMeasuredWidth() / 2f, getMeasuredHeight() / 2f, radius, Path.Direction.CCW);
		} else {
			clipPath.addRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), cornerRadius, cornerRadius, Path.Direction.CCW);
		}
	}

	public void setClip(boolean enabled) {
		clipEnabled = enabled;
	}
}
