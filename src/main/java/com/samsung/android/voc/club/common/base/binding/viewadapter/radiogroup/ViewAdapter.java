package com.samsung.android.voc.club.common.base.binding.viewadapter.radiogroup;

import android.widget.RadioGroup;

import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;

/**
 * Binding adapter of radio groups: the command gets the position of the button checked.
 */
public class ViewAdapter {

    public static void onCheckedChangedPositionCommand(RadioGroup radioGroup, final BindingCommand<Integer> command) {
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (command != null) {
                command.execute(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
    }
}
