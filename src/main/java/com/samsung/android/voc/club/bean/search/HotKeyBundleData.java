package com.samsung.android.voc.club.bean.search;

import java.io.Serializable;
import java.util.List;

/**
 * What the community search screen keeps across a re-creation: the hot keys it showed, the text
 * typed and the search type.
 */
public class HotKeyBundleData implements Serializable {
    private List<SearchHotKeyBean> hotKeyData;
    private String inputText;
    private int type;

    public List<SearchHotKeyBean> getHotKeyData() {
        return hotKeyData;
    }

    public void setHotKeyData(List<SearchHotKeyBean> hotKeyData) {
        this.hotKeyData = hotKeyData;
    }

    public String getInputText() {
        return inputText;
    }

    public void setInputText(String inputText) {
        this.inputText = inputText;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
