/*
 * Tab strip whose tabs use a custom text view that is restyled on each selection change: the
 * selected tab gets bold text on the selected background, and a tab losing selection gets normal
 * text on the unselected one. One flag shared by all tabs lets a tap on the current tab toggle its
 * look off and on. setData fills the strip from tag items without selecting any, and cancelSelect
 * resets every tab's look without changing which tab the layout holds as selected.
 */
package com.samsung.android.voc.club.ui.zircle.post;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.club.R;

import java.util.List;

public class MyTabLayout extends TabLayout {

    /**
     * One flag for the whole strip, not one per tab; it records whether the current tab is drawn
     * as selected, and onTabReselected reads it to decide which way to toggle.
     */
    private boolean isSelected = false;

    public MyTabLayout(Context context) {
        super(context);
        init();
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                if(tab == null || tab.getCustomView() == null){
                    return;
                }

                // Assumes the custom view contains club_z_post_tab_item, as the layout set in
                // setData does; tabs without a custom view are skipped above.
                TextView item = tab.getCustomView().findViewById(R.id.club_z_post_tab_item);
                item.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                item.setBackgroundResource(R.drawable.club_zpost_bg_select);
                item.setGravity(Gravity.CENTER_HORIZONTAL);

                isSelected = true;
            }

            @Override
            public void onTabUnselected(Tab tab) {
                if(tab == null || tab.getCustomView() == null){
                    return;
                }

                TextView item = tab.getCustomView().findViewById(R.id.club_z_post_tab_item);
                item.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                item.setBackgroundResource(R.drawable.club_zpost_bg_unselect);
                item.setGravity(Gravity.CENTER_HORIZONTAL);
            }

            @Override
            public void onTabReselected(Tab tab) {
                if(tab == null || tab.getCustomView() == null){
                    return;
                }
                TextView item = tab.getCustomView().findViewById(R.id.club_z_post_tab_item);
                // Example: tap tab A (drawn selected, flag true), tap A again (drawn unselected,
                // flag false), tap once more (drawn selected again). After cancelSelect the flag
                // is false, so the next tap on the still-current tab restores its selected look.
                if(isSelected){
                    item.setBackgroundResource(R.drawable.club_zpost_bg_unselect);
                    item.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    isSelected = false;
                }else{
                    item.setBackgroundResource(R.drawable.club_zpost_bg_select);
                    item.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    isSelected = true;
                }
                item.setGravity(Gravity.CENTER_HORIZONTAL);
            }
        });
    }

    public void setData(List<ZmePostTagsItem> lTagsItem){
        for (ZmePostTagsItem item : lTagsItem){
            Tab tab = newTab();
            tab.setCustomView(R.layout.club_z_post_tab_view);
            if(tab.getCustomView() != null){
                TextView txTitle = tab.getCustomView().findViewById(R.id.club_z_post_tab_item);
                txTitle.setText(item.getTitle());
                tab.setText(item.getTitle());
                tab.setTag(item.getId());
            }
            // Adding with false leaves the current selection as it is, so no selection styling
            // runs while the tabs are filled.
            addTab(tab, false);
        }
    }

    public void cancelSelect(){
        for(int i=0; i<getTabCount(); ++i){
            Tab tab = getTabAt(i);
            if(tab == null || tab.getCustomView() == null){
                continue;
            }
            TextView textView = tab.getCustomView().findViewById(R.id.club_z_post_tab_item);
            textView.setBackgroundResource(R.drawable.club_zpost_bg_unselect);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            isSelected = false;
        }
    }
 }
