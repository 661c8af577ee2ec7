package com.samsung.android.voc.home.model;

import java.util.Map;

public class FeedbackModel {

    public FeedbackModel() {
    }

    /**
     * The map is ignored, so both constructors give the same empty model.
     */
    public FeedbackModel(Map<String, Object> paramsMap) {
    }
}
