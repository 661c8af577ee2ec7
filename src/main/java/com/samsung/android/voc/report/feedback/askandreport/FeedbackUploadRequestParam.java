/*
 * Bundles the inputs for a feedback upload: a composer data provider and view model fixed at
 * construction, an app id that can be set later, and three raw maps for attachments, extras and
 * headers.
 */
package com.samsung.android.voc.report.feedback.askandreport;

import com.samsung.android.voc.report.log.DiagMonAppId;

import java.util.HashMap;

public class FeedbackUploadRequestParam {
    /**
     * The map fields are final but their contents are mutable, so callers fill them in place
     * instead of replacing them.
     */
    public final HashMap attachments = new HashMap<>();
    public final ComposerDataProvider composerDataProvider;
    public DiagMonAppId appId;
    public final FeedbackViewModel feedbackViewModel;
    public final HashMap extras = new HashMap<>();
    public final HashMap headers = new HashMap<>();

    public FeedbackUploadRequestParam(ComposerDataProvider composerDataProvider, FeedbackViewModel feedbackViewModel) {
        this.composerDataProvider = composerDataProvider;
        this.feedbackViewModel = feedbackViewModel;
    }
}
