package com.samsung.android.voc.club.common.base.binding.command;

/**
 * The work a BindingCommand runs with the value its view hands over.
 */
public interface BindingConsumer<T> {
    void call(T t);
}
