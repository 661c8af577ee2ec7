/*
 * Builds a TabLayout whose tabs each use a custom layout with a title TextView, adding one tab per
 * string handed to setTitle.
 */
package com.samsung.android.voc.club.ui.zircle.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.club.R;

import java.util.ArrayList;
import java.util.List;

public class ZircleTabLayout extends TabLayout {

    /**
     * Holds the list most recently passed to setTitle; init starts it as an empty list.
     */
    private List<String> titles;

    public ZircleTabLayout(Context context) {
        super(context);
        init(context);
    }

    public ZircleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZircleTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressLint("ResourceAsColor")
    private void init(Context context) {
        titles = new ArrayList<>();
    }

    /**
     * Appends tabs without removing existing ones, so a second call adds a second set; the
     * caller's list reference is kept, not a copy.
     */
    public void setTitle(List<String> list){
        titles = list;
        for (String title : list) {
            Tab _mTab = newTab();
            _mTab.setCustomView(R.layout.club_z_zircle_tab_left);
            // If the custom layout yields no view, the tab is still added but gets no title.
            if (_mTab.getCustomView() != null) {
                ((TextView) _mTab.getCustomView().findViewById(R.id.club_zircle_tab_title)).setText(title);
            }
            addTab(_mTab);
        }
    }

}
