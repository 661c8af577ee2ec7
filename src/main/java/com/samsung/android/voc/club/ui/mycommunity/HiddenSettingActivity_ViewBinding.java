/*
 * Binds the views of a hidden settings screen onto fields of HiddenSettingActivity and clears them
 * again. The constructor looks up each view in the given source View by resource id and casts it
 * to the field's declared type; unbind nulls those same nine fields so the activity no longer
 * holds references to the views.
 */
package com.samsung.android.voc.club.ui.mycommunity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.common.widget.V26Toolbar;

public final class HiddenSettingActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind runs; a null value afterwards marks the bindings as
     * already cleared.
     */
    private HiddenSettingActivity target;

    public HiddenSettingActivity_ViewBinding(HiddenSettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails instead of returning null when an id is absent from the
        // layout, and the quoted field name appears in that failure message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", V26Toolbar.class);
        target.log_switch = Utils.findRequiredViewAsType(source, R.id.switch_button_log, "field 'log_switch'", SwitchCompat.class);
        target.members_stg_switch = Utils.findRequiredViewAsType(source, R.id.members_switch_button_log, "field 'members_stg_switch'", SwitchCompat.class);
        target.hostList = Utils.findRequiredViewAsType(source, R.id.host_list, "field 'hostList'", RecyclerView.class);
        target.log_layout = Utils.findRequiredViewAsType(source, R.id.log_layout, "field 'log_layout'", RelativeLayout.class);
        target.members_layout = Utils.findRequiredViewAsType(source, R.id.members_layout, "field 'members_layout'", RelativeLayout.class);
        target.myproduct_layout = Utils.findRequiredViewAsType(source, R.id.myproduct_layout, "field 'myproduct_layout'", RelativeLayout.class);
        target.myproduct_state_switch = Utils.findRequiredViewAsType(source, R.id.myproduct_switch_button_log, "field 'myproduct_state_switch'", SwitchCompat.class);
        target.tv_token = Utils.findRequiredViewAsType(source, R.id.tv_token, "field 'tv_token'", TextView.class);
    }

    @Override
    public void unbind() {
        HiddenSettingActivity target = this.target;
        // A second unbind call throws rather than passing silently, because the target reference
        // was dropped by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before nulling the fields ensures any repeated call hits the
        // check above.
        this.target = null;

        target.toolbar = null;
        target.log_switch = null;
        target.members_stg_switch = null;
        target.hostList = null;
        target.log_layout = null;
        target.members_layout = null;
        target.myproduct_layout = null;
        target.myproduct_state_switch = null;
        target.tv_token = null;
    }
}
