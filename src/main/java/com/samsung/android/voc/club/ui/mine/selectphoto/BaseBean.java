package com.samsung.android.voc.club.ui.mine.selectphoto;

import java.io.Serializable;

/**
 * The base of the picker's media items; subclasses keep the selection state. Serializable, as the preview
 * takes its list as an intent's extra.
 */
public class BaseBean implements Serializable {

    public boolean isSelected() {
        return false;
    }

    public void setSelected(boolean selected) {
    }
}
