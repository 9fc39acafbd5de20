// Stand-in for list-visibility-utils (com.github.danylovolokh:list-visibility-utils), a small working
// replacement:
// a list entry that the calculator can measure, activate and deactivate.
package com.volokh.danylo.visibility_utils.items;

import android.view.View;

public interface ListItem {
    int getVisibilityPercents(View view);

    void setActive(View newActiveView, int newActiveViewPosition);

    void deactivate(View currentView, int position);
}
