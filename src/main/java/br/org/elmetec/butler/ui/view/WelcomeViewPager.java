package br.org.elmetec.butler.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the welcome pages; each page's indicator follows it.
 */
public class WelcomeViewPager extends ViewPager {

    public WelcomeViewPager(Context context) {
        super(context);
    }

    public WelcomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
