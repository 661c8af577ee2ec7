package com.samsung.android.voc.club.weidget.clan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * A pop-up whose content is a data-bound layout: the view model is set as the given variable.
 */
public class BindingPopupWindow extends PopupWindow {

    public BindingPopupWindow(Context context, int layoutId, int variableId, Object viewModel) {
        super(context);
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false);
        binding.setVariable(variableId, viewModel);
        binding.executePendingBindings();
        setContentView(binding.getRoot());
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }
}
