/*
 * View model for one floating-action item, exposed to data binding through observable ints. Icon,
 * title and color hold resource IDs with defaults; visibility holds a View visibility constant.
 * The from and purpose fields are protected and default to "" and 0. A click only logs the
 * purpose.
 */
package com.samsung.android.voc.common.data.fab;

import android.view.View;

import androidx.databinding.ObservableInt;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.log.SCareLog;

public class FabItemModel {
    protected String from = "";
    protected int purpose = 0;

    /**
     * These hold resource IDs, not resolved drawables or strings, so toString prints them as raw
     * integers.
     */
    public final ObservableInt icon = new ObservableInt(R.drawable.ic_explore);
    public final ObservableInt title = new ObservableInt(R.string.app_name_chn);
    public final ObservableInt color_2 = new ObservableInt(R.color.app_primary);
    public final ObservableInt visible = new ObservableInt(View.VISIBLE);

    public String getFrom() {
        return from;
    }

    public int getPurpose() {
        return purpose;
    }

    public void onItemClick(View view) {
        SCareLog.i("FabItemModel", "click:" + purpose);
    }

    /**
     * The value is stored as given, so any View constant, including INVISIBLE, can be set here.
     */
    public void setVisibility(int status) {
        visible.set(status);
    }

    /**
     * false maps to GONE rather than INVISIBLE, so a hidden item gives up its layout space.
     */
    public void setVisibility(boolean status) {
        visible.set(status ? View.VISIBLE : View.GONE);
    }

    @Override
    public String toString() {
        return "FabItemModel{" +
                "from='" + getFrom() + '\'' +
                ", purpose=" + getPurpose() +
                ", icon=" + icon.get() +
                ", title=" + title.get() +
                ", color=" + color_2.get() +
                ", visible=" + visible.get() +
                '}';
    }
}
