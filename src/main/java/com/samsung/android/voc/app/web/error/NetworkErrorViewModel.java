/*
 * Holds bindable state for a network-error screen: an event code channel, the empty-state text and
 * a network-error flag.
 */
package com.samsung.android.voc.app.web.error;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.samsung.android.voc.common.base.AlwaysObservableInt;

public class NetworkErrorViewModel extends BaseObservable {
    public final AlwaysObservableInt uiEvent = new AlwaysObservableInt(0);
    public final ObservableField<String> emptyText = new ObservableField<>("");
    public final ObservableBoolean networkError = new ObservableBoolean(false);

    public void openWifiSetting() {
        // Only posts the event code 50 through uiEvent; an observer of that field has to act on
        // it, since nothing here opens settings.
        this.uiEvent.set(50);
    }
}
