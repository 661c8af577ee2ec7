/*
 * The overlay is built through Builder, which ties it to the activity, fills in target, hint,
 * direction and oval paddings, and adds the hint as the only child in create. show attaches it
 * once to the window's decor view, and hide detaches it. Each draw paints the dim layer and clears
 * an oval in it. Each layout places the hint against that same oval, clamped inside the overlay.
 * Without a target, the whole window stays dimmed and the hint keeps FrameLayout's default place.
 */
package com.samsung.android.voc.club.weidget.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A teaching overlay over the whole window: it dims the screen but for an oval around the target view, shows the hint
 * view beside it, and hands a tap on it to its listener. The hint's direction is an anchor number whose tens digit is
 * the hint's row against the target (1: above, 2: level, 3 and up: below) and units digit its column (1: left,
 * 2: middle, 3 and up: right).
 */
public class GuideView extends FrameLayout {
    private final Activity activity;
    private final Paint dim = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View target;
    private View hint;
    private int direction;
    private int paddingLeft;
    private int paddingRight;
    private int paddingVertical;

    private GuideView(Activity activity) {
        super(activity);
        this.activity = activity;
        setWillNotDraw(false);
        // The software layer gives the view its own bitmap, so the CLEAR paint erases only its dim
        // paint and the screen beneath shows through the oval.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // This is black at alpha 0xB0 of 0xFF, about 69% opacity.
        dim.setColor(Color.argb(0xB0, 0, 0, 0));
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * The target's window position minus the overlay's gives overlay coordinates. For example, a
     * 200x80 target at (100, 400), the overlay at (0, 0) and padding 10 give an oval from (90,
     * 390) to (310, 490).
     */
    private RectF oval() {
        int[] at = new int[2];
        int[] mine = new int[2];
        target.getLocationInWindow(at);
        getLocationInWindow(mine);
        float left = at[0] - mine[0];
        float top = at[1] - mine[1];
        return new RectF(left - paddingLeft, top - paddingVertical, left + target.getWidth() + paddingRight,
                top + target.getHeight() + paddingVertical);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), dim);
        if (target != null) canvas.drawOval(oval(), clear);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (target == null || hint == null) return;
        RectF oval = oval();
        // For example, direction 31 gives row 3 and column 1: the hint's right edge meets
        // oval.left and its top meets oval.bottom, placing it below-left. An unset direction of 0
        // is treated as above-left.
        int row = direction / 10;
        int column = direction % 10;
        float x = column <= 1 ? oval.left - hint.getMeasuredWidth() : column == 2 ? oval.centerX() - hint.getMeasuredWidth() / 2f : oval.right;
        float y = row <= 1 ? oval.top - hint.getMeasuredHeight() : row == 2 ? oval.centerY() - hint.getMeasuredHeight() / 2f : oval.bottom;
        // The hint is clamped inside the overlay; a hint wider than the overlay lands at x 0,
        // because the max is applied last.
        x = Math.max(0, Math.min(x, getWidth() - hint.getMeasuredWidth()));
        y = Math.max(0, Math.min(y, getHeight() - hint.getMeasuredHeight()));
        hint.layout((int) x, (int) y, (int) x + hint.getMeasuredWidth(), (int) y + hint.getMeasuredHeight());
    }

    public void show() {
        // The parent check stops a second show from adding the overlay twice. The decor view is
        // cast to ViewGroup here.
        if (getParent() == null) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void hide() {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }

    public static class Builder {
        private final GuideView guide;

        public Builder(Context context) {
            // The context must be an Activity, or this cast throws ClassCastException.
            guide = new GuideView((Activity) context);
        }

        public Builder setTargetView(int id) {
            // The id is looked up at call time, so the view must already be in the activity's
            // layout. An unknown id leaves target null, so no oval is cleared and the hint is not
            // placed by onLayout.
            guide.target = guide.activity.findViewById(id);
            return this;
        }

        public Builder setHintView(View hint) {
            guide.hint = hint;
            return this;
        }

        public Builder setHintViewDirection(int direction) {
            guide.direction = direction;
            return this;
        }

        /**
         * This sets all three paddings. The vertical padding has no other setter, so call the left
         * or right setter after this one to change a single side.
         */
        public Builder setTransparentOvalPadding(int padding) {
            guide.paddingLeft = padding;
            guide.paddingRight = padding;
            guide.paddingVertical = padding;
            return this;
        }

        public Builder setTransparentOvalPaddingLeft(int padding) {
            guide.paddingLeft = padding;
            return this;
        }

        public Builder setTransparentOvalPaddingRight(int padding) {
            guide.paddingRight = padding;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener listener) {
            guide.setOnClickListener(listener);
            return this;
        }

        public GuideView create() {
            // The hint is measured as WRAP_CONTENT, and onLayout uses that measured size to place
            // it.
            if (guide.hint != null) guide.addView(guide.hint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            return guide;
        }
    }
}
