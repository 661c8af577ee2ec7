/*
 * Event wrapper holding one item for My Page views; CommentClick is the concrete event here, and
 * getItem returns the item passed in.
 */
package com.samsung.android.voc.community.mypage;

public abstract class MyPageViewEvent<T> {
    T item;

    private MyPageViewEvent() {}

    public MyPageViewEvent(T item) {
        this.item = item;
    }

    public T getItem() {
        return item;
    }

    public static final class CommentClick<T> extends MyPageViewEvent<T> {
        public CommentClick(T item) {
            super(item);
        }
    }

}
