package com.samsung.android.voc.composer.model.interfaces;

/** The events the composer's model hands to its screens (IComposerControlAndView.modelEvent). */
public enum ModelEventType {
    PRE_DUMP_STARTED
}
