/*
 * Declares the disclaimer screen's term kinds, each with a usability-log ID, and the events a view
 * model can emit. These are a URL to show, a server error code, and three payload-free signals:
 * NoNetwork, NoTermsConditions and DstFailed.
 */
package com.samsung.android.voc.app.disclaimer;

import com.google.auto.value.AutoValue;

public final class DisclaimerEvent {

    public enum TERM {
        /**
         * Several terms share the same logId, so the ID alone cannot tell those terms apart.
         */
        PP("EBS3"), TERMS_CONDITIONS("EBS2"), PERMISSIONS("EBS8"), THIRD_PARTY_DATA_SHARING("EBS2"), DATA_TRANSFER("EBS2");
        final String logId;

        TERM(String logId) {
            this.logId = logId;
        }
    }


    interface VM {
        /**
         * AutoValue generates the AutoValue_ subclass with value-based equals, hashCode and
         * toString, so two ShowURL events with the same url are equal.
         */
        @AutoValue
        abstract class ShowURL implements VM {
            abstract String url();

            public static ShowURL create(String url) {
                return new AutoValue_DisclaimerEvent_VM_ShowURL(url);
            }
        }

        @AutoValue
        abstract class ServerError implements VM {
            abstract int code();

            public static ServerError create(int code) {
                return new AutoValue_DisclaimerEvent_VM_ServerError(code);
            }
        }

        /**
         * Events without data are singletons with private constructors, so consumers can match
         * them by identity or instanceof.
         */
        class NoNetwork implements VM {
            static final NoNetwork INSTANCE = new NoNetwork();

            private NoNetwork() {
            }
        }

        class NoTermsConditions implements VM {
            static final NoTermsConditions INSTANCE = new NoTermsConditions();

            private NoTermsConditions() {
            }
        }

        class DstFailed implements VM {
            static final DstFailed INSTANCE = new DstFailed();

            private DstFailed() {
            }
        }
    }

}
