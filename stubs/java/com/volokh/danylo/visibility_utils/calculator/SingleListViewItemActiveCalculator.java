// Stand-in for list-visibility-utils (com.github.danylovolokh:list-visibility-utils), a small working
// replacement:
// when scrolling stops (and on the first layout, where the list calls onScrollStateIdle), the most
// visible item becomes the active one and the one before is deactivated.
package com.volokh.danylo.visibility_utils.calculator;

import android.view.View;

import com.volokh.danylo.visibility_utils.items.ListItem;
import com.volokh.danylo.visibility_utils.scroll_utils.ItemsPositionGetter;

import java.util.List;

public class SingleListViewItemActiveCalculator implements ListItemsVisibilityCalculator {
    private final Callback<ListItem> mCallback;
    private final List<? extends ListItem> mListItems;
    private int mCurrentPosition = -1;
    private View mCurrentView;

    public SingleListViewItemActiveCalculator(Callback<ListItem> callback, List<? extends ListItem> listItems) {
        mCallback = callback;
        mListItems = listItems;
    }

    /** Child views are in list order, the first one at firstVisiblePosition. */
    @Override
    public void onScrollStateIdle(ItemsPositionGetter itemsPositionGetter, int firstVisiblePosition, int lastVisiblePosition) {
        int mostVisible = -1, mostPercents = 0;
        View mostView = null;
        for (int position = Math.max(firstVisiblePosition, 0); position <= lastVisiblePosition && position < mListItems.size(); position++) {
            View view = itemsPositionGetter.getChildAt(position - firstVisiblePosition);
            int percents = view == null ? 0 : mListItems.get(position).getVisibilityPercents(view);
            if (percents > mostPercents) {
                mostVisible = position;
                mostPercents = percents;
                mostView = view;
            }
        }
        if (mostVisible == -1 || (mostVisible == mCurrentPosition && mostView == mCurrentView)) return;
        if (mCurrentPosition != -1 && mCurrentPosition < mListItems.size()) {
            mCallback.deactivateCurrentItem(mListItems.get(mCurrentPosition), mCurrentView, mCurrentPosition);
        }
        mCurrentPosition = mostVisible;
        mCurrentView = mostView;
        mCallback.activateNewCurrentItem(mListItems.get(mostVisible), mostView, mostVisible);
    }

    /** The active item changes only when scrolling stops. */
    @Override
    public void onScroll(ItemsPositionGetter itemsPositionGetter, int firstVisibleItem, int visibleItemCount, int scrollState) {
    }

    public interface Callback<T extends ListItem> {
        void activateNewCurrentItem(T newListItem, View newView, int newViewPosition);

        void deactivateCurrentItem(T listItemToDeactivate, View view, int position);
    }
}
