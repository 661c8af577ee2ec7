/*
 * Turns a view's clicks and long clicks into BindingCommand runs through RxBinding streams, hands
 * the view itself to a command when binding happens, and sets a top margin. Every command path
 * goes through execute, so a null command does nothing.
 */
package com.samsung.android.voc.club.common.base.binding.viewadapter.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.BindingAdapter;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;

import java.util.concurrent.TimeUnit;

/**
 * Binding adapters of plain views: click and long-click commands, the view handed to a command,
 * and the top margin.
 */
public class ViewAdapter {

    /** Clicks run the command; with isThrottleFirst, at most one click a second. */
    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst"}, requireAll = false)
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        // throttleFirst lets the first click through and drops every click in the second after it:
        // clicks at 0 ms, 400 ms and 1200 ms run the command at 0 ms and 1200 ms only.
        if (isThrottleFirst) {
            RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> execute(clickCommand));
        } else {
            RxView.clicks(view).subscribe(unit -> execute(clickCommand));
        }
    }

    /**
     * This overload has no annotation, so only code calls it, and its clicks are never throttled.
     */
    public static void onClickCommand(View view, BindingCommand clickCommand) {
        onClickCommand(view, clickCommand, false);
    }

    @BindingAdapter(value = {"onLongClickCommand"})
    public static void onLongClickCommand(View view, final BindingCommand clickCommand) {
        RxView.longClicks(view).subscribe(unit -> execute(clickCommand));
    }

    /** Hands the view itself to the command. */
    @BindingAdapter(value = {"currentView"})
    @SuppressWarnings("unchecked")
    public static void replyCurrentView(View currentView, BindingCommand onReplyCommand) {
        // Runs once, while binding, not on any user event.
        if (onReplyCommand != null) {
            onReplyCommand.execute(currentView);
        }
    }

    @BindingAdapter(value = {"marginTop"})
    public static void onMarginTop(View view, float marginTop) {
        // The cast needs the view's layout params to be MarginLayoutParams; other params throw
        // ClassCastException. The float is truncated, so 12.9 gives a 12 pixel margin.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = (int) marginTop;
        // Setting the params back makes the view lay out again with the new margin.
        view.setLayoutParams(params);
    }

    private static void execute(BindingCommand command) {
        if (command != null) {
            command.execute();
        }
    }
}
