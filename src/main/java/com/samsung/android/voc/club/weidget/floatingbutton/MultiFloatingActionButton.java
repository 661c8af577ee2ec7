package com.samsung.android.voc.club.weidget.floatingbutton;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The home tab's floating action button (its field is declared, nothing calls it).
 */
public class MultiFloatingActionButton extends FloatingActionButton {

    public MultiFloatingActionButton(Context context) {
        super(context);
    }

    public MultiFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
