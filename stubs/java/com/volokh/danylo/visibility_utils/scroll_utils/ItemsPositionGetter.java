// Stand-in for list-visibility-utils (com.github.danylovolokh:list-visibility-utils), a small working
// replacement:
// the list's child views, in list order.
package com.volokh.danylo.visibility_utils.scroll_utils;

import android.view.View;

public interface ItemsPositionGetter {
    View getChildAt(int index);
}
