/*
 * Outcome of a poll: a title, description, banner and an article id.
 */
package com.samsung.android.loyalty.network.model.products;

import androidx.annotation.Keep;

@Keep
public class PollOutcomeGetResponseVO {
    public PollOutcomeVO outcome;

    @Keep
    public static class PollOutcomeVO {
        public String banner;
        public String description;
        public int idArticle;
        public String title;
    }
}
