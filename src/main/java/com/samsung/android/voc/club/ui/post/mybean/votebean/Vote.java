package com.samsung.android.voc.club.ui.post.mybean.votebean;

import java.io.Serializable;
import java.util.List;

/**
 * A vote being written: its type (single or multiple choice) and its options. The last option of
 * the list may be a placeholder, the "add an option" row.
 */
public class Vote implements Serializable {
    public VoteType voteType;
    public List<Item> items;

    public VoteType getVoteType() {
        return voteType;
    }

    public void setVoteType(VoteType voteType) {
        this.voteType = voteType;
    }

    public List<Item> getItemList() {
        return items;
    }

    public void setItemList(List<Item> items) {
        this.items = items;
    }

    /**
     * One option: its text, or the placeholder row.
     */
    public static class Item implements Serializable {
        public String text;
        public boolean placeholder;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isPlaceHolder() {
            return placeholder;
        }

        public void setPlaceHolder(boolean placeholder) {
            this.placeholder = placeholder;
        }
    }
}
