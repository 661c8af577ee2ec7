/*
 * Defines data holders for scroll positions that are handed to bound commands. ScrollDataWrapper
 * carries horizontal and vertical offsets as floats. NestScrollDataWrapper stores nothing and has
 * only a fixed text form.
 */
package com.samsung.android.voc.club.common.base.binding.viewadapter.scrollview;

import androidx.annotation.NonNull;

public final class ViewAdapter {

    /***********************************************************************************************
     *
     * Scrollview的数据体
     *
     **********************************************************************************************/
    public static class ScrollDataWrapper {
        /**
         * Both fields are final, so a wrapper keeps the offsets it was built with.
         */
        public final float scrollX;
        public final float scrollY;

        public ScrollDataWrapper(float scrollX, float scrollY) {
            this.scrollX = scrollX;
            this.scrollY = scrollY;
        }

        @NonNull
        @Override
        public final String toString() {
            // For example, offsets 0 and 120 print as ScrollDataWrapper{scrollX=0.0,
            // scrollY=120.0}, because the float fields print with a decimal part.
            return "ScrollDataWrapper{" +
                    "scrollX=" + scrollX +
                    ", scrollY=" + scrollY +
                    '}';
        }
    }

    /***********************************************************************************************
     *
     * NestScrollView的数据体
     *
     **********************************************************************************************/
    public static class NestScrollDataWrapper {

        @NonNull
        @Override
        public final String toString() {
            // Gives the same text for every instance and reports zero for all four positions,
            // because the class stores none of them.
            return "NestScrollDataWrapper{scrollX=0, scrollY=0, oldScrollX=0, oldScrollY=0}";
        }
    }

}
