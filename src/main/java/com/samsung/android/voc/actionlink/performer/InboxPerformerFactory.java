/*
 * Builds Performer objects that turn action-link URIs into launches of the inbox and notice
 * screens. Each getter returns a new performer. The anonymous ones take the caller's extras, or an
 * empty Bundle when extras is null, add tab, beta or id values, and hand the bundle to
 * startTargetActivity with a fixed activity class. The list performer is built by
 * ActivityPerformer.create.
 */
package com.samsung.android.voc.actionlink.performer;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.voc.common.actionperformer.Performer;
import com.samsung.android.voc.inbox.InboxTabActivity;
import com.samsung.android.voc.inbox.notice.NoticeActivity;
import com.samsung.android.voc.inbox.notice.NoticeDetailActivity;

public class InboxPerformerFactory {
	public static Performer getListPerformer() {
		return ActivityPerformer.create(InboxTabActivity.class);
	}

	public static Performer getDetailPerformer() {
		return new Performer() {
			@Override
			public void doAction(Context context, String uri, Bundle extra) {
				if (extra == null) {
					extra = new Bundle();
				}
				// trim() runs before parsing, so a null uri throws NullPointerException here and
				// never reaches the query lookup.
				Uri argUri = Uri.parse(uri.trim());

				if (argUri != null) {
					String argument = null;

					argument = argUri.getQueryParameter("id");
					if (argument != null && argument.length() > 0) {
						// Long.parseLong throws NumberFormatException on a non-numeric id; for
						// example, id=42 stores 42L under the key id.
						extra.putLong("id", Long.parseLong(argument));
					}

					argument = argUri.getQueryParameter("title");
					if (argument != null && argument.length() > 0) {
						extra.putString("title", argument);
					}
				}

				// The detail link opens the same tab activity as the list performer, and any id
				// and title travel in extras.
				startTargetActivity(context, InboxTabActivity.class, extra);
			}
		};
	}

	public static Performer getNoticePerformer() {
		return new Performer() {
			@Override
			public void doAction(Context context, String uri, Bundle extra) {
				if (extra == null) {
					extra = new Bundle();
				}

				// These puts overwrite any tab or beta value the caller already placed in extras.
				extra.putString("tab", "notice");
				extra.putBoolean("beta", false);

				startTargetActivity(context, InboxTabActivity.class, extra);
			}
		};
	}

	public static Performer getBetaNoticePerformer() {
		return new Performer() {
			@Override
			public void doAction(Context context, String uri, Bundle extra) {
				if (extra == null) {
					extra = new Bundle();
				}
				// Unlike the regular notice performer, beta notices open NoticeActivity directly
				// and send no tab.
				extra.putBoolean("beta", true);
				startTargetActivity(context, NoticeActivity.class, extra);
			}
		};
	}

	public static Performer getNoticeDetailPerformer() {
		return new Performer() {
			@Override
			public void doAction(Context context, String uri, Bundle extra) {
				if (extra == null) {
					extra = new Bundle();
				}
				Uri argUri = Uri.parse(uri.trim());
				if (argUri != null) {
					String argument = argUri.getQueryParameter("id");
					// TextUtils.isEmpty treats a missing id and an empty id alike, so only a
					// present value is parsed.
					if (!TextUtils.isEmpty(argument))
						extra.putLong("id", Long.valueOf(argument));
				}
				startTargetActivity(context, NoticeDetailActivity.class, extra);
			}
		};
	}

	public static Performer getActivityPerformer() {
		return new Performer() {
			@Override
			public void doAction(Context context, String uri, Bundle extra) {
				if (extra == null) {
					extra = new Bundle();
				}

				extra.putBoolean("beta", false);
				extra.putString("tab", "activity");

				startTargetActivity(context, InboxTabActivity.class, extra);
			}
		};
	}
}
