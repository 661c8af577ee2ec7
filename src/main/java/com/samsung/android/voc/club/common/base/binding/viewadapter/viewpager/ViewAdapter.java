/*
 * Holds a nested wrapper with no fields whose toString returns one fixed text that reports
 * position, offset and pixels as zero.
 */
package com.samsung.android.voc.club.common.base.binding.viewadapter.viewpager;

import androidx.annotation.NonNull;

public class ViewAdapter {

    public static class ViewPagerScrollDataWrapper {

        @NonNull
        @Override
        public final String toString() {
            return "ViewPagerScrollDataWrapper{position=0, positionOffset=0.0, positionOffsetPixels=0}";
        }
    }
}
