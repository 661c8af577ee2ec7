package com.samsung.android.voc.faq;

/**
 * The ids this package's resources had, moved here from its R$type classes. The build pins them
 * (build/Resources.java) and generates the R that is compiled, so every id keeps its value.
 */
public final class R {
    /**
     * Colour resource ID used for the pre-Q night mode WebView background.
     */
    public static final class color {
        public static final int faq_web_view_white_background = 0x7f0602d8;
    }

    /**
     * View ID constants for the FAQ layouts, read through findViewById and data binding. The values
     * must match the IDs in the built resources.
     */
    public static final class id {
        public static final int categoryIconArea = 0x7f0a01b1;
        public static final int delimiter = 0x7f0a043a;
        public static final int descriptionWebView = 0x7f0a0446;
        public static final int emptyTextView = 0x7f0a04c8;
        public static final int go_to_top = 0x7f0a0589;
        public static final int header = 0x7f0a05d0;
        public static final int networkErrorNotification = 0x7f0a08c6;
        public static final int openWifiConfigTextView = 0x7f0a0914;
        public static final int problemsLayout = 0x7f0a09e7;
        public static final int progress = 0x7f0a09fa;
        public static final int progressLayout = 0x7f0a0a00;
        public static final int progress_bar = 0x7f0a0a05;
        public static final int recycler_view = 0x7f0a0a61;
        public static final int scrollView = 0x7f0a0b29;
        public static final int search = 0x7f0a0b2d;
        public static final int symptomTitle = 0x7f0a0c40;
        public static final int titleTextView = 0x7f0a0cab;
    }

    /**
     * Layout resource IDs for the FAQ screens. fragment_faq is inflated through data binding by the
     * detail fragment.
     */
    public static final class layout {
        public static final int activity_toolbar_container = 0x7f0d0018;
        public static final int card_gethelp_faq = 0x7f0d0035;
        public static final int card_gethelp_faq_default_view = 0x7f0d0036;
        public static final int card_gethelp_faq_symptom_item = 0x7f0d0037;
        public static final int card_gethelp_faq_symptom_view = 0x7f0d0038;
        public static final int fragment_faq = 0x7f0d02da;
        public static final int fragment_faq_category = 0x7f0d02db;
        public static final int fragment_faq_facade = 0x7f0d02dc;
        public static final int fragment_faq_list = 0x7f0d02dd;
        public static final int listitem_faq_symptoms_item = 0x7f0d0367;
        public static final int listitem_problem = 0x7f0d0371;
    }

    /**
     * Menu resource ID holding the search item handled by the detail fragment.
     */
    public static final class menu {
        public static final int menu_step_by_step = 0x7f0e0011;
    }

    /**
     * String resource IDs for the default title and the empty and error messages.
     */
    public static final class string {
        public static final int app_name_chn = 0x7f120052;
        public static final int faqs = 0x7f1208fb;
        public static final int network_error_dialog_body = 0x7f120aa7;
        public static final int no_contents = 0x7f120abc;
        public static final int server_error = 0x7f120e83;
    }
}
