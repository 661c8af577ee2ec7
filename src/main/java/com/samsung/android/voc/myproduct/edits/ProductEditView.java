package com.samsung.android.voc.myproduct.edits;

import android.view.ViewGroup;

/**
 * ProductEditView is a base view for "I want to edit product information".<br>
 */
interface ProductEditView {

    void updateSuccess();

    void updateFail(int errorCode);

    void updateCancel();

    /**
     * Returning true stops the presenter from passing any further result to this view.
     */
    boolean isFinished();

    ViewGroup getPopLayout();

    String getInputName();
}
