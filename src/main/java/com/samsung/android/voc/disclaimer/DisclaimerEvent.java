/*
 * Defines the one-shot events that the disclaimer view models push to the screen. All of them
 * share the VM marker interface, so one stream can carry any of them. The three events without
 * data are singletons with private constructors, reached through INSTANCE, so they can be compared
 * by identity. The four events with data are built through static create factories backed by
 * AutoValue-generated subclasses, which supply equals, hashCode and toString from the abstract
 * accessors.
 */
package com.samsung.android.voc.disclaimer;

import com.google.auto.value.AutoValue;

public class DisclaimerEvent {
    interface VM {

        class DstFailed implements VM {
            static final DstFailed INSTANCE = new DstFailed();

            private DstFailed() {
            }
        }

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

        /**
         * In the rewards view model the code is either an HTTP code from
         * VocHttpException.getCode() or a fixed negative value: -10, -11 or -12.
         */
        @AutoValue
        abstract class ServerError implements VM {
            public static ServerError create(int code) {
                return new AutoValue_DisclaimerEvent_VM_ServerError(code);
            }

            abstract int code();
        }

        @AutoValue
        abstract class ShowURL implements VM {
            public static ShowURL create(String url) {
                return new AutoValue_DisclaimerEvent_VM_ShowURL(url);
            }

            abstract String url();
        }

        @AutoValue
        abstract class ShowRewardsTerms implements VM {
            public static ShowRewardsTerms create(String termsId, String termsTitle) {
                return new AutoValue_DisclaimerEvent_VM_ShowRewardsTerms(termsId, termsTitle);
            }

            abstract String termsId();

            abstract String termsTitle();
        }

        @AutoValue
        abstract class RewardsError implements VM {
            public static RewardsError create(String errorCode) {
                return new AutoValue_DisclaimerEvent_VM_RewardsError(errorCode);
            }

            abstract String code();
        }
    }
}
