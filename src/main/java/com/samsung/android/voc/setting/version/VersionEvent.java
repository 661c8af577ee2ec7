/*
 * Defines the four update-check states and the one-shot events a view model sends to the version
 * screen, which the fragment tells apart by their concrete type.
 */
package com.samsung.android.voc.setting.version;

import com.google.auto.value.AutoValue;

public final class VersionEvent {
	/**
	 * Each value selects a fixed mix of update button, progress bar and status text in the
	 * fragment.
	 */
	enum VMState {
		CHECKING, UPDATE_AVAILABLE, LATEST_VERSION, CHECK_FAILED
	}

	interface VM {
		@AutoValue
		abstract class ShowActionLink implements VM {

			public static VM.ShowActionLink create(String url) {
				return new AutoValue_VersionEvent_VM_ShowActionLink(url);
			}

			public abstract String url();
		}

		final class ShowFSM implements VM {
			public static final VM.ShowFSM INSTANCE = new VM.ShowFSM();

			private ShowFSM() {
			}
		}

		final class ShowGalaxyApps implements VM {
			public static final VM.ShowGalaxyApps INSTANCE = new VM.ShowGalaxyApps();

			private ShowGalaxyApps() {
			}
		}
	}
}
