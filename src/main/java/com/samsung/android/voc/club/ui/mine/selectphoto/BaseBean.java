package com.samsung.android.voc.club.ui.mine.selectphoto;

/**
 * The base of the picker's media items; subclasses keep the selection state.
 */
public class BaseBean {

    public boolean isSelected() {
        return false;
    }

    public void setSelected(boolean selected) {
    }
}
