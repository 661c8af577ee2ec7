/*
 * Defines the two event families of the summary screen. UI events are emitted by the fragment on
 * button clicks and passed to the view model. VM events are emitted by the view model for the
 * fragment to turn into links, a dialog or toasts. Events that carry data are AutoValue value
 * types built through static create methods; events without data are singletons, and receivers
 * tell all of them apart with instanceof checks.
 */
package com.samsung.android.voc.diagnostic.hardware.summary;

import com.google.auto.value.AutoValue;
import com.samsung.android.voc.common.data.config.CustomerCenter;
import com.samsung.android.voc.diagnostic.faq.FAQResult;
import com.samsung.android.voc.diagnostic.hardware.view.DiagnosisType;

import java.util.List;

public final class SummaryEvent {
    /**
     * Marker type for click events the fragment pushes through its subject; FAQ and GoToCheck
     * carry the diagnosis type of the row that was clicked.
     */
    interface UI {

        @AutoValue
        abstract class FAQ implements UI {
            abstract DiagnosisType type();
            static FAQ create(DiagnosisType type) {
                return new AutoValue_SummaryEvent_UI_FAQ(type);
            }
        }

        @AutoValue
        abstract class GoToCheck implements UI {
            abstract DiagnosisType type();
            static GoToCheck create(DiagnosisType type) {
                return new AutoValue_SummaryEvent_UI_GoToCheck(type);
            }
        }

        /**
         * Events without data share one instance behind a private constructor; they are matched by
         * type, so the instance holds no state.
         */
        final class RemoteSupport implements UI {
            static final RemoteSupport INSTANCE = new RemoteSupport();

            private RemoteSupport() {
            }
        }

        final class CallCenter implements UI {
            static final CallCenter INSTANCE = new CallCenter();

            private CallCenter() {
            }
        }

        final class ServiceLocation implements UI {
            static final ServiceLocation INSTANCE = new ServiceLocation();

            private ServiceLocation() {
            }
        }
    }

    interface VM {

        @AutoValue
        abstract class ShowURL implements VM {
            /**
             * The fragment hands this link to LinkCenter unchanged.
             */
            abstract String url();
            static ShowURL create(String url) {
                return new AutoValue_SummaryEvent_VM_ShowURL(url);
            }
        }

        @AutoValue
        abstract class ShowCallCenter implements VM {
            abstract List<CustomerCenter> customerCenterList();
            static ShowCallCenter create(List<CustomerCenter> customerCenterList) {
                return new AutoValue_SummaryEvent_VM_ShowCallCenter(customerCenterList);
            }
        }

        @AutoValue
        abstract class GoToDiagnosis implements VM {
            abstract DiagnosisType type();
            static GoToDiagnosis create(DiagnosisType type) {
                return new AutoValue_SummaryEvent_VM_GoToDiagnosis(type);
            }
        }

        final class ShowRemoteSupport implements VM {
            public static final ShowRemoteSupport INSTANCE = new ShowRemoteSupport();
            private ShowRemoteSupport() {}
        }

        @AutoValue
        abstract class ShowFAQ implements VM {
            abstract FAQResult.Item item();
            static ShowFAQ create(FAQResult.Item item) {
                return new AutoValue_SummaryEvent_VM_ShowFAQ(item);
            }
        }

        /**
         * NoNetwork, ServerError and Loading each map to a short toast in the fragment.
         */
        class NoNetwork implements VM {
            static final NoNetwork INSTANCE = new NoNetwork();
            private NoNetwork() {}
        }

        class ServerError implements VM {
            static final ServerError INSTANCE = new ServerError();
            private ServerError() {}
        }

        class Loading implements VM {
            static final Loading INSTANCE = new Loading();
            private Loading() {}
        }
    }
}
