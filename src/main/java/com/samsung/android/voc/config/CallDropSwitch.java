/*
 * Settings row with a title and a switch; its tap and check handlers are the base no-ops.
 */
package com.samsung.android.voc.config;

import com.samsung.android.loyalty.R;

class CallDropSwitch extends ConfigItem {
    public CallDropSwitch() {
        setupLayout(4, R.id.preference_call_drop_feedback, R.string.preference_word_submit_call_drop_feedback);
    }
}
