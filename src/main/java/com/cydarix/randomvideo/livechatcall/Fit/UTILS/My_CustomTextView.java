/*
 * A TextView that loads font/roboto.ttf from the app's assets and applies it in each of its three
 * constructors.
 */
package com.cydarix.randomvideo.livechatcall.Fit.UTILS;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class My_CustomTextView extends AppCompatTextView {



    public My_CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The two-argument constructor is the one used when the view is inflated from XML. The
        // font file is decoded again for each new view.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/roboto.ttf");
        setTypeface(typeface);

    }

    @Override
    protected void onDraw(Canvas canvas){

        super.onDraw(canvas);
    }

    public My_CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/roboto.ttf");
        setTypeface(typeface);
    }

    public My_CustomTextView(Context context) {
        super(context);

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/roboto.ttf");
        setTypeface(typeface);
    }

}
