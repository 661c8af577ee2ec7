/*
 * Defines the two event families passed between the summary fragment and its view model. UI events
 * describe taps the fragment sends on, and VM events describe actions the fragment carries out.
 * Events that carry data are abstract value types built through static create factories that
 * return the AutoValue_ implementations. Events without data are single shared INSTANCE objects
 * behind private constructors. The fragment tells all of them apart with instanceof checks, so a
 * new event class also needs a branch there, or it is only logged.
 */
package com.samsung.android.voc.diagnosis.hardware.summary;

import com.samsung.android.voc.common.data.config.CustomerCenter;
import com.samsung.android.voc.diagnosis.faq.FAQResult;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;

import java.util.List;

public final class SummaryEvent {

    /**
     * Pushed by the fragment when a button is tapped; GoToCheck and FAQ name the DiagnosisType of
     * the row that was tapped.
     */
    interface UI {
        abstract class GoToCheck implements UI {
            static UI.GoToCheck create(DiagnosisType type) {
                return new AutoValue_SummaryEvent_UI_GoToCheck(type);
            }

            abstract DiagnosisType type();
        }

        abstract class FAQ implements UI {
            static UI.FAQ create(DiagnosisType type) {
                return new AutoValue_SummaryEvent_UI_FAQ(type);
            }

            abstract DiagnosisType type();
        }

        final class RemoteSupport implements UI {
            /**
             * There are no fields and the constructor is private, so this one object stands for
             * every remote-support tap.
             */
            static final UI.RemoteSupport INSTANCE = new UI.RemoteSupport();

            private RemoteSupport() {}
        }

        final class CallCenter implements UI {
            static final UI.CallCenter INSTANCE = new UI.CallCenter();

            private CallCenter() {}
        }

        final class ServiceLocation implements UI {
            static final UI.ServiceLocation INSTANCE = new UI.ServiceLocation();

            private ServiceLocation() {}
        }
    }

    /**
     * Emitted by the view model and handled on the main thread by the fragment; ShowCallCenter and
     * ShowFAQ reject null values in their implementation constructors.
     */
    interface VM {
        abstract class ShowURL implements VM {
            static VM.ShowURL create(String url) {
                return new AutoValue_SummaryEvent_VM_ShowURL(url);
            }

            abstract String url();
        }

        abstract class ShowCallCenter implements VM {
            /**
             * The list is passed on as given; the fragment later hands it to the call-center
             * dialog.
             */
            static VM.ShowCallCenter create(List<CustomerCenter> list) {
                return new AutoValue_SummaryEvent_VM_ShowCallCenter(list);
            }

            abstract List<CustomerCenter> customerCenterList();
        }

        final class ShowRemoteSupport implements VM {
            public static final VM.ShowRemoteSupport INSTANCE = new VM.ShowRemoteSupport();

            private ShowRemoteSupport() {}
        }

        abstract class ShowFAQ implements VM {
            static VM.ShowFAQ create(FAQResult.Item faqItem) {
                return new AutoValue_SummaryEvent_VM_ShowFAQ(faqItem);
            }

            abstract FAQResult.Item item();
        }

        abstract class GoToDiagnosis implements VM {
            static VM.GoToDiagnosis create(DiagnosisType type) {
                return new AutoValue_SummaryEvent_VM_GoToDiagnosis(type);
            }

            abstract DiagnosisType type();
        }

        /**
         * NoNetwork, ServerError and Loading carry no data and only lead the fragment to show a
         * short toast.
         */
        class NoNetwork implements VM {
            static final VM.NoNetwork INSTANCE = new VM.NoNetwork();

            private NoNetwork() {}
        }

        class ServerError implements VM {
            static final VM.ServerError INSTANCE = new VM.ServerError();

            private ServerError() {}
        }

        class Loading implements VM {
            static final VM.Loading INSTANCE = new VM.Loading();

            private Loading() {}
        }
    }
}
