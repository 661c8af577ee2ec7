/*
 * A Toolbar that remembers which child TextView shows its title. setTitle lets Toolbar place the
 * title, then searches the children for it. resolveAttribute reads titleTextAppearance from the
 * Toolbar styleable under the given default style attribute and applies it when set.
 */
package com.samsung.android.voc.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * The app's toolbar: applies the title text appearance of its style, and keeps the title's text
 * view so subclasses can restyle the shown title.
 */
public class V26Toolbar extends Toolbar {
    /**
     * Stays null until setTitle with a non-null title finds a matching child. A null title leaves
     * the earlier value in place.
     */
    protected TextView mTitleTextView;

    public V26Toolbar(Context context) {
        super(context);
    }

    public V26Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public V26Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void resolveAttribute(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, androidx.appcompat.R.styleable.Toolbar, defStyleAttr, 0);
        int titleTextAppearance = a.getResourceId(androidx.appcompat.R.styleable.Toolbar_titleTextAppearance, 0);
        // The array is recycled before the appearance is applied. A resource id of 0 means the
        // style sets no title appearance.
        a.recycle();
        if (titleTextAppearance != 0) {
            setTitleTextAppearance(context, titleTextAppearance);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The title view is found by its text. If another TextView that comes earlier in child
            // order shows the same text, that view is stored instead.
            if (child instanceof TextView && title != null && title.toString().contentEquals(((TextView) child).getText())) {
                mTitleTextView = (TextView) child;
                break;
            }
        }
    }
}
