package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive;

import android.view.KeyEvent;

import io.reactivex.functions.Consumer;

/**
 * Consumes key events during the button test; events for other keys, key-down events, or events
 * arriving while no key is expected are ignored.
 */
class ButtonDiagnosis$DiagnosisPresenter$2 implements Consumer {
    public final ButtonDiagnosis.DiagnosisPresenter presenter;

    public ButtonDiagnosis$DiagnosisPresenter$2(ButtonDiagnosis.DiagnosisPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) throws Exception {
        KeyEvent keyEvent = (KeyEvent) value;
        ButtonDiagnosis.DiagnosisPresenter presenter = this.presenter;
        // The expected key counts as tested once it is released (ACTION_UP)
        if (presenter.currentKey != null && presenter.currentKey.keyCode == keyEvent.getKeyCode() && keyEvent.getAction() == 1) {
            this.presenter.updateKeyResult(true);
        }
    }
}
