/*
 * Step-by-step document type that adds one action link, set only from within this package, to the
 * base document fields.
 */
package com.samsung.android.voc.engine;

public class StepByStepDocument extends DocumentBase {

    protected String _actionLink;

    StepByStepDocument(int id) {
        super(id, VocEngine.DocumentType.STEP_BY_STEP);
    }

    public String getActionLink() {
        return _actionLink;
    }

    void setActionLink(String actionLink) {
        _actionLink = actionLink;
    }
}
