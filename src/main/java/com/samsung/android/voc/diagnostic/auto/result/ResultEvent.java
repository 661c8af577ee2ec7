/*
 * Defines the events a result screen can receive. Most are data-free marker classes for actions
 * and FAQ states. ServiceLocation carries a URL, and FAQ carries an item type with its FAQ entry.
 * Each data-free event is exposed as a shared constant, so one instance serves every emission.
 */
package com.samsung.android.voc.diagnostic.auto.result;

import com.samsung.android.voc.diagnostic.auto.item.AutoCheckup;
import com.samsung.android.voc.diagnosis.faq.FAQResult;

interface ResultEvent {
    class CleanRamStorage implements ResultEvent {
    }

    class OptimizeSettings implements ResultEvent {
    }

    /**
     * Because it carries a URL, each event needs its own instance, made through create or the
     * constructor.
     */
    class ServiceLocation implements ResultEvent {
        final String url;

        ServiceLocation(String url) {
            this.url = url;
        }

        static ServiceLocation create(String url) {
            return new ServiceLocation(url);
        }
    }

    class FAQ implements ResultEvent {
        final AutoCheckup.ItemType type;
        final FAQResult.Item item;

        FAQ(AutoCheckup.ItemType type, FAQResult.Item item) {
            this.type = type;
            this.item = item;
        }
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

    /**
     * Each constant is the single shared instance of its event, so receivers can match it by
     * instanceof or by identity.
     */
    CleanRamStorage CLEAN_RAM_STORAGE = new CleanRamStorage();
    OptimizeSettings OPTIMIZE_SETTINGS = new OptimizeSettings();
    ServerError SERVER_ERROR = new ServerError();
    NoNetwork NO_NETWORK = new NoNetwork();
    FAQEmpty FAQ_EMPTY = new FAQEmpty();
    FAQLoading FAQ_LOADING = new FAQLoading();

    ResultEvent.APNSettings APN_SETTINGS = new ResultEvent.APNSettings();

    /**
     * Although it is named after the software-status item type, this constant holds an
     * UpdateSoftware event.
     */
    ResultEvent.UpdateSoftware SOFTWARE_STATUS = new ResultEvent.UpdateSoftware();
}
