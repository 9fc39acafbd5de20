/*
 * Declares one hook that turns a Context and resource id into a Bitmap.
 */
package com.cydarix.randomvideo.livechatcall.CommonClass;

import android.content.Context;
import android.graphics.Bitmap;

public interface ScrollingImageViewBitmapLoader {
    Bitmap loadBitmap(Context context, int resid);
}
