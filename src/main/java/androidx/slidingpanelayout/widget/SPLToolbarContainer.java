/*
 * Places an action mode view stub inside a FrameLayout when the theme leaves
 * windowActionModeOverlay off, and keeps that stub above the other children. The stub is raised
 * and invalidated before each measure and after each draw, so children added later stay beneath
 * it.
 */
package androidx.slidingpanelayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.widget.ViewStubCompat;
import androidx.slidingpanelayout.R;

public class SPLToolbarContainer
        extends FrameLayout {
    protected static final String TAG = SPLToolbarContainer.class.getSimpleName();

    private ViewStubCompat mViewStubCompat;

    public SPLToolbarContainer(Context context) {
        this(context, null);
    }

    public SPLToolbarContainer(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SPLToolbarContainer(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        // Reads the theme's AppCompat attributes; the array must be recycled once read.
        TypedArray typedArray = getContext().obtainStyledAttributes(R.styleable.AppCompatTheme);
        if (!typedArray.getBoolean(R.styleable.AppCompatTheme_windowActionModeOverlay, false)) {
            LayoutInflater.from(context).inflate(R.layout.sesl_spl_action_mode_view_stub, this, true);
            // Stays null when the overlay is on, which makes both overrides skip the stub.
            mViewStubCompat = (ViewStubCompat) findViewById(R.id.action_mode_bar_stub);
        }
        typedArray.recycle();
        // ViewGroups skip drawing by default; clearing this lets the draw override run.
        setWillNotDraw(false);
    }

    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (mViewStubCompat != null) {
            mViewStubCompat.bringToFront();
            mViewStubCompat.invalidate();
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Raised before super.onMeasure, so the child order is already final when children are
        // measured.
        if (mViewStubCompat != null) {
            mViewStubCompat.bringToFront();
            mViewStubCompat.invalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
