package com.samsung.android.voc.club.common.base.binding.command;

/**
 * The work a BindingCommand runs when it takes no value.
 */
public interface BindingAction {
    void call();
}
