/*
 * Contract for a model that accepts a typed event together with any number of arguments.
 */
package com.samsung.android.voc.composer.model.interfaces;

public interface IComposerModel {
    void onEvent(CvEventType type, Object... args);
}
