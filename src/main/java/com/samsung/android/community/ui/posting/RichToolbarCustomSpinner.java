/*
 * Spinner that ignores requests to use one particular framework drawable, looked up by name in the
 * android package, as its background; every other resource id passes through.
 */
package com.samsung.android.community.ui.posting;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class RichToolbarCustomSpinner extends AppCompatSpinner {

    public RichToolbarCustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setBackgroundResource(int resId) {
        // Looked up on each call through the system Resources, so the check matches only that
        // framework id.
        if(Resources.getSystem().getIdentifier("tw_spinner_show_button_background_material", "drawable", "android") == resId){
            return;
        }
        super.setBackgroundResource(resId);
    }
}
