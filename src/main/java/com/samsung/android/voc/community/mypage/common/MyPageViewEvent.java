/*
 * Wraps an item in an event that list rows send to an observer. CommentClick is the subtype the
 * comment rows emit on click.
 */
package com.samsung.android.voc.community.mypage.common;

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
