// Stand-in for com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout (the
// maker's material fork, not served): the container of a screen's floating toolbars, which lays
// out and shows its children as a frame does. The fork's blur target, log prefix and version are
// hooks its subclasses answer; the stand-in blurs nothing and logs nothing with them.
package com.google.android.material.oneui.floatingactioncontainer;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class FloatingToolbarLayout extends FrameLayout {
    public FloatingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private Activity activity;
    private Object floatingScrollableAdapter;

    /** The activity whose screen the toolbars float over. */
    public void attach(Activity activity) {
        this.activity = activity;
    }

    /** What reports the screen's scrolling (the fork moves its toolbars with it; the stand-in keeps them in place). */
    public void setFloatingScrollableAdapter(Object adapter) {
        floatingScrollableAdapter = adapter;
    }

    public View getBlurTargetView() {
        return null;
    }

    public String getPrefix() {
        return "";
    }

    public String getVersion() {
        return "";
    }
}
