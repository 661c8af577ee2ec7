/*
 * Groups the types VersionViewModel uses to talk to VersionFragment. VMState values describe the
 * lasting screen state. VM implementations are one-off commands, which the fragment tells apart
 * with instanceof.
 */
package com.samsung.android.voc.version;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;

final public class VersionEvent {
    private VersionEvent() {
    }

    /**
     * CHECKING is both the starting state and the state shown while a retry runs.
     */
    enum VMState {
        CHECKING,
        UPDATE_AVAILABLE,
        LATEST_VERSION,
        CHECK_FAILED,
    }


    interface VM {
        @AutoValue
        abstract class ShowActionLink implements VM {
            public static VM.ShowActionLink create(@NonNull String url) {
                return new AutoValue_VersionEvent_VM_ShowActionLink(url);
            }

            public abstract String url();

        }

        /**
         * ShowFSM and ShowGalaxyApps carry no data, so each has one shared INSTANCE and a private
         * constructor.
         */
        final class ShowFSM implements VM {
            public final static VM.ShowFSM INSTANCE = new VM.ShowFSM();
            private ShowFSM() {}
        }

        final class ShowGalaxyApps implements VM {
            public final static VM.ShowGalaxyApps INSTANCE = new VM.ShowGalaxyApps();
            private ShowGalaxyApps() {}
        }
    }

}
