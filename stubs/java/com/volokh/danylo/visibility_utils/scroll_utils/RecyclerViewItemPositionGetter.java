// Stand-in for list-visibility-utils (com.github.danylovolokh:list-visibility-utils), a small working
// replacement:
// the child views of a RecyclerView with a LinearLayoutManager.
package com.volokh.danylo.visibility_utils.scroll_utils;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewItemPositionGetter implements ItemsPositionGetter {
    private final LinearLayoutManager mLayoutManager;

    public RecyclerViewItemPositionGetter(LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        mLayoutManager = layoutManager;
    }

    @Override
    public View getChildAt(int index) {
        return mLayoutManager.getChildAt(index);
    }
}
