/*
 * Maps inbox action links to Performers that open inbox screens. Each factory method is tagged
 * with an ActionUriConnector key. The list performer opens InboxTabActivity directly. Each of the
 * others builds a Performer whose doAction fills a Bundle, with either a tab name and beta flag or
 * a parsed notice id, and passes it to startTargetActivity. A null incoming Bundle is replaced by
 * a new one, and keys written here overwrite same-named keys the caller supplied.
 */
package com.samsung.android.voc.inbox;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.actionlink.ActionUriConnector;
import com.samsung.android.voc.common.actionperformer.ActivityPerformer;
import com.samsung.android.voc.common.actionperformer.Performer;
import com.samsung.android.voc.report.inbox.notice.NoticeDetailActivity;

public class InboxPerformerFactory {

    private static final String TAG = "InboxPerformerFactory";

    /**
     * Opens InboxTabActivity without adding any extras, unlike the tab performers below.
     */
    @ActionUriConnector(ActionUri.INBOX_LIST)
    public static Performer getListPerformer() {
        return ActivityPerformer.create(InboxTabActivity.class);
    }

    @ActionUriConnector(ActionUri.INBOX_NOTICE)
    public static Performer getNoticePerformer() {
        return new Performer() {
            @Override
            public void doAction(Context context, String actionLink, Bundle bundle) {
                if (bundle == null) {
                    bundle = new Bundle();
                }
                // Writing "tab" and "beta" after the null check overwrites any caller values under
                // those keys, so a notice link always lands on the non-beta notice tab.
                bundle.putString("tab", "notice");
                bundle.putBoolean("beta", false);
                startTargetActivity(context, InboxTabActivity.class, bundle);
            }
        };
    }

    @ActionUriConnector(ActionUri.OS_BETA_NOTICE_ACTIVITY)
    public static Performer getBetaNoticePerformer() {
        return new Performer() {
            @Override
            public void doAction(Context context, String actionLink, Bundle bundle) {
                if (bundle == null) {
                    bundle = new Bundle();
                }
                // Same as the notice performer except that beta is true.
                bundle.putString("tab", "notice");
                bundle.putBoolean("beta", true);
                startTargetActivity(context, InboxTabActivity.class, bundle);
            }
        };
    }

    @ActionUriConnector(ActionUri.INBOX_NOTICE_DETAIL)
    public static Performer getNoticeDetailPerformer() {
        return new Performer() {
            @Override
            public void doAction(Context context, String actionLink, Bundle bundle) {
                if (bundle == null) {
                    bundle = new Bundle();
                }
                // Reads the id query parameter; for example, a link ending in ?id=42 puts long 42
                // under "id". A missing, empty or non-numeric id leaves "id" out, a parse failure
                // is only logged, and the detail screen still opens. actionLink must be non-null
                // because trim is called on it.
                Uri patternUri = Uri.parse(actionLink.trim());
                if (patternUri != null) {
                    String id = patternUri.getQueryParameter("id");
                    if (!TextUtils.isEmpty(id)) {
                        try {
                            bundle.putLong("id", Long.parseLong(id));
                        } catch (NumberFormatException e) {
                            Log.i(TAG, id + e.toString());
                        }
                    }
                }
                startTargetActivity(context, NoticeDetailActivity.class, bundle);
            }
        };
    }

    @ActionUriConnector(ActionUri.INBOX_ACTIVITY)
    public static Performer getActivityPerformer() {
        return new Performer() {
            @Override
            public void doAction(Context context, String actionLink, Bundle bundle) {
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putBoolean("beta", false);
                bundle.putString("tab", "activity");
                startTargetActivity(context, InboxTabActivity.class, bundle);
            }
        };
    }

    /**
     * Private constructor, so the class is used only through its static factory methods.
     */
    private InboxPerformerFactory() {}
}
