// Stand-in for com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout (the
// maker's material fork, not served): the container of a screen's floating toolbars, which lays
// out and shows its children as a frame does. The fork's blur target, log prefix and version are
// hooks its subclasses answer; the stand-in blurs nothing and logs nothing with them.
package com.google.android.material.oneui.floatingactioncontainer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class FloatingToolbarLayout extends FrameLayout {
    public FloatingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
