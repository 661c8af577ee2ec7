/*
 * Spinner for the rich-text toolbar that refuses one system spinner background drawable and makes
 * every single-argument selection change jump without animation.
 */
package com.samsung.android.voc.community.ui.posting;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class RichToolbarCustomSpinner extends AppCompatSpinner {
    public RichToolbarCustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void setBackgroundResource(int resid) {
        // The drawable id is looked up at runtime in the "android" package; a resid that matches
        // it is dropped, and any other id is applied.
        if (Resources.getSystem().getIdentifier("tw_spinner_show_button_background_material", "drawable", "android") != resid) {
            super.setBackgroundResource(resid);
        }
    }
    @Override
    public void setSelection(int position) {
        // Forwards with animate set to false.
        super.setSelection(position, false);
    }
}
