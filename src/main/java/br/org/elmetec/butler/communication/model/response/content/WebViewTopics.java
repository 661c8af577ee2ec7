package br.org.elmetec.butler.communication.model.response.content;

import br.org.elmetec.butler.util.StringUtils;

/**
 * Details the content of each topic to be displayed on the WebView UI.
 */

public class WebViewTopics {
    private String level;
    private String title;
    private String description;

    /**
     * Callers never see the raw level, only the value after removeLeadingZero.
     */
    public String getLevel() {
        // Strips the leading zero from the level.
        return StringUtils.removeLeadingZero(level);
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
