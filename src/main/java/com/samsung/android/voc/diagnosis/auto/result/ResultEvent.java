/*
 * Defines the events a checkup result can emit, as a marker interface with one implementing class
 * per kind. Kinds without data are exposed as shared instances that can be compared by reference;
 * FAQ carries an item type with its FAQ entry, and ServiceLocation carries a url.
 */
package com.samsung.android.voc.diagnosis.auto.result;

import com.samsung.android.voc.diagnosis.auto.item.AutoCheckup;
import com.samsung.android.voc.diagnosis.faq.FAQResult;

interface ResultEvent {

    /**
     * Interface fields are implicitly public static final, so each instance is created once, when
     * ResultEvent initializes.
     */
    CleanRamStorage CLEAN_RAM_STORAGE = new CleanRamStorage();
    OptimizeSettings OPTIMIZE_SETTINGS = new OptimizeSettings();
    ServerError SERVER_ERROR = new ServerError();
    NoNetwork NO_NETWORK = new NoNetwork();
    FAQEmpty FAQ_EMPTY = new FAQEmpty();
    FAQLoading FAQ_LOADING = new FAQLoading();
    APNSettings APN_SETTINGS = new APNSettings();
    UpdateSoftware SOFTWARE_STATUS = new UpdateSoftware();

    class FAQ implements ResultEvent {
        final AutoCheckup.ItemType type;
        final FAQResult.Item item;

        FAQ(AutoCheckup.ItemType type, FAQResult.Item item) {
            this.type = type;
            this.item = item;
        }
    }

    class ServiceLocation implements ResultEvent {
        final String url;

        ServiceLocation(String url) {
            this.url = url;
        }

        /**
         * Does the same as the constructor; each call returns a new instance.
         */
        static ServiceLocation create(String url) {
            return new ServiceLocation(url);
        }
    }

    class CleanRamStorage implements ResultEvent {

    }

    class OptimizeSettings implements ResultEvent {

    }

    class ServerError implements ResultEvent {

    }

    class NoNetwork implements ResultEvent {

    }

    class FAQEmpty implements ResultEvent {

    }

    class FAQLoading implements ResultEvent {

    }

    class APNSettings implements ResultEvent {

    }

    class UpdateSoftware implements ResultEvent {

    }
}
