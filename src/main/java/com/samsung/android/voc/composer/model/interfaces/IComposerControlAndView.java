/*
 * Callback contract through which a model hands a typed event and one payload object to a control
 * or view.
 */
package com.samsung.android.voc.composer.model.interfaces;

public interface IComposerControlAndView {
    void modelEvent(ModelEventType type, Object object);
}
